package com.mivevel.edu.func.mywork.healthcode.model;

import java.util.List;

/**
 * Reply of the class and department health-code lists.
 */
public class StudentHealthCodeInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StudentHealthCodeInfo> data; // 健康码列表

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

    public List<StudentHealthCodeInfo> getData() {
        return data;
    }

    public void setData(List<StudentHealthCodeInfo> data) {
        this.data = data;
    }
}
