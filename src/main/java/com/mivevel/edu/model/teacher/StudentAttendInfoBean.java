/*
 * Wraps a class's daily attendance reply: code and msg carry the outcome and data holds one
 * StudentAttendInfo per student. Check code before reading data, which nothing here guarantees to
 * be set.
 */
package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getClassAttendDetails: a class's attendance on a day.
 */
public class StudentAttendInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StudentAttendInfo> data; // 学生出勤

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

    public List<StudentAttendInfo> getData() {
        return data;
    }

    public void setData(List<StudentAttendInfo> data) {
        this.data = data;
    }
}
