/*
 * Wraps a status code, a message and a list of Setmeal offers as mutable fields with plain
 * accessors.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of payment/getMealDetails1: the phone-booth packages.
 */
public class SetmealBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    /**
     * The list object is passed by reference in both directions, and it may be null as well as
     * empty.
     */
    private List<Setmeal> data; // 套餐列表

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

    public List<Setmeal> getData() {
        return data;
    }

    public void setData(List<Setmeal> data) {
        this.data = data;
    }
}
