package com.mivevel.edu.func.mywork.healthcode.model;

import com.mivevel.edu.model.Generic;

/**
 * Reply of app/getStaffHealthCodeDetails: a staff member's health-code record.
 */
public class StaffHealthCodeInfoBean extends Generic<StudentHealthCodeInfo> {
}
