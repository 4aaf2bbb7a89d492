package com.mivevel.edu.model;

/**
 * One message of a conversation between a parent and the child or a teacher.
 */
public class LeaveMsg {
    private Integer id; // 留言ID
    private Integer sendType; // 发送方 0家长 1学生或老师
    private Integer msgType; // 消息类型 0文字 1语音
    private String msg; // 内容
    private Integer duration; // 语音时长(秒)
    private String dateTime; // 发送时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
