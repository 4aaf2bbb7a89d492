/*
 * Wraps the staff list reply: code and msg carry the outcome and data holds the StaffInfo entries.
 * Nothing here guarantees that data is set, so callers check code before reading it.
 */
package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getStaffs: the school's staff.
 */
public class StaffInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StaffInfo> data; // 教工列表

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

    public List<StaffInfo> getData() {
        return data;
    }

    public void setData(List<StaffInfo> data) {
        this.data = data;
    }
}
