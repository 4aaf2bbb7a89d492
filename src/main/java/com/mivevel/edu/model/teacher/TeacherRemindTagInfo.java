/*
 * Holds ten per-tile flags for a staff member's home screen, carried in TeacherLoginEntity.tinfo;
 * each flag is a boxed Integer read as 1 when its tile has something new. No flag depends on
 * another, and the class does no counting or clearing of its own, so turning a dot off means
 * calling the matching setter.
 */
package com.mivevel.edu.model.teacher;

/**
 * The red-dot flags of a staff member's home tiles (1 = something new).
 */
public class TeacherRemindTagInfo {
    /**
     * Any value other than 1, including null when the flag was never set, means nothing new;
     * testing a null flag with == 1 unboxes it and throws, so compare with equals or check for
     * null first.
     */
    private Integer classNotice; // 班级通知
    private Integer classPosting; // 班级论坛
    private Integer homework; // 家庭作业
    private Integer parentLeaveMsg; // 家长留言
    private Integer attend; // 出勤
    private Integer pickup; // 接送
    private Integer schoolNotice; // 学校通知
    private Integer askLeave; // 学生请假
    private Integer abnormal; // 体温异常
    private Integer score; // 成绩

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

    public Integer getHomework() {
        return homework;
    }

    public void setHomework(Integer homework) {
        this.homework = homework;
    }

    public Integer getParentLeaveMsg() {
        return parentLeaveMsg;
    }

    public void setParentLeaveMsg(Integer parentLeaveMsg) {
        this.parentLeaveMsg = parentLeaveMsg;
    }

    public Integer getAttend() {
        return attend;
    }

    public void setAttend(Integer attend) {
        this.attend = attend;
    }

    public Integer getPickup() {
        return pickup;
    }

    public void setPickup(Integer pickup) {
        this.pickup = pickup;
    }

    public Integer getSchoolNotice() {
        return schoolNotice;
    }

    public void setSchoolNotice(Integer schoolNotice) {
        this.schoolNotice = schoolNotice;
    }

    public Integer getAskLeave() {
        return askLeave;
    }

    public void setAskLeave(Integer askLeave) {
        this.askLeave = askLeave;
    }

    public Integer getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(Integer abnormal) {
        this.abnormal = abnormal;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
