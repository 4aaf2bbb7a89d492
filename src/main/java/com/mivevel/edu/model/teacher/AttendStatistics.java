/*
 * Carries one class's sign-in counts as plain fields, set by whatever builds it and read back
 * through the getters; CAttendStatiticsInfo holds a list of these as its per-class rows. Each
 * count is a boxed Integer, so it reads as null until it is set.
 */
package com.mivevel.edu.model.teacher;

/**
 * Sign-in totals of one class.
 */
public class AttendStatistics {
    private Integer classId; // 班级ID
    private String className; // 班级名称
    private Integer total; // 总人数
    /**
     * The counts are kept independently: nothing here derives one from another or checks that they
     * add up to total.
     */
    private Integer signin; // 已签到
    private Integer nosignin; // 未签到
    private Integer leave; // 请假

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSignin() {
        return signin;
    }

    public void setSignin(Integer signin) {
        this.signin = signin;
    }

    public Integer getNosignin() {
        return nosignin;
    }

    public void setNosignin(Integer nosignin) {
        this.nosignin = nosignin;
    }

    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }
}
