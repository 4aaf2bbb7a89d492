package com.mivevel.edu.func.mywork.healthcode.model;

import com.mivevel.edu.model.Generic;

import java.util.List;

/**
 * Reply of the class and department health-code lists.
 */
public class StudentHealthCodeInfoBean extends Generic<List<StudentHealthCodeInfo>> {
}
