package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of the class and school notice lists and of the notice releases.
 */
public class NoticeDataRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<NoticeData> data; // 通知列表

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

    public List<NoticeData> getData() {
        return data;
    }

    public void setData(List<NoticeData> data) {
        this.data = data;
    }
}
