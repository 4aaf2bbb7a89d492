package com.mivevel.edu.func.mywork.attend.model;

import java.util.List;

/**
 * Reply of teacher/getDepartmentDayAttends: a department's attendance on a day.
 */
public class DepartmentDayAttendInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StaffDayAttendInfo> data; // 部门员工日考勤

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

    public List<StaffDayAttendInfo> getData() {
        return data;
    }

    public void setData(List<StaffDayAttendInfo> data) {
        this.data = data;
    }
}
