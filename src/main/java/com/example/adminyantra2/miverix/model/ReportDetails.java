/*
 * Holds one report row as text: a date, an in/out marker, a name and a status, and start and end
 * reasons. It also holds paired values for time, latitude, longitude and location, with time and
 * location flags. The unprefixed fields (time, latitude, longitude, location, timeFlag and
 * locationFlag) each have an out-prefixed counterpart, and there is a separate set of manual
 * in/out flags. Each field has a plain getter and setter, there is no constructor, and nothing is
 * validated or derived.
 */
package com.example.adminyantra2.miverix.model;

public class ReportDetails {
    private String date;
    private String inOut;
    private String time;
    private String name;
    private String longitude;
    private String latitude;
    private String location;
    /**
     * A second set of manual flags sits beside timeFlag/locationFlag and
     * outTimeFlag/outLocationFlag. The two sets are stored separately, and no setter copies one
     * into the other.
     */
    private String flagLocationManualOut;
    private String flagTimeManulIn;
    private String flagTimeManualOut;

    private String locationFlag;
    private String flagLocationManulIn;
    /**
     * The coordinates are strings here too, so nothing parses or range-checks them, and an unset
     * one reads back as null.
     */
    private String OutLongitude;
    private String outLatitude;
    private String outTime;
    private String outLocation;
    private String timeFlag;
    private String outLocationFlag;
    private String outTimeFlag;
    private String status;
    private String starttimereason;
    private String endtimereason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStarttimereason() {
        return starttimereason;
    }

    public void setStarttimereason(String starttimereason) {
        this.starttimereason = starttimereason;
    }

    public String getEndtimereason() {
        return endtimereason;
    }

    public void setEndtimereason(String endtimereason) {
        this.endtimereason = endtimereason;
    }


    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getOutLocation() {
        return outLocation;
    }

    public void setOutLocation(String outLocation) {
        this.outLocation = outLocation;
    }

    public String getFlagTimeManualOut() {
        return flagTimeManualOut;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutLatitude() {
        return outLatitude;
    }

    public void setOutLatitude(String outLatitude) {
        this.outLatitude = outLatitude;
    }

    public String getOutLongitude() {
        return OutLongitude;
    }

    /**
     * Assigns without this. because the parameter outLongitude differs from the field OutLongitude
     * only in case. Renaming either one to match the other would make this line assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setOutLongitude(String outLongitude) {
        OutLongitude = outLongitude;
    }

    public String getOutLocationFlag() {
        return outLocationFlag;
    }

    public void setOutLocationFlag(String outLocationFlag) {
        this.outLocationFlag = outLocationFlag;
    }

    public String getOutTimeFlag() {
        return outTimeFlag;
    }

    public void setOutTimeFlag(String outTimeFlag) {
        this.outTimeFlag = outTimeFlag;
    }


    public void setFlagTimeManualOut(String flagTimeManualOut) {
        this.flagTimeManualOut = flagTimeManualOut;
    }

    public String getFlagLocationManualOut() {
        return flagLocationManualOut;
    }

    public void setFlagLocationManualOut(String flagLocationManualOut) {
        this.flagLocationManualOut = flagLocationManualOut;
    }

    public String getLocationFlag() {
        return locationFlag;
    }

    public void setLocationFlag(String locationFlag) {
        this.locationFlag = locationFlag;
    }




    public String getFlagTimeManulIn() {
        return flagTimeManulIn;
    }

    public void setFlagTimeManulIn(String flagTimeManulIn) {
        this.flagTimeManulIn = flagTimeManulIn;
    }

    public String getFlagLocationManulIn() {
        return flagLocationManulIn;
    }

    public void setFlagLocationManulIn(String flagLocationManulIn) {
        this.flagLocationManulIn = flagLocationManulIn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
