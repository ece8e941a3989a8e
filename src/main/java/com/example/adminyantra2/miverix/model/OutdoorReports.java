package com.example.adminyantra2.miverix.model;

import java.util.ArrayList;

/**
 * One outdoor (field) visit: start and end times, places and coordinates, the remark, the
 * kilometres travelled, the main image path and the further image paths. Also the Gson type of
 * ApiCall.userLogin. Strings are null until set.
 *
 * imageLinks is a raw ArrayList: the report screen fills it with the JSON array's values and the
 * adapter reads it back as a list of strings.
 */
public class OutdoorReports {

    private ArrayList imageLinks;
    private String date, startTime, startLocationName, startLatitude, startLongitude, endDate,
            endTime, endLocationName, endLatitude, endLongitude, locationName, remark, image,
            kilometers;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public ArrayList getImageLinks() {
        return imageLinks;
    }

    public void setImageLinks(ArrayList imageLinks) {
        this.imageLinks = imageLinks;
    }
}
