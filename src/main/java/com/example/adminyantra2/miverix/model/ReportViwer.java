/*
 * Holds one report viewer's ID, name, email, mobile number and country code as strings, each with
 * a plain getter and setter and no validation.
 */
package com.example.adminyantra2.miverix.model;

public class ReportViwer {

    private String reportviewer_id;
    private String reportviewer_name;
    private String reportviewer_email;
    private String reportviewer_mobile;
    /**
     * The country code is kept apart from the mobile number, so code that dials or shows a full
     * number has to combine the two itself.
     */
    private String reportviewer_countrycode;

    public String getReportviewer_id() {
        return reportviewer_id;
    }

    public void setReportviewer_id(String reportviewer_id) {
        this.reportviewer_id = reportviewer_id;
    }

    public String getReportviewer_name() {
        return reportviewer_name;
    }

    public void setReportviewer_name(String reportviewer_name) {
        this.reportviewer_name = reportviewer_name;
    }

    public String getReportviewer_email() {
        return reportviewer_email;
    }

    public void setReportviewer_email(String reportviewer_email) {
        this.reportviewer_email = reportviewer_email;
    }

    public String getReportviewer_mobile() {
        return reportviewer_mobile;
    }

    public void setReportviewer_mobile(String reportviewer_mobile) {
        this.reportviewer_mobile = reportviewer_mobile;
    }

    public String getReportviewer_countrycode() {
        return reportviewer_countrycode;
    }

    public void setReportviewer_countrycode(String reportviewer_countrycode) {
        this.reportviewer_countrycode = reportviewer_countrycode;
    }
}
