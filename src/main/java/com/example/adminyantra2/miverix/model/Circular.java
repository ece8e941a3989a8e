/*
 * Holds one circular record as six String fields with plain getters and setters. Nothing is
 * validated, and each getter returns null until set.
 */
package com.example.adminyantra2.miverix.model;

public class Circular {
    /**
     * date and path are raw strings, and no format is parsed or checked here.
     */
    private String name, date, circular_no,decs,path,id;

    public String getDecs() {
        return decs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDecs(String decs) {
        this.decs = decs;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public String getCircular_no() {
        return circular_no;
    }

    public void setCircular_no(String circular_no) {
        this.circular_no = circular_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
