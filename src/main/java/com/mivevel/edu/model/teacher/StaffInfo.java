/*
 * Holds one staff entry of the address book as a row of StaffInfoBean's list: id, name, phone
 * number, department and face picture address. The department is carried by name only, with no id,
 * and no setter validates its value.
 */
package com.mivevel.edu.model.teacher;

/**
 * One staff member in the address book.
 */
public class StaffInfo {
    private Integer id; // 教工ID
    private String staffName; // 姓名
    private String phoneNumber; // 手机号
    private String departmentName; // 部门
    private String facePicUrl; // 人脸照片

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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }
}
