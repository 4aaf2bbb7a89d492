package com.mivevel.edu.model.parent;

import java.util.List;

/**
 * Reply of parent/getTeacherLmsgkList: the teachers who wrote to this parent.
 */
public class TeacherLmsgFlagInfoRoot {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<TeacherLmsgFlagInfo> data; // 老师列表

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

    public List<TeacherLmsgFlagInfo> getData() {
        return data;
    }

    public void setData(List<TeacherLmsgFlagInfo> data) {
        this.data = data;
    }
}
