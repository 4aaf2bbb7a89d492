/*
 * Mutable bean for a whole report's health-code summary. It holds the report name and id, four
 * Integer counters and a list of per-class HealthCodeStatistics rows. Nothing here computes the
 * counters from the list or checks them against it, so each one stays null until it is set.
 */
package com.mivevel.edu.func.mywork.healthcode.model;

import java.util.List;

public class CHealthCodeStatistics {
    private String reportName;
    private Integer reportId;
    private Integer total;
    private Integer upload;
    private Integer risk;
    private Integer noUpload;
    /**
     * Per-class rows. setData stores the given list reference rather than a copy, so later changes
     * the caller makes to that list show through getData.
     */
    private List<HealthCodeStatistics> data;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Integer getReportId() {
        return reportId;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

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

    public List<HealthCodeStatistics> getData() {
        return data;
    }

    public void setData(List<HealthCodeStatistics> data) {
        this.data = data;
    }
}
