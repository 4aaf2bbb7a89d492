/*
 * Holds one call record as plain fields, each with a getter and a setter. Nothing here checks or
 * converts values, so every field is null until it is set.
 */
package com.mivevel.edu.model;

/**
 * One phone-booth call of a child.
 */
public class DialRecord {
    private Integer id; // 记录ID
    private String callName; // 通话对象
    private String phoneNumber; // 号码
    private String dialTime; // 通话时间
    /**
     * Whole seconds kept as an Integer rather than an int, so a record with no length reads back
     * as null, not 0.
     */
    private Integer duration; // 通话时长(秒)
    /**
     * An Integer code rather than a boolean, so a test for a missed call must compare with 1 and
     * must allow for null.
     */
    private Integer missed; // 是否未接 0已接通 1未接

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDialTime() {
        return dialTime;
    }

    public void setDialTime(String dialTime) {
        this.dialTime = dialTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getMissed() {
        return missed;
    }

    public void setMissed(Integer missed) {
        this.missed = missed;
    }
}
