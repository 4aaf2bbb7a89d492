/*
 * Wraps a status code, a message and one HealCodeReportInfo as mutable fields with plain
 * accessors.
 */
package com.mivevel.edu.model;

/**
 * Reply of app/getNewestHealthCodeReport: the open health-code report.
 */
public class HealCodeReportInfoRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * One object rather than a list, so a reply carries at most one report, and the field may be
     * null.
     */
    private HealCodeReportInfo data; // 健康码上报

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HealCodeReportInfo getData() {
        return data;
    }

    public void setData(HealCodeReportInfo data) {
        this.data = data;
    }
}
