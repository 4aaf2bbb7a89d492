package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of the department lists of a school or of a head of department.
 */
public class DepartmentInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<DepartmentInfo> data; // 部门列表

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

    public List<DepartmentInfo> getData() {
        return data;
    }

    public void setData(List<DepartmentInfo> data) {
        this.data = data;
    }
}
