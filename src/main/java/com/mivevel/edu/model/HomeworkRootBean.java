package com.mivevel.edu.model;

import java.util.List;

/**
 * Reply of the homework lists, the homework release and the new forum post.
 */
public class HomeworkRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<HomeworkInfo> data; // 作业列表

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

    public List<HomeworkInfo> getData() {
        return data;
    }

    public void setData(List<HomeworkInfo> data) {
        this.data = data;
    }
}
