package com.mivevel.edu.func.mywork.attend.model;

import java.util.List;

/**
 * Reply of the re-sign request lists.
 */
public class RecoverSignInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<RecoverSignInfo> data; // 补签列表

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

    public List<RecoverSignInfo> getData() {
        return data;
    }

    public void setData(List<RecoverSignInfo> data) {
        this.data = data;
    }
}
