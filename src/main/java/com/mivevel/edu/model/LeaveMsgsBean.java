package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of phone/leaveMsgs: the messages between a parent and the child.
 */
public class LeaveMsgsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<LeaveMsg> data; // 留言列表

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

    public List<LeaveMsg> getData() {
        return data;
    }

    public void setData(List<LeaveMsg> data) {
        this.data = data;
    }
}
