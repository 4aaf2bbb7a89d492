/*
 * Carries one leave request as mutable fields: the student, class and parent ids, the student's
 * name, the leave period, the reason and type, the approval state and the time of the request. The
 * accessors only read and write these fields.
 */
package com.mivevel.edu.model;

/**
 * One leave request of a student and its approval state.
 */
public class LeaveTake {
    private Integer id; // 请假ID
    /**
     * The student is held both as an id and as a name, and the two are set separately.
     */
    private Integer studentId; // 学生ID
    private String studentName; // 学生姓名
    private Integer classId; // 班级ID
    private Integer parentId; // 家长ID
    /**
     * Start and end are separate Strings with no parsing here; any rule on their format or order
     * lies outside this class.
     */
    private String beginDate; // 开始时间
    private String endDate; // 结束时间
    private String leaveReason; // 请假理由
    /**
     * Stored as a raw Integer code and passed through unchanged.
     */
    private Integer leaveType; // 请假类型
    /**
     * Null until set, in which case a request is neither pending, agreed nor refused.
     */
    private Integer checkType; // 审批状态 0待审批 1同意 2拒绝
    /**
     * The time the request was made, kept apart from the leave period in beginDate and endDate.
     */
    private String createDate; // 申请时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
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
