/*
 * Loads today's sign-in state for one class. It fills the shared ScoreAdapter with one row per
 * student and writes the signed-in, not-signed-in and on-leave totals into tv_count. The class id
 * and an optional display name come from intent extras; without a name, the title uses the
 * logged-in teacher's class. The request runs once in onCreate, and its rows are appended to
 * mList.
 */
package com.mivevel.edu.func.mywork.stuattend.signin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.exam.ScoreAdapter;
import com.mivevel.edu.model.teacher.StudentInfo;
import com.mivevel.edu.model.teacher.StudentInfoBean;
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
 * 班级签到：本班学生今天是否已签到
 */
public class ClassSignInActivity extends AppCompatActivity {
    private static final String TAG = "ClassSignInActivity";
    /**
     * The status code indexes STATES, COLORS and the counts, so it must lie in 0..2; a null status
     * counts as 0 (not signed in).
     */
    private static final String[] STATES = {"未签到", "已签到", "请假"};
    private static final String[] COLORS = {"#E53935", "#43A047", "#FB8C00"};
    /**
     * Each row is {name, state label, sign-in time, colour hex}.
     */
    private List<String[]> mList = new ArrayList<>();
    private RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_sign_in);
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        String className = getIntent().getStringExtra("className");
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle((className == null ? entity.getClassName() : className) + " 今日签到");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        lv = findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(new ScoreAdapter(this, mList));

        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // A missing classId extra is sent as "0"; the date uses the same helper as
        // ClassAttendActivity.
        Utils.getMgrService().getClassSignInDetailsNew(sp.getString(Utils.SP_TOKEN, ""), entity.getSchoolId() + "",
                getIntent().getIntExtra("classId", 0) + "", SchoolSignInActivity.getCurrentTime())
                .enqueue(new Callback<StudentInfoBean>() {
                    @Override
                    public void onResponse(Call<StudentInfoBean> call, Response<StudentInfoBean> response) {
                        // Unsuccessful HTTP responses are dropped without a message.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getCode() == 500) {
                            Utils.displayLoginInvalid(ClassSignInActivity.this);
                        } else if (response.body().getCode() != 200) {
                            ToastUtil.getInstance().show(response.body().getMsg());
                        } else if (response.body().getData() != null) {
                            int[] count = new int[3];
                            for (StudentInfo info : response.body().getData()) {
                                int status = info.getStatus() == null ? 0 : info.getStatus();
                                // For example, statuses [1, null, 2, 1] give count = {1, 2, 1} and
                                // the text "已签到 2   未签到 1   请假 1".
                                count[status]++;
                                // A missing sign-in time is shown as empty text.
                                mList.add(new String[]{info.getStudentName(), STATES[status],
                                        info.getAttendTime() == null ? "" : info.getAttendTime(), COLORS[status]});
                            }
                            ((TextView) findViewById(R.id.tv_count)).setText("已签到 " + count[1] + "   未签到 " + count[0] + "   请假 " + count[2]);
                            // The adapter is notified once, after all rows have been added.
                            lv.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentInfoBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                    }
                });
    }
}
