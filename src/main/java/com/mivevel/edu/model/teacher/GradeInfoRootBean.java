package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getGradeByStaffId: the grades a grade leader is in charge of.
 */
public class GradeInfoRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<GradeInfoBean> data; // 年级列表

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

    public List<GradeInfoBean> getData() {
        return data;
    }

    public void setData(List<GradeInfoBean> data) {
        this.data = data;
    }
}
