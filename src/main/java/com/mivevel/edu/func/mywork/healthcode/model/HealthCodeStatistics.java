/*
 * Mutable bean for one class's row in a health-code summary, keyed by classId and className, with
 * the same four counters that CHealthCodeStatistics holds for a whole report. Getters and setters
 * pass values straight through, and every field is a boxed Integer or a String, so an unset value
 * reads as null.
 */
package com.mivevel.edu.func.mywork.healthcode.model;

public class HealthCodeStatistics {
    private Integer classId;
    private String className;
    private Integer total;
    private Integer upload;
    private Integer risk;
    private Integer noUpload;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public Integer getRisk() {
        return risk;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }

    public Integer getNoUpload() {
        return noUpload;
    }

    public void setNoUpload(Integer noUpload) {
        this.noUpload = noUpload;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
