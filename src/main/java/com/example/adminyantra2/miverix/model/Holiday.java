package com.example.adminyantra2.miverix.model;

/**
 * One holiday of the organisation: its id, date (as shown) and name, all strings.
 */
public class Holiday {

    private String id, date, holidayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }
}
