package com.example.adminyantra2.miverix.multiautocomplete;

/**
 * A token of the week-off field: day is the text shown on the chip, dayName the day's name that
 * is sent to the server.
 */
public class WeekDay {

    private String day;
    private String dayName;

    public WeekDay(String day, String dayName) {
        this.day = day;
        this.dayName = dayName;
    }

    public String getDay() {
        return day;
    }

    public String getDayName() {
        return dayName;
    }

    /**
     * An ArrayAdapter of WeekDay shows this text in the suggestion list.
     */
    @Override
    public String toString() {
        return day;
    }
}
