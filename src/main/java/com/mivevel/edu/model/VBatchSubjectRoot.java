package com.mivevel.edu.model;

/**
 * Reply of parent/getSubjectScore: a subject's lowest, highest and average score.
 */
public class VBatchSubjectRoot {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private VBatchSubject data; // 科目成绩统计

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

    public VBatchSubject getData() {
        return data;
    }

    public void setData(VBatchSubject data) {
        this.data = data;
    }
}
