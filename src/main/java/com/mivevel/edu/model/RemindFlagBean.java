package com.mivevel.edu.model;

/**
 * Reply of the red-dot updates: data is the new value of the flag.
 */
public class RemindFlagBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private Integer data; // 更新后的标记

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

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
