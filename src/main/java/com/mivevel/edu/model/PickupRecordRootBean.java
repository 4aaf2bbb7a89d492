package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of the pickup records of a child or a class.
 */
public class PickupRecordRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<PickupRecord> data; // 接送记录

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

    public List<PickupRecord> getData() {
        return data;
    }

    public void setData(List<PickupRecord> data) {
        this.data = data;
    }
}
