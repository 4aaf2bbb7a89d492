package com.mivevel.edu.func.mywork.tealeave.model;

import com.mivevel.edu.model.Generic;

import java.util.List;

/**
 * Reply of the staff leave lists.
 */
public class TeacherLeaveInfoBean extends Generic<List<TeacherLeaveInfo>> {
}
