package com.mivevel.edu.func.mywork.attend.model;

/**
 * Reply of teacher/getDayAttendInfo: a staff member's attendance on a day.
 */
public class StaffDayAttendInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private StaffDayAttendInfo data; // 日考勤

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

    public StaffDayAttendInfo getData() {
        return data;
    }

    public void setData(StaffDayAttendInfo data) {
        this.data = data;
    }
}
