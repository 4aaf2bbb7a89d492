package com.mivevel.edu.model.teacher;

/**
 * Reply of teacher/nlogin: the token and the staff member's identities.
 */
public class TeacherLoginBeank {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private TeacherLoginData data; // 登录数据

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

    public TeacherLoginData getData() {
        return data;
    }

    public void setData(TeacherLoginData data) {
        this.data = data;
    }
}
