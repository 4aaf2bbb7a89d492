/*
 * Holds one row of a class forum thread as returned in CPostingDetailsBean, where the first row is
 * the post and the rest are its replies, with plain getters and setters.
 */
package com.mivevel.edu.model;

/**
 * A class forum post (first row) or one of its replies.
 */
public class CPostingsDetails {
    /**
     * Boxed so that absent numeric values stay null.
     */
    private Integer id; // 回复ID
    private String content; // 内容
    private String date; // 时间
    private Integer relayerID; // 回复人ID
    /**
     * Tells which author fields fit the row: relayerName belongs to staff authors (0), and
     * parentType and studentName belong to parent authors (1).
     */
    private Integer relayerType; // 回复人类型 0教工 1家长
    private String relayerName; // 教工姓名
    /**
     * Only meaningful for parent authors; its codes are not defined in this class.
     */
    private Integer parentType; // 家长关系
    private String studentName; // 家长的小孩姓名
    /**
     * Unlike the other ids, the school id is a String.
     */
    private String schoolId; // 学校ID
    /**
     * Four separate image fields rather than a list, so a row holds at most four images.
     */
    private String imgUrl1; // 图片
    private String imgUrl2;
    private String imgUrl3;
    private String imgUrl4;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getRelayerID() {
        return relayerID;
    }

    public void setRelayerID(Integer relayerID) {
        this.relayerID = relayerID;
    }

    public Integer getRelayerType() {
        return relayerType;
    }

    public void setRelayerType(Integer relayerType) {
        this.relayerType = relayerType;
    }

    public String getRelayerName() {
        return relayerName;
    }

    public void setRelayerName(String relayerName) {
        this.relayerName = relayerName;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getImgUrl4() {
        return imgUrl4;
    }

    public void setImgUrl4(String imgUrl4) {
        this.imgUrl4 = imgUrl4;
    }
}
