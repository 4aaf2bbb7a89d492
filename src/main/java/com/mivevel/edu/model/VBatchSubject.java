/*
 * Holds per-subject score statistics for one exam batch: batch and subject ids, minimum, maximum
 * and average scores, plus school, grade, class, exam name, operator and teacher ids and names.
 * The three scores are boxed Float and every other field is a String, so all start null. Each
 * setter stores its value unchecked, so nothing keeps minScore no greater than aveScore, or
 * aveScore no greater than maxScore.
 */
package com.mivevel.edu.model;

public class VBatchSubject {
    private String id;

    private String examBatchId;

    private String subjectId;

    /**
     * Lowest score, null until set; the class does not compute it from any list of scores.
     */
    private Float minScore;

    private Float maxScore;

    /**
     * The average is stored as given, not derived: for example, scores of 80, 90 and 95 average to
     * 88.333…, which a Float holds only to about seven significant digits.
     */
    private Float aveScore;
    /**
     * 年级Id
     */
    private String examNianJiId;

    /**
     * 班级Id
     */
    private String examBanJiId;

    /**
     * 学校ID
     */
    private String examSchoolId;

    /**
     * 添加人ID
     */
    private String operaterId;

    /**
     * 老师ID
     */
    private String teacherId;

    //考试名称ID
    private String examNameId;

    /**
     * 学校名称
     */
    private String examSchoolName;

    /**
     * 年级
     */
    private String examNianJiName;

    /**
     * 班级
     */
    private String examBanJiName;

    //考试名称
    private String examName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamBatchId() {
        return examBatchId;
    }

    public void setExamBatchId(String examBatchId) {
        this.examBatchId = examBatchId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Float getMinScore() {
        return minScore;
    }

    public void setMinScore(Float minScore) {
        this.minScore = minScore;
    }

    public Float getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Float maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Returns null if never set, so unboxing it for arithmetic then throws NullPointerException.
     */
    public Float getAveScore() {
        return aveScore;
    }

    public void setAveScore(Float aveScore) {
        this.aveScore = aveScore;
    }

    public String getExamNianJiId() {
        return examNianJiId;
    }

    public void setExamNianJiId(String examNianJiId) {
        this.examNianJiId = examNianJiId;
    }

    public String getExamBanJiId() {
        return examBanJiId;
    }

    public void setExamBanJiId(String examBanJiId) {
        this.examBanJiId = examBanJiId;
    }

    public String getExamSchoolId() {
        return examSchoolId;
    }

    public void setExamSchoolId(String examSchoolId) {
        this.examSchoolId = examSchoolId;
    }

    public String getOperaterId() {
        return operaterId;
    }

    public void setOperaterId(String operaterId) {
        this.operaterId = operaterId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getExamNameId() {
        return examNameId;
    }

    public void setExamNameId(String examNameId) {
        this.examNameId = examNameId;
    }

    public String getExamSchoolName() {
        return examSchoolName;
    }

    public void setExamSchoolName(String examSchoolName) {
        this.examSchoolName = examSchoolName;
    }

    public String getExamNianJiName() {
        return examNianJiName;
    }

    public void setExamNianJiName(String examNianJiName) {
        this.examNianJiName = examNianJiName;
    }

    public String getExamBanJiName() {
        return examBanJiName;
    }

    public void setExamBanJiName(String examBanJiName) {
        this.examBanJiName = examBanJiName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
