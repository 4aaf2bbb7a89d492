package com.mivevel.edu.func.mywork.healthcode.model;

/**
 * Reply of the school, grade and staff health-code statistics.
 */
public class HealthCodeStatisticsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private CHealthCodeStatistics data; // 统计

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

    public CHealthCodeStatistics getData() {
        return data;
    }

    public void setData(CHealthCodeStatistics data) {
        this.data = data;
    }
}
