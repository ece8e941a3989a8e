package com.example.adminyantra2.miverix.model;

/**
 * Attendance count for one day: the date and the number present, as strings.
 */
public class Count {

    private String date, count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
