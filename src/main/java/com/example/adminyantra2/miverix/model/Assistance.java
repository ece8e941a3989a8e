/*
 * Holds one assistance record as eight String fields, each with a getter and setter and no other
 * logic. Values are stored and returned exactly as given, with no trimming or validation. Every
 * getter returns null until its setter has run.
 */
package com.example.adminyantra2.miverix.model;

public class Assistance {
    /**
     * All eight fields are Strings, including assistance_id and assistance_countrycode, so any
     * numeric use requires parsing by the caller.
     */
    private String assistance_id,assistance_name,assistance_email,assistance_mobile,
            assistance_countrycode,assistance_orgid,assistance_username,assistance_passward;

    public String getAssistance_id() {
        return assistance_id;
    }

    /**
     * Accepts null or empty input without checks, and the getter then returns that same value.
     */
    public void setAssistance_id(String assistance_id) {
        this.assistance_id = assistance_id;
    }

    public String getAssistance_name() {
        return assistance_name;
    }

    public void setAssistance_name(String assistance_name) {
        this.assistance_name = assistance_name;
    }

    public String getAssistance_email() {
        return assistance_email;
    }

    public void setAssistance_email(String assistance_email) {
        this.assistance_email = assistance_email;
    }

    public String getAssistance_mobile() {
        return assistance_mobile;
    }

    public void setAssistance_mobile(String assistance_mobile) {
        this.assistance_mobile = assistance_mobile;
    }

    public String getAssistance_countrycode() {
        return assistance_countrycode;
    }

    public void setAssistance_countrycode(String assistance_countrycode) {
        this.assistance_countrycode = assistance_countrycode;
    }

    public String getAssistance_orgid() {
        return assistance_orgid;
    }

    public void setAssistance_orgid(String assistance_orgid) {
        this.assistance_orgid = assistance_orgid;
    }

    public String getAssistance_username() {
        return assistance_username;
    }

    public void setAssistance_username(String assistance_username) {
        this.assistance_username = assistance_username;
    }

    public String getAssistance_passward() {
        return assistance_passward;
    }

    public void setAssistance_passward(String assistance_passward) {
        this.assistance_passward = assistance_passward;
    }
}
