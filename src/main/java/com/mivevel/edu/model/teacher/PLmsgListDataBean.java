package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Reply of teacher/getParentLmsgkList: the parents who wrote to this teacher.
 */
public class PLmsgListDataBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private List<PLmsgListData> data; // 家长列表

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

    public List<PLmsgListData> getData() {
        return data;
    }

    public void setData(List<PLmsgListData> data) {
        this.data = data;
    }
}
