/*
 * Reuses the attendance screen from AttendanceActivity with its own layout and title, but asks the
 * server for one day's temperature details instead of attendance. The methods below are hooks
 * overridden from that parent: they supply the request, the list adapter and what to do when the
 * reply is refused.
 */
package com.mivevel.edu.func.mywork.epidemic;

import android.view.View;

import com.mivevel.edu.R;
import com.mivevel.edu.adapter.AttendanceSearchAdapter;
import com.mivevel.edu.func.mychild.attend.AttendanceActivity;
import com.mivevel.edu.model.AttendanceRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;

/**
 * 疫情监控：选一天，看当天测温异常的学生；服务器不给看的显示“暂无权限查看”
 */
public class EpidemicMonitorActivity extends AttendanceActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_epidemic_monitor;
    }

    @Override
    protected String title() {
        return "疫情监控";
    }

    @Override
    protected AttendanceSearchAdapter newAdapter() {
        // The empty string and the 2 are passed through unchanged to the shared
        // AttendanceSearchAdapter, which interprets them.
        return new AttendanceSearchAdapter(this, mList, "", 2);
    }

    @Override
    protected Call<AttendanceRootBean> request(MgrService request, String token, String date) {
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        // School and teacher ids come from the logged-in teacher at Utils.USER_NUM and are sent as
        // strings by appending them to an empty string.
        return request.getTemperatureDetails(token, entity.getSchoolId() + "", entity.getId() + "", date);
    }

    @Override
    protected void onRefused(AttendanceRootBean body) {
        // This only reveals the no-permission view, and nothing here hides it again.
        findViewById(R.id.no_permission).setVisibility(View.VISIBLE);
    }
}
