/*
 * Describes one identity a staff member can act as, one entry of TeacherLoginData's list: the
 * person, the school and department, the class they head if any, which stages the school has, the
 * home-tile red-dot flags in tinfo and the classes taught in tclist. Most fields are boxed and
 * read null until set, while select is a primitive boolean that reads false.
 */
package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * One identity of the signed-in staff member: school, department, class and push switches.
 */
public class TeacherLoginEntity {
    private Integer id; // 教工ID
    private String staffName; // 姓名
    private String facePicUrl; // 人脸照片
    private Integer schoolId; // 学校ID
    private String schoolName; // 学校名称
    private Integer departmentId; // 部门ID
    private String departmentName; // 部门名称
    /**
     * A null classId is what marks an identity that heads no class, so test it for null before
     * unboxing; className, studyLevel and gradeIndex describe that same class.
     */
    private Integer classId; // 班主任的班级ID，不是班主任为空
    private String className; // 班级名称
    private Integer studyLevel; // 班级学段
    private Integer gradeIndex; // 班级年级序号
    /**
     * The four period fields each flag one stage, from kindergarten to senior high in order, with
     * 1 meaning the school has that stage; any of them may be null, so guard against null before
     * unboxing.
     */
    private Integer period1; // 学校有幼儿园 1有
    private Integer period2; // 学校有小学 1有
    private Integer period3; // 学校有初中 1有
    private Integer period4; // 学校有高中 1有
    /**
     * Carries the red-dot flags for this identity's home tiles; it may be null, so guard against
     * null before reading its fields.
     */
    private TeacherRemindTagInfo tinfo; // 教工推送开关
    /**
     * Lists every class and subject pair this identity teaches, kept apart from the single
     * head-teacher class above.
     */
    private List<TeacherClassInfo> tclist; // 任课班级
    /**
     * Being primitive, it defaults to false, so a newly built list has no identity marked current
     * until setSelect(true) is called on one.
     */
    private boolean select; // 是否为当前选中的身份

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

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getStudyLevel() {
        return studyLevel;
    }

    public void setStudyLevel(Integer studyLevel) {
        this.studyLevel = studyLevel;
    }

    public Integer getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(Integer gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    public Integer getPeriod1() {
        return period1;
    }

    public void setPeriod1(Integer period1) {
        this.period1 = period1;
    }

    public Integer getPeriod2() {
        return period2;
    }

    public void setPeriod2(Integer period2) {
        this.period2 = period2;
    }

    public Integer getPeriod3() {
        return period3;
    }

    public void setPeriod3(Integer period3) {
        this.period3 = period3;
    }

    public Integer getPeriod4() {
        return period4;
    }

    public void setPeriod4(Integer period4) {
        this.period4 = period4;
    }

    public TeacherRemindTagInfo getTinfo() {
        return tinfo;
    }

    public void setTinfo(TeacherRemindTagInfo tinfo) {
        this.tinfo = tinfo;
    }

    public List<TeacherClassInfo> getTclist() {
        return tclist;
    }

    public void setTclist(List<TeacherClassInfo> tclist) {
        this.tclist = tclist;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
