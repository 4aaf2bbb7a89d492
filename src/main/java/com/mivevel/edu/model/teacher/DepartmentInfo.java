/*
 * Pairs a department id with its name as one entry of DepartmentInfoBean's list; both are plain
 * values that may be null until set.
 */
package com.mivevel.edu.model.teacher;

/**
 * One department of a school.
 */
public class DepartmentInfo {
    private Integer id; // 部门ID
    private String departmentName; // 部门名称

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
