/*
 * Holds one staff re-sign request as carried by the re-sign list replies: ids, staff name, the
 * attendance date and time being re-signed, the attendance point, the reason, the approval status
 * and when it was submitted. Every field is a boxed number or a string, so any of them may be null
 * when missing. The adapters guard point and attendTime for that case.
 */
package com.mivevel.edu.func.mywork.attend.model;

/**
 * One re-sign request of a staff member and its approval state.
 */
public class RecoverSignInfo {
    private Integer id; // 补签ID
    private Integer staffId; // 教工ID
    private String staffName; // 教工姓名
    private String attendDate; // 考勤日期
    private String attendTime; // 补签时间
    /**
     * Used as an index into RecoverSignListAdapter's label array; values outside 0 to 3 display as
     * an empty string.
     */
    private Integer point; // 考勤点 0上午上班 1上午下班 2下午上班 3下午下班
    private String reason; // 补签理由
    /**
     * Passed to LeaderLeaveListAdapter.showCheckState to draw the state label.
     */
    private Integer status; // 审批状态 0待审批 1同意 2拒绝
    private String createDate; // 申请时间

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
