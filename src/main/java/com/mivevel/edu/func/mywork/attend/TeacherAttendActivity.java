/*
 * Reuses the attendance screen for the signed-in staff member by overriding three methods. It
 * supplies the title, builds the search adapter with the staff name and a type of 1, and requests
 * the teacher attendance records for the chosen date using the staff id and school id.
 */
package com.mivevel.edu.func.mywork.attend;

import com.mivevel.edu.adapter.AttendanceSearchAdapter;
import com.mivevel.edu.func.mychild.attend.AttendanceActivity;
import com.mivevel.edu.model.AttendanceRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;

/**
 * 校园签到：选一天，看自己当天在校门的签到记录
 */
public class TeacherAttendActivity extends AttendanceActivity {

    @Override
    protected String title() {
        return "校园签到";
    }

    @Override
    protected AttendanceSearchAdapter newAdapter() {
        return new AttendanceSearchAdapter(this, mList, Utils.tLoginEntities.get(Utils.USER_NUM).getStaffName(), 1);
    }

    @Override
    protected Call<AttendanceRootBean> request(MgrService request, String token, String date) {
        // Both ids come from the same login entity and are turned into strings with + "", because
        // the service method takes string parameters.
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        return request.getTeacherAttendRecords(token, entity.getId() + "", entity.getSchoolId() + "", date);
    }
}
