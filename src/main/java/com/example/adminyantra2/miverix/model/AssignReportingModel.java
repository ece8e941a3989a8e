package com.example.adminyantra2.miverix.model;

/**
 * One row of the assign-reporting list; it carries only a display name.
 */
public class AssignReportingModel {

    private String paramName;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
