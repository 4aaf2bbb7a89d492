/*
 * Wraps a class-wide exam score reply: code and msg carry the outcome and data holds the
 * StudentScoreInfo rows, one per student. Nothing here guarantees that data is set, so callers
 * check code before reading it.
 */
package com.mivevel.edu.model.teacher;

import com.mivevel.edu.model.StudentScoreInfo;
import java.util.List;

/**
 * Reply of parent/getClassStudentScore: every student's scores in an exam.
 */
public class ClassScoreInfoRoot {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StudentScoreInfo> data; // 全班成绩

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

    public List<StudentScoreInfo> getData() {
        return data;
    }

    public void setData(List<StudentScoreInfo> data) {
        this.data = data;
    }
}
