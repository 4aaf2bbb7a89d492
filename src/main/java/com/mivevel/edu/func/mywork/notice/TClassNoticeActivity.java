/*
 * Reuses the staff notice list in class mode by making isClass() return true.
 */
package com.mivevel.edu.func.mywork.notice;

/**
 * 班级通知（教职工）：自己发给各班的通知，可删除，右上角发布新通知到所选的班级
 */
public class TClassNoticeActivity extends TSchoolNoticeActivity {

    @Override
    protected boolean isClass() {
        return true;
    }
}
