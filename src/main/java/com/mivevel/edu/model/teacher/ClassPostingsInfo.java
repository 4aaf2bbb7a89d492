/*
 * Holds one forum post as a row of ClassPostingsBean's list: who posted it, its title and text,
 * and when. Every field is a plain boxed or string value with a getter and setter, so any of them
 * may be null until set.
 */
package com.mivevel.edu.model.teacher;

/**
 * One post of a class forum.
 */
public class ClassPostingsInfo {
    private Integer id; // 帖子ID
    private Integer classId; // 班级ID
    /**
     * Only 0 and 1 are named for this field, and the setter does no checking, so any other value
     * is kept as it is.
     */
    private Integer sendRole; // 发帖人类型 0教工 1家长
    private String senderName; // 发帖人
    private String title; // 标题
    private String content; // 内容
    /**
     * Kept as the raw string rather than a parsed date, so ordering or formatting is left to
     * whoever reads this object.
     */
    private String dateTime; // 发帖时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getSendRole() {
        return sendRole;
    }

    public void setSendRole(Integer sendRole) {
        this.sendRole = sendRole;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
