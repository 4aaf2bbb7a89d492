/*
 * Wraps a status code, a message and a list of GradeInfo entries as mutable fields with plain
 * accessors and no checks.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of user/getAllGrades: the grades of a school.
 */
public class GradeInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * Stored and returned as the same list object, so changes made through the getter show in this
     * bean. It may be null.
     */
    private List<GradeInfo> data; // 年级列表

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

    public List<GradeInfo> getData() {
        return data;
    }

    public void setData(List<GradeInfo> data) {
        this.data = data;
    }
}
