package com.example.adminyantra2.miverix.model;

/**
 * One work-from-home application: its from and to dates and its status, as strings. The
 * from-date accessors are spelt getFormDate/setFormDate.
 */
public class WorkFromHome {

    private String formDate, toDate, status;

    public String getFormDate() {
        return formDate;
    }

    public void setFormDate(String formDate) {
        this.formDate = formDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
