/*
 * Holds one student of a class with that day's sign-in state as a row of StudentInfoBean: id,
 * name, face picture, a status code and the sign-in time as a raw string.
 */
package com.mivevel.edu.model.teacher;

/**
 * One student of a class, with the day's sign-in state.
 */
public class StudentInfo {
    private Integer studentId; // 学生ID
    private String studentName; // 学生姓名
    private String facePicUrl; // 人脸照片
    /**
     * Status 2 means leave here, whereas in StudentAttendInfo 2 means late and 3 means leave.
     */
    private Integer status; // 当天签到 0未签到 1已签到 2请假
    private String attendTime; // 签到时间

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

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }
}
