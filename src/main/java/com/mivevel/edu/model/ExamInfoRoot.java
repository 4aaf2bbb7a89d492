/*
 * Wraps a status code, a message and a list of ExamInfo entries as mutable fields with plain
 * accessors.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of parent/getClassScoreList: the exams of a class.
 */
public class ExamInfoRoot {
    /**
     * An Integer that may be null in a reply, so compare it with equals, or check for null before
     * unboxing.
     */
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * May be null as well as empty, and the setter and getter pass the same list object with no
     * copy.
     */
    private List<ExamInfo> data; // 考试列表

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

    public List<ExamInfo> getData() {
        return data;
    }

    public void setData(List<ExamInfo> data) {
        this.data = data;
    }
}
