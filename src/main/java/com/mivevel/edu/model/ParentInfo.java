/*
 * Carries one parent of a child as four mutable fields (id, name, relation code and phone), with
 * plain accessors and no checks.
 */
package com.mivevel.edu.model;

/**
 * One parent of a child.
 */
public class ParentInfo {
    private Integer parentId; // 家长ID
    private String parentName; // 家长姓名
    /**
     * Stored as an Integer code, with no mapping to a label in this class.
     */
    private Integer parentType; // 家长关系
    /**
     * Kept as a String, so leading zeros and symbols stay exactly as given.
     */
    private String phoneNumber; // 手机号

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
