package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getSubjectList: the subjects of a school stage.
 */
public class SubjectInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<SubjectInfo> data; // 科目列表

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

    public List<SubjectInfo> getData() {
        return data;
    }

    public void setData(List<SubjectInfo> data) {
        this.data = data;
    }
}
