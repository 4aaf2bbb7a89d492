/*
 * Holds one sign-in record as delivered in AttendanceRootBean's data list, with plain getters and
 * setters that store values as given.
 */
package com.mivevel.edu.model;

/**
 * One gate sign-in: who, where, when, the temperature and the photo.
 */
public class AttendanceDate {
    private String studentName; // 学生姓名
    /**
     * Boxed so a missing level stays null instead of reading as 0, which is itself a valid level.
     */
    private Integer studyLevel; // 学段 0幼儿园 1小学 2初中 3高中
    private String gradeName; // 年级
    private String className; // 班级
    private String deviceName; // 签到设备
    /**
     * Time of day only; the record carries no date of its own.
     */
    private String attendTime; // 签到时间 HH:mm:ss
    /**
     * Kept as text, so callers must test for empty before reading it as a number.
     */
    private String temperature; // 体温，无测温为空
    private String picurl; // 抓拍照片

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getStudyLevel() {
        return studyLevel;
    }

    public void setStudyLevel(Integer studyLevel) {
        this.studyLevel = studyLevel;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
