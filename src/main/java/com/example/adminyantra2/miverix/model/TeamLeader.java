/*
 * Pairs a user ID with a lead's ID, name, status and a moment value, all as strings with getters
 * and setters.
 */
package com.example.adminyantra2.miverix.model;

public class TeamLeader {

    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly and bypass the setters.
     */
    String userID;
    String empLeadId;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEmpLeadId() {
        return empLeadId;
    }

    public void setEmpLeadId(String empLeadId) {
        this.empLeadId = empLeadId;
    }

    public String getEmpLeadName() {
        return empLeadName;
    }

    public void setEmpLeadName(String empLeadName) {
        this.empLeadName = empLeadName;
    }

    public String getEmpLeadStatus() {
        return empLeadStatus;
    }

    public void setEmpLeadStatus(String empLeadStatus) {
        this.empLeadStatus = empLeadStatus;
    }

    public String getEmpMoment() {
        return empMoment;
    }

    public void setEmpMoment(String empMoment) {
        this.empMoment = empMoment;
    }

    String empLeadName;
    String empLeadStatus;
    String empMoment;
}
