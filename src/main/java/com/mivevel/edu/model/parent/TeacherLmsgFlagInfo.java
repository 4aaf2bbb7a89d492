/*
 * Carries one teacher conversation summary as mutable fields: the teacher's id and name, the
 * latest message text and time, and an unread flag. The accessors are plain and do no checks.
 */
package com.mivevel.edu.model.parent;

/**
 * A teacher who wrote to the parent, with the unread mark.
 */
public class TeacherLmsgFlagInfo {
    private Integer staffId; // 老师ID
    private String staffName; // 老师姓名
    /**
     * Holds only the latest text, not the whole conversation.
     */
    private String lastMsg; // 最新留言
    /**
     * The time is a String with no parsing, so any sorting by it lies outside this class.
     */
    private String dateTime; // 最新留言时间
    /**
     * An Integer that may be null; a null flag matches neither of the two listed values.
     */
    private Integer flag; // 是否有未读 0无 1有

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
