/*
 * Holds one student's attendance for a day as a row of StudentAttendInfoBean: identity and face
 * picture, a status code, and the in and out times as raw strings.
 */
package com.mivevel.edu.model.teacher;

/**
 * One student's attendance on a day.
 */
public class StudentAttendInfo {
    private Integer studentId; // 学生ID
    private String studentName; // 学生姓名
    private String facePicUrl; // 人脸照片
    /**
     * Unlike the sign-in status in StudentInfo, where 2 means leave, here 2 means late and 3 means
     * leave, so the two codes must not be mixed.
     */
    private Integer status; // 0未到校 1在校 2迟到 3请假
    private String inTime; // 到校时间
    private String outTime; // 离校时间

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

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
