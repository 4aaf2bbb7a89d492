/*
 * Wraps a reply listing a child's parents in the same code, msg and data envelope as the other
 * root beans; data is a ParentInfo list and stays null when the reply carries none.
 */
package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of parent/getChildParents: the parents of a child.
 */
public class ChildParentsRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<ParentInfo> data; // 家长列表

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

    public List<ParentInfo> getData() {
        return data;
    }

    public void setData(List<ParentInfo> data) {
        this.data = data;
    }
}
