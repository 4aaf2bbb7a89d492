package com.mivevel.edu.func.mywork.attend.model;

import com.mivevel.edu.model.Generic;

import java.util.List;

/**
 * Reply of teacher/getDepartmentDayAttends: a department's attendance on a day.
 */
public class DepartmentDayAttendInfoBean extends Generic<List<StaffDayAttendInfo>> {
}
