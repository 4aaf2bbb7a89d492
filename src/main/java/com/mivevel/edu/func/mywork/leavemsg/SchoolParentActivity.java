/*
 * Reuses ContactParentActivity as it is, except that its startClass hook returns null for every
 * teacher.
 */
package com.mivevel.edu.func.mywork.leavemsg;

import com.mivevel.edu.model.teacher.TeacherClassInfo;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;

/**
 * 家长通讯录：老师的任课班级 → 班级的学生 → 学生的家长与电话
 */
public class SchoolParentActivity extends ContactParentActivity {

    @Override
    protected TeacherClassInfo startClass(TeacherLoginEntity teacher) {
        return null;
    }
}
