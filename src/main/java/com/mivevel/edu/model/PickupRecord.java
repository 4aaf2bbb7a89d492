/*
 * Carries one pickup or drop-off event as mutable fields: the student's id and name, the person's
 * name and relation code, the direction and the time. The accessors do no checking.
 */
package com.mivevel.edu.model;

/**
 * One pickup or drop-off of a student.
 */
public class PickupRecord {
    private Integer id; // 记录ID
    private Integer studentId; // 学生ID
    private String studentName; // 学生姓名
    /**
     * The person is kept only by name and relation code, with no parent id. Two people with the
     * same name can't be told apart from this record.
     */
    private String parentName; // 接送人
    private Integer parentType; // 接送人关系
    /**
     * An Integer direction code. Null, or any value other than 0 or 1, fits neither case.
     */
    private Integer pickupType; // 0送到入校 1接走离校
    /**
     * Kept as text; this class does no parsing or ordering by time.
     */
    private String pickupTime; // 接送时间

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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public Integer getPickupType() {
        return pickupType;
    }

    public void setPickupType(Integer pickupType) {
        this.pickupType = pickupType;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }
}
