package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getClassList: the classes of a school stage.
 */
public class ClassDataBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<TeacherClassInfo> data; // 班级列表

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

    public List<TeacherClassInfo> getData() {
        return data;
    }

    public void setData(List<TeacherClassInfo> data) {
        this.data = data;
    }
}
