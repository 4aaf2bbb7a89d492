/*
 * Staff version of the class forum. It overrides the base screen's methods to post to and list the
 * class resolved for the signed-in staff member, and it reports poster type 0 with the staff id.
 * Both posting and listing stop with a toast when no class can be resolved.
 */
package com.mivevel.edu.func.mywork.classforum;

import android.content.Intent;

import com.mivevel.edu.func.mychild.classforum.AddPostingActivity;
import com.mivevel.edu.func.mychild.classforum.ClassForumActivity;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

/**
 * 班级论坛（教职工）：所带班级的帖子，点开可回复、删除回复或删除帖子，右上角发帖
 */
public class ClassPostingsActivity extends ClassForumActivity {

    @Override
    protected void addPosting() {
        Integer classId = getClassId(Utils.tLoginEntities.get(Utils.USER_NUM));
        if (classId == null) {
            ToastUtil.getInstance().show("您没有所带的班级");
            return;
        }
        Intent intent = new Intent(this, AddPostingActivity.class);
        // The class id is passed to AddPostingActivity as a string extra.
        intent.putExtra("classId", classId + "");
        startActivity(intent);
    }

    @Override
    protected int posterType() {
        // 0 is the staff code, matching the type extra that CPostingDetailsActivity reads.
        return 0;
    }

    @Override
    protected String posterId() {
        return Utils.tLoginEntities.get(Utils.USER_NUM).getId() + "";
    }

    /** 班主任的班级，否则所教的第一个班级 */
    private Integer getClassId(TeacherLoginEntity teacher) {
        // The homeroom class id is checked before the tclist. The first tclist entry's own classId
        // may also be null, which both callers treat the same as having no class.
        if (teacher.getClassId() != null) {
            return teacher.getClassId();
        }
        return teacher.getTclist() == null || teacher.getTclist().isEmpty() ? null : teacher.getTclist().get(0).getClassId();
    }

    @Override
    protected void getPostings(String page) {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer classId = getClassId(teacher);
        if (classId == null) {
            ToastUtil.getInstance().show("您没有所带的班级");
            // The spinner is stopped here because no request will be sent to end it.
            xry.refreshComplete();
            return;
        }
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        // The page comes from the caller while the size is fixed at "100", and the resulting call
        // is handed to the base class's showPostings.
        showPostings(Utils.getMgrService().getClassPostingsList(token, teacher.getSchoolId() + "", classId + "",
                page, "100"));
    }
}
