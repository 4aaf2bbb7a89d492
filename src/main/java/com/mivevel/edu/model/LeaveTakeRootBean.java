/*
 * Wraps a status code, a message and a list of LeaveTake entries as mutable fields with plain
 * accessors.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of the student leave lists.
 */
public class LeaveTakeRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * The list object is stored and returned as is, with no copy, and it may be null as well as
     * empty.
     */
    private List<LeaveTake> data; // 请假列表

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

    public List<LeaveTake> getData() {
        return data;
    }

    public void setData(List<LeaveTake> data) {
        this.data = data;
    }
}
