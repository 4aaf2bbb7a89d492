/*
 * Wraps a status code, a message and a list of DialRecord entries as mutable fields with plain
 * accessors.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of phone/dialRecords: the child's phone-booth calls.
 */
public class RecordsRoot {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * The list object is stored and returned without a copy, and it may be null rather than empty.
     */
    private List<DialRecord> data; // 通话记录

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

    public List<DialRecord> getData() {
        return data;
    }

    public void setData(List<DialRecord> data) {
        this.data = data;
    }
}
