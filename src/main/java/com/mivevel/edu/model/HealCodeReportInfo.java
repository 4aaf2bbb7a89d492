/*
 * Holds one health-code report as three mutable fields: id, name and owning school. There are no
 * checks.
 */
package com.mivevel.edu.model;

/**
 * A health-code report that parents and staff answer.
 */
public class HealCodeReportInfo {
    /**
     * Boxed Integer ids, so an unset report has a null id and a null school rather than 0.
     */
    private Integer id; // 上报ID
    private String reportName; // 上报名称
    /**
     * Ties the report to a school by id only; the school itself is not held here.
     */
    private Integer schoolId; // 学校ID

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }
}
