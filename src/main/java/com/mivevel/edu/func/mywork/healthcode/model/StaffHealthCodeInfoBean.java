package com.mivevel.edu.func.mywork.healthcode.model;

/**
 * Reply of app/getStaffHealthCodeDetails: a staff member's health-code record.
 */
public class StaffHealthCodeInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private StudentHealthCodeInfo data; // 健康码记录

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

    public StudentHealthCodeInfo getData() {
        return data;
    }

    public void setData(StudentHealthCodeInfo data) {
        this.data = data;
    }
}
