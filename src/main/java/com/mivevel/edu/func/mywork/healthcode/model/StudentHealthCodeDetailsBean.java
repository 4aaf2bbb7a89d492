package com.mivevel.edu.func.mywork.healthcode.model;

import com.mivevel.edu.model.Generic;

import java.util.List;

/**
 * Reply of app/getStudentHealthCodeDetails: the records of a child's family.
 */
public class StudentHealthCodeDetailsBean extends Generic<List<StudentHealthCodeDetails>> {
}
