package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of teacher/getClassPostingsDetails: a forum post followed by its replies.
 */
public class CPostingDetailsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<CPostingsDetails> data; // 帖子及回复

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

    public List<CPostingsDetails> getData() {
        return data;
    }

    public void setData(List<CPostingsDetails> data) {
        this.data = data;
    }
}
