/*
 * Loads today's attendance for one class and turns each student into a row of name, state label,
 * arrival and departure text and a colour for the shared ScoreAdapter. The class id and an
 * optional class name come from intent extras; without a name, the title falls back to the
 * logged-in teacher's class name. When the response arrives, showAttend counts students per
 * status, finds the earliest arrival and the latest departure, writes these into the header and
 * refreshes the list.
 */
package com.mivevel.edu.func.mywork.stuattend;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.mivevel.edu.R;
import com.mivevel.edu.databinding.LayoutAttendanceTotalHeadBinding;
import com.mivevel.edu.func.mychild.exam.ScoreAdapter;
import com.mivevel.edu.func.mywork.stuattend.signin.SchoolSignInActivity;
import com.mivevel.edu.model.teacher.StudentAttendInfo;
import com.mivevel.edu.model.teacher.StudentAttendInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班级考勤：本班学生今天到校、离校时间，在校、迟到、请假人数
 */
public class ClassAttendActivity extends AppCompatActivity {
    private static final String TAG = "ClassAttendActivity";
    /**
     * STATES and COLORS are indexed by the server status code, so the status must lie in 0..3; a
     * null status counts as 0.
     */
    private static final String[] STATES = {"未到校", "在校", "迟到", "请假"};
    private static final String[] COLORS = {"#E53935", "#43A047", "#FB8C00", "#1E88E5"};
    /**
     * Each row holds name, state label, time text and a colour hex, in the order the rows for
     * ScoreAdapter are built.
     */
    private List<String[]> mList = new ArrayList<>();
    private RecyclerView lv;
    private LayoutAttendanceTotalHeadBinding head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_attend);
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        String className = getIntent().getStringExtra("className");
        NavigationView navigationView = findViewById(R.id.nav);
        // A missing className extra falls back to the teacher's own class name.
        navigationView.setTitle((className == null ? entity.getClassName() : className) + " 今日考勤");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        head = LayoutAttendanceTotalHeadBinding.bind(findViewById(R.id.head));
        lv = findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(new ScoreAdapter(this, mList));

        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // A missing classId extra is sent as "0"; the date comes from
        // SchoolSignInActivity.getCurrentTime().
        Utils.getMgrService().getClassAttendDetails(sp.getString(Utils.SP_TOKEN, ""), entity.getSchoolId() + "",
                getIntent().getIntExtra("classId", 0) + "", SchoolSignInActivity.getCurrentTime())
                .enqueue(new Callback<StudentAttendInfoBean>() {
                    @Override
                    public void onResponse(Call<StudentAttendInfoBean> call, Response<StudentAttendInfoBean> response) {
                        // Unsuccessful HTTP responses are dropped without a message, and network
                        // failures are only logged.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getCode() == 500) {
                            Utils.displayLoginInvalid(ClassAttendActivity.this);
                        } else if (response.body().getCode() != 200) {
                            ToastUtil.getInstance().show(response.body().getMsg());
                        } else if (response.body().getData() != null) {
                            showAttend(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentAttendInfoBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                    }
                });
    }

    private void showAttend(List<StudentAttendInfo> list) {
        int[] count = new int[4];
        String first = null, last = null;
        for (StudentAttendInfo info : list) {
            int status = info.getStatus() == null ? 0 : info.getStatus();
            // For example, statuses [1, 2, 0, 1] give count = {1, 2, 1, 0}.
            count[status]++;
            String in = info.getInTime() == null ? "--" : info.getInTime();
            String out = info.getOutTime() == null ? "--" : info.getOutTime();
            mList.add(new String[]{info.getStudentName(), STATES[status], "到校 " + in + "   离校 " + out, COLORS[status]});
            // Times are compared as strings, which orders them correctly while they share one
            // fixed-width format, such as "07:45" coming before "08:02".
            if (info.getInTime() != null && (first == null || info.getInTime().compareTo(first) < 0)) {
                first = info.getInTime();
            }
            if (info.getOutTime() != null && (last == null || info.getOutTime().compareTo(last) > 0)) {
                last = info.getOutTime();
            }
        }
        // Students at school are those marked in school plus those marked late; with the counts
        // above, the header shows 3 at school, 1 late and 0 on leave.
        head.tvSchool.setText((count[1] + count[2]) + "");
        head.tvLate.setText(count[2] + "");
        head.tvLeave.setText(count[3] + "");
        head.tvStartTime.setText(first == null ? "--" : first);
        head.tvEndTime.setText(last == null ? "--" : last);
        // Rows are appended without clearing; this is safe because the load runs only once, from
        // onCreate.
        lv.getAdapter().notifyDataSetChanged();
    }
}
