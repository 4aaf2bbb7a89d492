package com.mivevel.edu.model;

/**
 * Reply of collect/getFaceUpdateResult: a face photo and its review state.
 */
public class FaceUpdateResultRootBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private FaceUpdateResult data; // 人脸采集结果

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

    public FaceUpdateResult getData() {
        return data;
    }

    public void setData(FaceUpdateResult data) {
        this.data = data;
    }
}
