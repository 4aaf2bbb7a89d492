/*
 * Mutable record of one grade: its id, name, study level, index, dean id and school id, all
 * Integer except the name. Setters store values unchecked, so any field left unset reads back as
 * null.
 */
package com.mivevel.edu.model;

public class GradeInfo {
    private Integer id;

    private String name;

    private Integer studyLevel;

    private Integer gradeIndex;

    private Integer gradeDeanId;

    private Integer schoolId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    /**
     * Returns null if never set, so unboxing it for sorting or arithmetic then throws
     * NullPointerException.
     */
    public Integer getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(Integer gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    public Integer getGradeDeanId() {
        return gradeDeanId;
    }

    public void setGradeDeanId(Integer gradeDeanId) {
        this.gradeDeanId = gradeDeanId;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

}
