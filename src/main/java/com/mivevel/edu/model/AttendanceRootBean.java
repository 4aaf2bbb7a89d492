package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of the sign-in records of a child or a staff member, and of the temperature alerts.
 */
public class AttendanceRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<AttendanceDate> data; // 签到记录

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

    public List<AttendanceDate> getData() {
        return data;
    }

    public void setData(List<AttendanceDate> data) {
        this.data = data;
    }
}
