/*
 * Holds one staff leave request as fetched from the server, for the leader's approval and list
 * adapters, with plain getters and setters and no validation.
 */
package com.mivevel.edu.func.mywork.tealeave.model;

/**
 * One leave request of a staff member and its approval state.
 */
public class TeacherLeaveInfo {
    /**
     * Number fields are boxed Integers, so a missing value stays null; the adapters test leaveType
     * and checkType for null before using them.
     */
    private Integer id; // 请假ID
    private String staffName; // 教工姓名
    private String departmentName; // 部门
    /**
     * Both dates must be in yyyy-MM-dd HH:mm form for LeaderLeaveCheckAdapter to compute a
     * duration; any other form shows an empty duration.
     */
    private String beginDate; // 开始时间
    private String endDate; // 结束时间
    private String leaveReason; // 请假理由
    /**
     * Index into LeaderLeaveCheckAdapter's type names, 0 to 3.
     */
    private Integer leaveType; // 请假类型
    private Integer checkType; // 审批状态 0待审批 1同意 2拒绝
    private String createDate; // 申请时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public Integer getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(Integer leaveType) {
        this.leaveType = leaveType;
    }

    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
