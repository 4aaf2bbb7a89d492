package com.mivevel.edu.func.mywork.attend.model;

import com.mivevel.edu.model.Generic;

/**
 * Reply of teacher/getDayAttendInfo: a staff member's attendance on a day.
 */
public class StaffDayAttendInfoBean extends Generic<StaffDayAttendInfo> {
}
