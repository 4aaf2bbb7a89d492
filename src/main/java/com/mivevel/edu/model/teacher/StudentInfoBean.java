/*
 * Wraps a class student list reply that serves two endpoints: code and msg carry the outcome and
 * data holds the StudentInfo rows. Nothing here guarantees that data is set, so callers check code
 * first.
 */
package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getClassStudents and teacher/getClassSignInDetailsNew: a class's students.
 */
public class StudentInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StudentInfo> data; // 学生列表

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

    public List<StudentInfo> getData() {
        return data;
    }

    public void setData(List<StudentInfo> data) {
        this.data = data;
    }
}
