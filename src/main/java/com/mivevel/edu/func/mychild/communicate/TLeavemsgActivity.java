/*
 * Fills ChatActivity's hooks for one parent–teacher message thread; the "isParent" extra decides
 * which side is using it. initIds takes the current side's ids from its login and the other side's
 * id from the intent. pageCall and sendCall then use those ids with the inherited str_token.
 */
package com.mivevel.edu.func.mychild.communicate;

import com.mivevel.edu.func.mychild.leaveMsg.ChatActivity;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.PLeaveMsgsBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;

/**
 * 家长与老师的留言对话，家长和老师共用（"isParent"）：家长端传 staffId，老师端传 parentId；
 * 下拉加载更早的留言，回复文字留言
 */
public class TLeavemsgActivity extends ChatActivity {
    private boolean isParent;
    private String schoolId;
    private String parentId;
    private int staffId;

    @Override
    protected void initIds() {
        // A missing extra means parent mode.
        isParent = getIntent().getBooleanExtra("isParent", true);
        if (isParent) {
            LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
            schoolId = loginEntity.getSchoolId();
            parentId = loginEntity.getParentId();
            // A missing staffId extra gives 0.
            staffId = getIntent().getIntExtra("staffId", 0);
        } else {
            TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
            schoolId = teacher.getSchoolId() + "";
            parentId = getIntent().getIntExtra("parentId", 0) + "";
            staffId = teacher.getId();
        }
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected int mySendType() {
        // Send type 0 for a parent, 1 for a teacher.
        return isParent ? 0 : 1;
    }

    @Override
    protected Call<PLeaveMsgsBean> pageCall(String page) {
        // staffId is passed twice, once as a string and once as an int; pages hold 20 messages.
        return Utils.getMgrService().getParentLmsgkDetails(str_token, schoolId, parentId, staffId + "", staffId,
                page, "20");
    }

    @Override
    protected Call<Generic> sendCall(String text) {
        // The parent side uses the reply-to-teacher endpoint and the teacher side the
        // reply-to-parent endpoint, with the same ids and fixed "0" arguments.
        return isParent
                ? Utils.getMgrService().replayTeacherLmsg(str_token, schoolId, parentId, staffId + "", "0", "0", text)
                : Utils.getMgrService().replayParentLmsg(str_token, schoolId, parentId, staffId + "", "0", "0", text);
    }
}
