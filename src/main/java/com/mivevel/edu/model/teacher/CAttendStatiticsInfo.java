/*
 * Holds the combined sign-in counts for a whole school, grade or department next to the per-class
 * AttendStatistics rows in data, and is itself the data payload of AttendStatisticsBean. The
 * summary fields and the row list are set separately, so nothing here keeps the totals in step
 * with the rows.
 */
package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Sign-in totals of a school, grade or department, with one row per class.
 */
public class CAttendStatiticsInfo {
    private Integer total; // 总人数
    private Integer signin; // 已签到
    private Integer nosignin; // 未签到
    private Integer leave; // 请假
    private List<AttendStatistics> data; // 各班统计

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSignin() {
        return signin;
    }

    public void setSignin(Integer signin) {
        this.signin = signin;
    }

    public Integer getNosignin() {
        return nosignin;
    }

    public void setNosignin(Integer nosignin) {
        this.nosignin = nosignin;
    }

    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public List<AttendStatistics> getData() {
        return data;
    }

    public void setData(List<AttendStatistics> data) {
        this.data = data;
    }
}
