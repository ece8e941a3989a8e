/*
 * Holds one report record as plain text fields, each with a getter and a setter, and has no logic
 * of its own. The fields cover in and out images and location names; a date and a start/end date
 * range; an automatic location entry with a flag, lat, lng and time; and manual in and out
 * entries, each with time, lat, lng, a time flag and a location flag. They also cover who set the
 * in and out times with their IDs, several status and reason strings, work-from-home values and a
 * total time. There is no constructor, so every field starts null, and the setters store whatever
 * they are given without checks.
 */
package com.example.adminyantra2.miverix.model;

public class LocationReport {
    private String endImage;
    private String workFromHome;
    private String wfhStatus;
    /**
     * The total time is kept as a string. Nothing here computes it from the in and out times, so
     * whoever builds the record must set it.
     */
    private String totaltime;

    /**
     * Reads startImage, which is declared further down. Java instance fields are visible anywhere
     * in the class body, so the order of declarations here has no effect.
     */
    public String getStartImage() {
        return startImage;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public void setStartImage(String startImage) {
        this.startImage = startImage;
    }

    private String startImage;
    private String outLocationName;
    private String inLocationName;
    /**
     * date is a single value kept beside startDate and endDate. The three are set separately, and
     * nothing checks that date falls between the other two.
     */
    private String date;
    private String autoLocationFlag;
    /**
     * The coordinates are strings, so nothing here parses or range-checks them. Callers that
     * convert them to numbers must handle null, empty or non-numeric text.
     */
    private String autoLocationLat;
    private String autoLocationLng;
    private String autoLocationTime;
    private String manualOutTime;
    private String manualOutLat;
    private String manualOutLng;
    /**
     * Manual in and manual out each have a separate time flag and location flag, so the time and
     * the position of one entry can hold different flag values.
     */
    private String manualOutTimeFlag;
    private String manualOutLocationFlag;
    private String manualInTime;
    private String manualInLat;
    private String manualInLng;
    private String manualInTimeFlag;
    private String manualInLocationFlag;
    private String flag;
    private String startDate;
    private String endDate;
    /**
     * The in and out sides each store a value (intimeby, outtimeby) and an ID (intimebyID,
     * outtimebyID). The setters do not keep a value and its ID consistent, so updating one leaves
     * the other unchanged.
     */
    private String intimeby;
    private String intimebyID;
    private String outtimebyID;

    public String getEndImage() {
        return endImage;
    }

    public void setEndImage(String endImage) {
        this.endImage = endImage;
    }

    /**
     * status, status2 and substatus are independent strings, and each setter touches only its own
     * field.
     */
    private String status;
    private String status2;
    private String starttimereason;
    private String endtimereason;
    private String substatus;

    public String getStatus2() {
        return status2;
    }

    public String getStarttimereason() {
        return starttimereason;
    }

    public String getWorkFromHome() {
        return workFromHome;
    }

    public void setWorkFromHome(String workFromHome) {
        this.workFromHome = workFromHome;
    }

    public String getWfhStatus() {
        return wfhStatus;
    }

    public void setWfhStatus(String wfhStatus) {
        this.wfhStatus = wfhStatus;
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

    public void setStatus2(String status2) {
        this.status2 = status2;

    }

    private String outtimeby;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubstatus() {
        return substatus;
    }

    public void setSubstatus(String substatus) {
        this.substatus = substatus;
    }




    public String getInLocationName() {
        return inLocationName;
    }

    public void setInLocationName(String inLocationName) {
        this.inLocationName = inLocationName;
    }

    public String getOutLocationName() {
        return outLocationName;
    }

    public void setOutLocationName(String outLocationName) {
        this.outLocationName = outLocationName;
    }

    public String getDate() {
        return date;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getManualInTime() {
        return manualInTime;
    }

    public void setManualInTime(String manualInTime) {
        this.manualInTime = manualInTime;
    }

    public String getManualInLat() {
        return manualInLat;
    }

    public void setManualInLat(String manualInLat) {
        this.manualInLat = manualInLat;
    }

    public String getManualInLng() {
        return manualInLng;
    }

    public void setManualInLng(String manualInLng) {
        this.manualInLng = manualInLng;
    }

    public String getManualInTimeFlag() {
        return manualInTimeFlag;
    }

    public void setManualInTimeFlag(String manualInTimeFlag) {
        this.manualInTimeFlag = manualInTimeFlag;
    }

    public String getManualInLocationFlag() {
        return manualInLocationFlag;
    }

    public void setManualInLocationFlag(String manualInLocationFlag) {
        this.manualInLocationFlag = manualInLocationFlag;
    }

    public String getManualOutTime() {
        return manualOutTime;
    }

    public void setManualOutTime(String manualOutTime) {
        this.manualOutTime = manualOutTime;
    }

    public String getManualOutLat() {
        return manualOutLat;
    }

    public void setManualOutLat(String manualOutLat) {
        this.manualOutLat = manualOutLat;
    }

    public String getManualOutLng() {
        return manualOutLng;
    }

    public void setManualOutLng(String manualOutLng) {
        this.manualOutLng = manualOutLng;
    }

    public String getManualOutTimeFlag() {
        return manualOutTimeFlag;
    }

    public void setManualOutTimeFlag(String manualOutTimeFlag) {
        this.manualOutTimeFlag = manualOutTimeFlag;
    }

    public String getManualOutLocationFlag() {
        return manualOutLocationFlag;
    }

    public void setManualOutLocationFlag(String manualOutLocationFlag) {
        this.manualOutLocationFlag = manualOutLocationFlag;
    }

    public String getAutoLocationTime() {
        return autoLocationTime;
    }

    public void setAutoLocationTime(String autoLocationTime) {
        this.autoLocationTime = autoLocationTime;
    }

    public String getAutoLocationLat() {
        return autoLocationLat;
    }

    public void setAutoLocationLat(String autoLocationLat) {
        this.autoLocationLat = autoLocationLat;
    }

    public String getAutoLocationLng() {
        return autoLocationLng;
    }

    public void setAutoLocationLng(String autoLocationLng) {
        this.autoLocationLng = autoLocationLng;
    }

    public String getAutoLocationFlag() {
        return autoLocationFlag;
    }

    public void setAutoLocationFlag(String autoLocationFlag) {
        this.autoLocationFlag = autoLocationFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOuttimeby() {
        return outtimeby;
    }

    public void setOuttimeby(String outtimeby) {
        this.outtimeby = outtimeby;
    }

    public String getIntimeby() {
        return intimeby;
    }

    public void setIntimeby(String intimeby) {
        this.intimeby = intimeby;
    }

    public String getIntimebyID() {
        return intimebyID;
    }

    public void setIntimebyID(String intimebyID) {
        this.intimebyID = intimebyID;
    }

    public String getOuttimebyID() {
        return outtimebyID;
    }

    public void setOuttimebyID(String outtimebyID) {
        this.outtimebyID = outtimebyID;
    }
}
