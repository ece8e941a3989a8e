/*
 * Carries one message as plain strings: the text, a date, a type, a receiver ID and role, a paging
 * ID, a reference ID and a reply. Each has a getter and a setter and stays null until set. Nothing
 * here validates the values or links them to each other.
 */
package com.example.adminyantra2.miverix.model;

public class Message {

    private String date;


    private String message;
    private String type;
    private String reciverID;
    private String reciverRole;
    private String pagingID;

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    /**
     * Declared after its accessors, which has no effect because instance fields are visible
     * throughout the class.
     */
    private String reference_id;
    private String replay;

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getReciverID() {
        return reciverID;
    }

    public void setReciverID(String reciverID) {
        this.reciverID = reciverID;
    }

    public String getReciverRole() {
        return reciverRole;
    }

    public void setReciverRole(String reciverRole) {
        this.reciverRole = reciverRole;
    }

    public String getPagingID() {
        return pagingID;
    }

    public void setPagingID(String pagingID) {
        this.pagingID = pagingID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
