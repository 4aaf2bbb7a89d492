/*
 * Pairs a subject id with its name as one entry of SubjectInfoBean's list; both are plain values
 * that may be null until set.
 */
package com.mivevel.edu.model.teacher;

/**
 * One school subject.
 */
public class SubjectInfo {
    private Integer id; // 科目ID
    private String subjectName; // 科目

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
