/*
 * Holds one student's scores for an exam: student id and name, batch and row item ids, two totals
 * each with a class and a grade rank, the exam's school, name, grade and class ids and names, and
 * per-subject names and scores as two parallel Strings. Totals are Float and ranks Integer, all
 * boxed, so any unset one reads as null. Setters store values without checks, so nothing keeps the
 * ranks consistent with the totals or makes the two subject strings hold the same number of
 * entries.
 */
package com.mivevel.edu.model;

public class StudentScoreInfo {

    private String id;
    //学生ID
    private String studentId;
    //学生姓名
    private String studentName;
    private String batchId;
    //科目组ID
    private String rowItem;
    /**
     总分
     */
    private Float mainTotal;
    //班级排名
    private Integer mainRankClass;
    //年级排名
    private Integer mainRankGrade;
    /**
     总分
     */
    private Float allTotal;
    //班级排名
    private Integer allRankClass;
    //年级排名
    private Integer alrRankGrade;
    //学校ID
    private String examSchoolId;
    /**
     * Exam, grade and class ids and names are independent Strings; nothing here checks that a name
     * matches its id.
     */
    private String examNameId;
    private String examNianJiId;
    private String examNianJiName;
    private String examBanJiId;
    private String examBanJiName;
    //科目名
    private String subjectNameList;
    //各科成绩，与 subjectNameList 顺序相同
    private String subjectScoreList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getRowItem() {
        return rowItem;
    }

    public void setRowItem(String rowItem) {
        this.rowItem = rowItem;
    }

    /**
     * A Float keeps about seven significant digits: a total such as 587.5 is held exactly, while
     * 587.1 is held as the nearest float, so exact equality tests on totals can miss.
     */
    public Float getMainTotal() {
        return mainTotal;
    }

    public void setMainTotal(Float mainTotal) {
        this.mainTotal = mainTotal;
    }

    /**
     * The rank is stored, not computed; it stays null until set and is not recalculated when
     * mainTotal changes.
     */
    public Integer getMainRankClass() {
        return mainRankClass;
    }

    public void setMainRankClass(Integer mainRankClass) {
        this.mainRankClass = mainRankClass;
    }

    public Integer getMainRankGrade() {
        return mainRankGrade;
    }

    public void setMainRankGrade(Integer mainRankGrade) {
        this.mainRankGrade = mainRankGrade;
    }

    /**
     * The second total is independent of mainTotal, and the class never sums subjectScoreList into
     * either one.
     */
    public Float getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(Float allTotal) {
        this.allTotal = allTotal;
    }

    public Integer getAllRankClass() {
        return allRankClass;
    }

    public void setAllRankClass(Integer allRankClass) {
        this.allRankClass = allRankClass;
    }

    public Integer getAlrRankGrade() {
        return alrRankGrade;
    }

    public void setAlrRankGrade(Integer alrRankGrade) {
        this.alrRankGrade = alrRankGrade;
    }

    public String getExamSchoolId() {
        return examSchoolId;
    }

    public void setExamSchoolId(String examSchoolId) {
        this.examSchoolId = examSchoolId;
    }

    public String getExamNameId() {
        return examNameId;
    }

    public void setExamNameId(String examNameId) {
        this.examNameId = examNameId;
    }

    public String getExamNianJiId() {
        return examNianJiId;
    }

    public void setExamNianJiId(String examNianJiId) {
        this.examNianJiId = examNianJiId;
    }

    public String getExamNianJiName() {
        return examNianJiName;
    }

    public void setExamNianJiName(String examNianJiName) {
        this.examNianJiName = examNianJiName;
    }

    public String getExamBanJiId() {
        return examBanJiId;
    }

    public void setExamBanJiId(String examBanJiId) {
        this.examBanJiId = examBanJiId;
    }

    public String getExamBanJiName() {
        return examBanJiName;
    }

    public void setExamBanJiName(String examBanJiName) {
        this.examBanJiName = examBanJiName;
    }

    public String getSubjectNameList() {
        return subjectNameList;
    }

    public void setSubjectNameList(String subjectNameList) {
        this.subjectNameList = subjectNameList;
    }

    /**
     * Returns the raw stored String; callers that split it must split subjectNameList the same way
     * to keep entries aligned, since no count check is done here.
     */
    public String getSubjectScoreList() {
        return subjectScoreList;
    }

    public void setSubjectScoreList(String subjectScoreList) {
        this.subjectScoreList = subjectScoreList;
    }
}
