/*
 * Carries one homework entry as mutable fields: the ids and names of the class, teacher and
 * subject side by side, the text, up to four image paths and the parent's confirmation flag. Each
 * getter and setter only reads or writes its field, with no checks.
 */
package com.mivevel.edu.model;

/**
 * One homework of a class.
 */
public class HomeworkInfo {
    private Integer id; // 作业ID
    /**
     * The class is kept both as an id and as a display name. Setting one leaves the other
     * untouched, so a change of class needs both set.
     */
    private Integer classId; // 班级ID
    private String className; // 班级名称
    /**
     * Like the class, the teacher is held as an id and a name that are set separately.
     */
    private Integer staffId; // 发布老师ID
    private String staffName; // 发布老师
    private Integer subjectId; // 科目ID
    private String subjectName; // 科目
    /**
     * A plain String; this class does no date parsing, so the format is whatever the caller
     * stores.
     */
    private String datetime; // 发布时间
    private String content; // 作业内容
    /**
     * Images sit in four fixed slots, img1 to img4, rather than in a list. At most four are kept,
     * and an unused slot stays null.
     */
    private String img1; // 图片路径
    private String img2;
    private String img3;
    private String img4;
    /**
     * An Integer, null until set, which matches neither of the two listed values.
     */
    private Integer readFlag; // 家长是否已确认完成 0未完成 1已完成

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

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public Integer getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }
}
