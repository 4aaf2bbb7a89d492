package com.mivevel.edu.model;

/**
 * Common reply {code, msg, data} whose data type is chosen by the call (String for uploads).
 */
public class Generic<T> {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private T data; // 数据，上传接口为文件路径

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
