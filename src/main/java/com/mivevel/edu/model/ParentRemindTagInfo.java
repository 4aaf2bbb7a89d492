/*
 * Holds one row of per-category switches for a parent: an id, the parent id, and eleven Integer
 * flags covering attendance, pickup, homework, class notices and postings, school notices, scores,
 * leave requests, teacher and student messages and missed calls. Each getter and setter reads or
 * writes one field with no validation, and the class gives the values no range, so null, 0 or any
 * other Integer is stored as given.
 */
package com.mivevel.edu.model;

public class ParentRemindTagInfo {
    /**
     * ID
     */
    private Integer id;

    /**
     * 家长ID
     */
    private Integer parentId;

    //家长推送开关
    private Integer attend;    //出勤
    private Integer pickup;    //接送
    private Integer homework;   //家庭作业
    private Integer classNotice;   //班级信息-通知
    private Integer classPosting;    //班级信息 - 通告
    private Integer schoolNotice;    //学校信息
    private Integer score;    //成绩
    private Integer askLeave;    //请假
    private Integer teacherLeaveMsg;    //老师留言
    private Integer studentLeaveMsg;    //学生留言
    private Integer missedCall;    //未接来电
    /**
     * Like every switch getter here, it returns null until its setter runs, so a primitive
     * comparison such as getMissedCall() == 1 unboxes and throws NullPointerException on an unset
     * row.
     */
    public Integer getMissedCall() {
        return missedCall;
    }
    public void setMissedCall(Integer missedCall) {
        this.missedCall = missedCall;
    }

    public Integer getStudentLeaveMsg() {
        return studentLeaveMsg;
    }
    public void setStudentLeaveMsg(Integer studentLeaveMsg) {
        this.studentLeaveMsg = studentLeaveMsg;
    }
    public Integer getTeacherLeaveMsg() {
        return teacherLeaveMsg;
    }
    public void setTeacherLeaveMsg(Integer teacherLeaveMsg) {
        this.teacherLeaveMsg = teacherLeaveMsg;
    }

    public Integer getAskLeave() {
        return askLeave;
    }
    public void setAskLeave(Integer askLeave) {
        this.askLeave = askLeave;
    }

    public Integer getScore() {
        return score;
    }
    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getAttend() {
        return attend;
    }
    /**
     * Stores the value as is; nothing here maps the numbers to on or off, so callers decide what
     * each value means.
     */
    public void setAttend(Integer attend) {
        this.attend = attend;
    }

    public Integer getPickup() {
        return pickup;
    }
    public void setPickup(Integer pickup) {
        this.pickup = pickup;
    }

    public Integer getHomework() {
        return homework;
    }
    public void setHomework(Integer homework) {
        this.homework = homework;
    }

    public Integer getClassNotice() {
        return classNotice;
    }
    public void setClassNotice(Integer classNotice) {
        this.classNotice = classNotice;
    }

    public Integer getClassPosting() {
        return classPosting;
    }
    public void setClassPosting(Integer classPosting) {
        this.classPosting = classPosting;
    }

    public Integer getSchoolNotice() {
        return schoolNotice;
    }
    public void setSchoolNotice(Integer schoolNotice) {
        this.schoolNotice = schoolNotice;
    }
}
