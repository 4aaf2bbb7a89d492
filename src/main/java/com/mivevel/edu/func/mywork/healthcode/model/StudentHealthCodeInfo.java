/*
 * Mutable bean for one student's health-code information, with the same thirteen fields as
 * StudentHealthCodeDetails and schoolId declared first. It adds no behaviour of its own: each
 * getter returns its field and each setter overwrites it, with no validation, defaults or
 * conversion, so an unset field reads as null.
 */
package com.mivevel.edu.func.mywork.healthcode.model;

public class StudentHealthCodeInfo {
    private Integer schoolId;
    private Integer studentId;
    private String studentName;
    private Integer studentType;
    private Integer studentSex;
    private String facePicUrl;
    private Integer parentType;
    /**
     * Kept as a boxed Integer, so a missing value stays null, and unboxing it into an int would
     * throw NullPointerException.
     */
    private Integer riskArea;
    /**
     * The three image fields are plain Strings for the health code, trip code and nucleic test
     * images, matching the labelled fields in StudentHealthCodeDetails.
     */
    private String healthCodeImage;
    private String tripCodeImage;
    private String nucleicCodeImage;
    /**
     * upload and risk are per-student Integer values, and nothing here limits them to particular
     * numbers.
     */
    private Integer upload;
    private Integer risk;

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getStudentType() {
        return studentType;
    }

    public void setStudentType(Integer studentType) {
        this.studentType = studentType;
    }

    public Integer getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(Integer studentSex) {
        this.studentSex = studentSex;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public Integer getRiskArea() {
        return riskArea;
    }

    public void setRiskArea(Integer riskArea) {
        this.riskArea = riskArea;
    }

    public String getHealthCodeImage() {
        return healthCodeImage;
    }

    public void setHealthCodeImage(String healthCodeImage) {
        this.healthCodeImage = healthCodeImage;
    }

    public String getTripCodeImage() {
        return tripCodeImage;
    }

    public void setTripCodeImage(String tripCodeImage) {
        this.tripCodeImage = tripCodeImage;
    }

    public String getNucleicCodeImage() {
        return nucleicCodeImage;
    }

    public void setNucleicCodeImage(String nucleicCodeImage) {
        this.nucleicCodeImage = nucleicCodeImage;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getUpload() {
        return upload;
    }

    public void setUpload(Integer upload) {
        this.upload = upload;
    }

    public Integer getRisk() {
        return risk;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }
}
