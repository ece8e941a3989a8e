/*
 * Holds one employee's data as String fields, each exposed through a getter and setter with no
 * checks or conversions. Nothing is derived or validated: a getter returns exactly what its setter
 * last stored, or null if it was never set. In this document, WorkFromHomeReport fills only name
 * and userID from the employee-list reply. Every other getter therefore returns null for the
 * objects it builds.
 */
package com.example.adminyantra2.miverix.model;

public class Employee {

    /**
     * All 32 of these are Strings, including latitude, longitude, perimeter and the time fields.
     * Any numeric or time use must parse them at the call site, and a malformed value is only
     * detected there.
     */
    private String empID, name, designation,alarm,perimeter,countryCode, mobile,email,weaklyOff,earn,sick,casual,compensatory,status,
            locationalarm,reporting_officer,date,autolocation,userID,nightalarm,latitude,longitude,lunchTimeFrom,lunchTimeTo,
            location,officeTimeFrom, officeTimeTo,sfrs,sw,selfie,movement,locationId;

    /**
     * The three flag fields are Strings as well, so they carry whatever text the caller stored. No
     * boolean meaning is enforced here.
     */
    private String onlocationflag,onlocationflag_end,attendanceotherflag;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getMovement() {
        return movement;
    }

    public String getOnlocationflag() {
        return onlocationflag;
    }

    public void setOnlocationflag(String onlocationflag) {
        this.onlocationflag = onlocationflag;
    }

    public String getOnlocationflag_end() {
        return onlocationflag_end;
    }

    public void setOnlocationflag_end(String onlocationflag_end) {
        this.onlocationflag_end = onlocationflag_end;
    }

    public String getAttendanceotherflag() {
        return attendanceotherflag;
    }

    public void setAttendanceotherflag(String attendanceotherflag) {
        this.attendanceotherflag = attendanceotherflag;
    }

    public void setMovement(String movement) {
        this.movement = movement;
    }

    public String getSelfie() {
        return selfie;
    }

    public void setSelfie(String selfie) {
        this.selfie = selfie;
    }

    public String getSfrs() {
        return sfrs;
    }

    public void setSfrs(String sfrs) {
        this.sfrs = sfrs;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getAutolocation() {
        return autolocation;
    }

    public void setAutolocation(String autolocation) {
        this.autolocation = autolocation;
    }

    public String getNightalarm() {
        return nightalarm;
    }

    public void setNightalarm(String nightalarm) {
        this.nightalarm = nightalarm;
    }

    public String getDate() {
        return date;
    }

    /**
     * date is stored as given, with no format check or parsing.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getReporting_officer() {
        return reporting_officer;
    }

    public void setReporting_officer(String reporting_officer) {
        this.reporting_officer = reporting_officer;
    }

    public String getLocationalarm() {
        return locationalarm;
    }

    public void setLocationalarm(String locationalarm) {
        this.locationalarm = locationalarm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompensatory() {
        return compensatory;
    }

    /**
     * WorkFromHomeReport reads this by dialog position and sends it as the userid parameter when
     * loading work-from-home rows.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setCompensatory(String compensatory) {
        this.compensatory = compensatory;
    }

    /**
     * Returned as stored. A null or empty value throws when passed to Double.parseDouble, so
     * callers converting it must handle that case.
     */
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

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getSick() {
        return sick;
    }

    public void setSick(String sick) {
        this.sick = sick;
    }

    public String getCasual() {
        return casual;
    }

    public void setCasual(String casual) {
        this.casual = casual;
    }

    /**
     * WorkFromHomeReport keeps the same text in its own name array for the picker dialog. Setting
     * a new name here after loading does not change the dialog entries.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Kept separate from userID. WorkFromHomeReport never sets empID, so its record request does
     * not depend on this value.
     */
    public String getEmpID() {
        return empID;
    }

    public void setEmpID(String empID) {
        this.empID = empID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeaklyOff() {
        return weaklyOff;
    }

    public void setWeaklyOff(String weaklyOff) {
        this.weaklyOff = weaklyOff;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * No format is imposed on officeTimeFrom and officeTimeTo, so nothing here checks that the
     * start comes before the end.
     */
    public String getOfficeTimeFrom() {
        return officeTimeFrom;
    }

    public void setOfficeTimeFrom(String officeTimeFrom) {
        this.officeTimeFrom = officeTimeFrom;
    }

    public String getOfficeTimeTo() {
        return officeTimeTo;
    }

    public void setOfficeTimeTo(String officeTimeTo) {
        this.officeTimeTo = officeTimeTo;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getPerimeter() {
        return perimeter;
    }

    public void setPerimeter(String perimeter) {
        this.perimeter = perimeter;
    }

    /**
     * The lunch times follow the same rule as the office times: free-form strings with no ordering
     * or format check.
     */
    public String getLunchTimeFrom() {
        return lunchTimeFrom;
    }

    public void setLunchTimeFrom(String lunchTimeFrom) {
        this.lunchTimeFrom = lunchTimeFrom;
    }

    public String getLunchTimeTo() {
        return lunchTimeTo;
    }

    public void setLunchTimeTo(String lunchTimeTo) {
        this.lunchTimeTo = lunchTimeTo;
    }
}
