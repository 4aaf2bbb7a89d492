/*
 * Mutable holder for one exam record: an id, the exam name, school, grade and class each kept as
 * an id plus a display name, the student list and its count, the subjects, operator and teacher
 * ids, and the exam and creation dates. Every field is a String except studentCount, and each
 * getter or setter reads or writes its own field directly with no checks, so a field left unset
 * reads back as null.
 */
package com.mivevel.edu.model;

public class ExamInfo {

    /**
     * Record identifier held as a String; nothing here generates or validates it.
     */
    private String id;

    //考试名称ID
    private String examNameId;

    //考试名称
    private String examName;
    //学生列表
    private String stuentIdList;
    //人数
    private Integer studentCount;
    //考试科目
    private String subjectNameList;
    //学校ID
    private String examSchoolId;
    //学校名称
    private String examSchoolName;
    //年级ID
    private String examNianJiId;
    //年级
    private String examNianJiName;
    //班级ID
    private String examBanJiId;
    //班级
    private String examBanJiName;
    //操作者ID
    private String operaterId;
    //考试时间
    private String examDate;
    /**
     * 添加时间
     */
    private String createDate;
    //老师ID
    private String teacherId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamNameId() {
        return examNameId;
    }

    public void setExamNameId(String examNameId) {
        this.examNameId = examNameId;
    }

    /**
     * Returns the student list as a single stored String; its inner format is neither parsed nor
     * checked here.
     */
    public String getStuentIdList() {
        return stuentIdList;
    }

    public void setStuentIdList(String stuentIdList) {
        this.stuentIdList = stuentIdList;
    }

    /**
     * Boxed Integer: it returns null until setStudentCount runs, so unboxing it to int before then
     * throws NullPointerException.
     */
    public Integer getStudentCount() {
        return studentCount;
    }

    /**
     * Accepts any Integer, including null or a negative value, and nothing ties it to how many
     * students stuentIdList holds.
     */
    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Subjects come back as one String exactly as stored; splitting it into single names is left
     * to callers.
     */
    public String getSubjectNameList() {
        return subjectNameList;
    }

    public void setSubjectNameList(String subjectNameList) {
        this.subjectNameList = subjectNameList;
    }

    public String getExamSchoolId() {
        return examSchoolId;
    }

    public void setExamSchoolId(String examSchoolId) {
        this.examSchoolId = examSchoolId;
    }

    public String getExamSchoolName() {
        return examSchoolName;
    }

    public void setExamSchoolName(String examSchoolName) {
        this.examSchoolName = examSchoolName;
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

    public String getOperaterId() {
        return operaterId;
    }

    public void setOperaterId(String operaterId) {
        this.operaterId = operaterId;
    }

    /**
     * The exam date is plain text, not a parsed date, so neither its format nor whether it is a
     * real date is checked here.
     */
    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
