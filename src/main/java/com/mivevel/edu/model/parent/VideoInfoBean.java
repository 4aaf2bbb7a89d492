package com.mivevel.edu.model.parent;

/**
 * Reply of dev/schoolgate/getParentsVideoInfo: the pending gate call as a JSON string.
 */
public class VideoInfoBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private String data; // 通话信息JSON: roomId,userId,studentName,imgUrl,schoolId,devType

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
