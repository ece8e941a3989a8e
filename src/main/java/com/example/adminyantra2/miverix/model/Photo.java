/*
 * Holds one photo report's fields as plain strings. Each field is null until its setter runs, and
 * nothing checks or converts the values, so image keeps whatever text the caller stores.
 */
package com.example.adminyantra2.miverix.model;

/**
 * One photo report: when and where it was taken, the remark, and the full image URL.
 */
public class Photo {

    /**
     * Latitude and longitude stay as text, so a caller must parse them before any distance or map
     * use. An unparsable value is stored without complaint.
     */
    private String date, time, latitude, longitude, locationName, image, remark;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
