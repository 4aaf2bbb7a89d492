/*
 * Pairs a class with the subject a staff member teaches there; it appears in ClassDataBean's list
 * and in TeacherLoginEntity's tclist. Each entry has room for one subject only, so a staff member
 * who teaches two subjects in the same class would need two entries.
 */
package com.mivevel.edu.model.teacher;

/**
 * A class and the subject the staff member teaches in it.
 */
public class TeacherClassInfo {
    private Integer classId; // 班级ID
    private String className; // 班级名称
    private Integer studyLevel; // 学段
    private Integer gradeIndex; // 年级序号
    /**
     * Both the subject id and the subject name are carried, so the name can be shown without a
     * lookup in SubjectInfoBean.
     */
    private Integer subjectId; // 科目ID
    private String subjectName; // 科目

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

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
