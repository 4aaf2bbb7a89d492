package com.mivevel.edu.model.teacher;

/**
 * One grade of a school stage.
 */
public class GradeInfoBean {
    private String name; // 年级名称
    private Integer studyLevel; // 学段 0幼儿园 1小学 2初中 3高中
    private Integer gradeIndex; // 年级序号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
