package com.mivevel.edu.model;

/**
 * Reply of parent/login and user/findPasswd: the token and the parent's children.
 */
public class LoginBeank {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private LoginData data; // 登录数据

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

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
