/*
 * Describes one row of the teacher's parent message list, delivered in PLmsgListDataBean: which
 * parent and student the thread belongs to, a preview of the latest message with its time, and
 * whether anything is unread. All fields are boxed or string values with plain accessors and no
 * checks.
 */
package com.mivevel.edu.model.teacher;

/**
 * A parent who wrote to the teacher, with the unread mark.
 */
public class PLmsgListData {
    private Integer parentId; // 家长ID
    private Integer parentType; // 家长关系
    private Integer studentId; // 学生ID
    private String studentName; // 学生姓名
    private String lastMsg; // 最新留言
    private String dateTime; // 最新留言时间
    /**
     * Read as 1 for unread and 0 for none; being an Integer it can also be null, so guard against
     * null before unboxing or compare with equals.
     */
    private Integer flag; // 是否有未读 0无 1有

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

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

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
