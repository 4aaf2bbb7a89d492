package com.mivevel.edu.func.mywork.tealeave.model;

import java.util.List;

/**
 * Reply of the staff leave lists.
 */
public class TeacherLeaveInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<TeacherLeaveInfo> data; // 请假列表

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

    public List<TeacherLeaveInfo> getData() {
        return data;
    }

    public void setData(List<TeacherLeaveInfo> data) {
        this.data = data;
    }
}
