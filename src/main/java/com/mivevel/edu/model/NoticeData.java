/*
 * Carries one notice as mutable fields: the school and an optional class, the staff member who
 * published it, the title, content and time, and the parent's read flag. It implements
 * Serializable, so whole objects can be written and read with Java serialization.
 */
package com.mivevel.edu.model;

import java.io.Serializable;

/**
 * One class or school notice.
 */
public class NoticeData implements Serializable {
    /**
     * Fixed at 1, so streams written earlier still load after field changes as long as the number
     * is kept. Changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Integer id; // 通知ID
    private Integer schoolId; // 学校ID
    /**
     * A null classId is what separates a school notice from a class notice, so code that tells
     * them apart must test for null.
     */
    private Integer classId; // 班级ID，学校通知为空
    private String className; // 班级名称
    private Integer staffId; // 发布老师ID
    /**
     * The publisher is held as an id and a name that are set separately.
     */
    private String staffName; // 发布人
    private String title; // 标题
    private String content; // 内容
    private String datetime; // 发布时间
    /**
     * Null until set. Every field here is boxed or a String, so each needs a null check before
     * unboxing.
     */
    private Integer readFlag; // 家长是否已确认 0未读 1已读

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Integer getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }
}
