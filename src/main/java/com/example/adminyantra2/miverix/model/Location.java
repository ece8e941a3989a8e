/*
 * A plain string holder with one getter and setter per field and no logic or checks. Coordinates
 * are kept as text, so any caller needing numbers must parse them and handle null or unreadable
 * values.
 */
package com.example.adminyantra2.miverix.model;

/**
 * One place as strings: a saved office location (id, name, address, coordinates) or, in the
 * movement report, one in/out event (date, time, type). Fields are null until set.
 */
public class Location {

    /**
     * All eight fields share one declaration; whatever a caller does not set stays null and is
     * returned as null by its getter.
     */
    private String locationID, location, address, latitude, longitude, createdate, type, time;

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returned exactly as stored, with no format or range check.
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

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
