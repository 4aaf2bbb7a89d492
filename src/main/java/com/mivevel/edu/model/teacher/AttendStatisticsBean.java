package com.mivevel.edu.model.teacher;

/**
 * Reply of the school, grade and department sign-in and attendance statistics.
 */
public class AttendStatisticsBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private CAttendStatiticsInfo data; // 统计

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

    public CAttendStatiticsInfo getData() {
        return data;
    }

    public void setData(CAttendStatiticsInfo data) {
        this.data = data;
    }
}
