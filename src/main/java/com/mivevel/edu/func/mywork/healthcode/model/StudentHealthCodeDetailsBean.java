package com.mivevel.edu.func.mywork.healthcode.model;

import java.util.List;

/**
 * Reply of app/getStudentHealthCodeDetails: the records of a child's family.
 */
public class StudentHealthCodeDetailsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<StudentHealthCodeDetails> data; // 家庭成员健康码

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

    public List<StudentHealthCodeDetails> getData() {
        return data;
    }

    public void setData(List<StudentHealthCodeDetails> data) {
        this.data = data;
    }
}
