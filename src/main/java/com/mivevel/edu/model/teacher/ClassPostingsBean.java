package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getClassPostingsList: the posts of a class forum.
 */
public class ClassPostingsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<ClassPostingsInfo> data; // 帖子列表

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

    public List<ClassPostingsInfo> getData() {
        return data;
    }

    public void setData(List<ClassPostingsInfo> data) {
        this.data = data;
    }
}
