/*
 * Holds one staff member's attendance figures for a single day as a plain mutable bean: every
 * field is private, starts as null, and is read and written only through its getter and setter,
 * with no checks, conversion or derived values. Dates and clock times are kept as strings exactly
 * as supplied, and all counts and flags are boxed Integers, so a missing value stays null.
 */
package com.mivevel.edu.func.mywork.attend.model;

/**
 * 员工考勤日统计信息
 */
public class StaffDayAttendInfo {

    /**
     * Boxed Integer rather than int, so an unset record id stays null; unboxing it into an int
     * throws NullPointerException.
     */
    private Integer id;

    /**
     * Kept as text; nothing in this class parses or validates the date format.
     */
    private String attendDate;
    private Integer staffId;
    private String staffName;
    private Integer schoolId;

    /**
     * Integer codes are stored exactly as given; this class gives them no meaning and accepts any
     * value, including null.
     */
    private Integer status;
    private String facePicUrl;
    private String departmentName;
    /**
     * The m and a groups mirror each other field for field: a flag and a minute count for late,
     * and the same for early. Nothing here keeps a flag consistent with its minute count, so mLate
     * 0 with mLateMinute 5 is accepted.
     */
    private Integer mLate;
    private Integer mEarly;
    private Integer mLateMinute;
    private Integer mEarlyMinute;
    private Integer aLate;
    private Integer aEarly;
    private Integer aLateMinute;
    private Integer aEarlyMinute;
    private Integer leave;
    private Integer late;

    /**
     * Clock times are plain strings in two parallel sets of four, one per m or a prefix, and no
     * order between on and off times is enforced.
     */
    private String mOffWorkTime;
    private String mOnWorkTime;
    private String mOnWork;
    private String mOffWork;
    private String aOffWorkTime;
    private String aOnWorkTime;
    private String aOffWork;
    private String aOnWork;
    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public Integer getLate() {
        return late;
    }

    public void setLate(Integer late) {
        this.late = late;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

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

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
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

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    /**
     * The lower-case letter after get keeps the JavaBeans property name equal to the field name.
     * java.beans.Introspector maps getmOnWorkTime to mOnWorkTime, whereas getMOnWorkTime would map
     * to MOnWorkTime, so renaming these accessors changes the property name that reflection-based
     * mappers see.
     */
    public String getmOnWorkTime() {
        return mOnWorkTime;
    }

    public void setmOnWorkTime(String mOnWorkTime) {
        this.mOnWorkTime = mOnWorkTime;
    }

    public String getmOnWork() {
        return mOnWork;
    }

    public void setmOnWork(String mOnWork) {
        this.mOnWork = mOnWork;
    }

    public Integer getmLate() {
        return mLate;
    }

    public void setmLate(Integer mLate) {
        this.mLate = mLate;
    }

    public Integer getmLateMinute() {
        return mLateMinute;
    }

    public void setmLateMinute(Integer mLateMinute) {
        this.mLateMinute = mLateMinute;
    }

    public String getmOffWorkTime() {
        return mOffWorkTime;
    }

    public void setmOffWorkTime(String mOffWorkTime) {
        this.mOffWorkTime = mOffWorkTime;
    }

    public String getmOffWork() {
        return mOffWork;
    }

    public void setmOffWork(String mOffWork) {
        this.mOffWork = mOffWork;
    }

    public Integer getmEarly() {
        return mEarly;
    }

    public void setmEarly(Integer mEarly) {
        this.mEarly = mEarly;
    }

    public Integer getmEarlyMinute() {
        return mEarlyMinute;
    }

    public void setmEarlyMinute(Integer mEarlyMinute) {
        this.mEarlyMinute = mEarlyMinute;
    }

    public String getaOnWorkTime() {
        return aOnWorkTime;
    }

    public void setaOnWorkTime(String aOnWorkTime) {
        this.aOnWorkTime = aOnWorkTime;
    }

    public String getaOnWork() {
        return aOnWork;
    }

    public void setaOnWork(String aOnWork) {
        this.aOnWork = aOnWork;
    }

    public Integer getaLate() {
        return aLate;
    }

    public void setaLate(Integer aLate) {
        this.aLate = aLate;
    }

    public Integer getaLateMinute() {
        return aLateMinute;
    }

    public void setaLateMinute(Integer aLateMinute) {
        this.aLateMinute = aLateMinute;
    }

    public String getaOffWorkTime() {
        return aOffWorkTime;
    }

    public void setaOffWorkTime(String aOffWorkTime) {
        this.aOffWorkTime = aOffWorkTime;
    }

    public String getaOffWork() {
        return aOffWork;
    }

    public void setaOffWork(String aOffWork) {
        this.aOffWork = aOffWork;
    }

    public Integer getaEarly() {
        return aEarly;
    }

    public void setaEarly(Integer aEarly) {
        this.aEarly = aEarly;
    }

    public Integer getaEarlyMinute() {
        return aEarlyMinute;
    }

    public void setaEarlyMinute(Integer aEarlyMinute) {
        this.aEarlyMinute = aEarlyMinute;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }
}
