/*
 * Carries one child of the signed-in parent as mutable fields. These are the ids and names of the
 * student, school and class, the face photo path, the school stage and grade, the bought package
 * type, the push switches and a selection mark. Unlike most of the other models, ids here are
 * Strings.
 */
package com.mivevel.edu.model;

/**
 * One child of the signed-in parent, with the child's school, class and push switches.
 */
public class LoginEntity {
    /**
     * Ids in this class are Strings, while the same kinds of id are Integers in models such as
     * LeaveTake. Comparing ids across the two kinds of model needs a conversion.
     */
    private String id; // ID
    private String parentId; // 家长ID
    private String studentId; // 学生ID
    private String studentName; // 学生姓名
    /**
     * A path or address kept as text; this class neither loads nor checks it.
     */
    private String sfacePicUrl; // 学生人脸照片
    private String schoolId; // 学校ID
    private String schoolName; // 学校名称
    private String classId; // 班级ID
    private String className; // 班级名称
    /**
     * An Integer code for the school stage, kept apart from gradeIndex. Both are boxed and may be
     * null.
     */
    private Integer studyLevel; // 学段 0幼儿园 1小学 2初中 3高中
    private Integer gradeIndex; // 年级序号
    /**
     * Zero means no package has been bought. A test for any package is therefore a nonzero check
     * that must also cope with null.
     */
    private Integer isvip; // 已购套餐类型，0 未购买
    /**
     * Held by reference: the setter stores the given object and the getter returns that same
     * object, so changes to it show through this child.
     */
    private ParentRemindTagInfo tinfo; // 家长推送开关
    /**
     * A primitive boolean, so it is false until set and can never be null. The setter flags only
     * this child, so keeping a single child selected is up to the caller.
     */
    private boolean select; // 是否为当前选中的小孩

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSfacePicUrl() {
        return sfacePicUrl;
    }

    public void setSfacePicUrl(String sfacePicUrl) {
        this.sfacePicUrl = sfacePicUrl;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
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

    public Integer getIsvip() {
        return isvip;
    }

    public void setIsvip(Integer isvip) {
        this.isvip = isvip;
    }

    public ParentRemindTagInfo getTinfo() {
        return tinfo;
    }

    public void setTinfo(ParentRemindTagInfo tinfo) {
        this.tinfo = tinfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
