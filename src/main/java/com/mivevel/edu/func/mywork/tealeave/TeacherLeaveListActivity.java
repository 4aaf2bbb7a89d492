/*
 * Shows the logged-in teacher's leave records in a pull-to-refresh list, and its right navigation
 * button opens TeacherLeaveActivity to add a new request. initview attaches the loading listener
 * and an empty adapter, then calls refresh(), which triggers onRefresh and so the first fetch
 * through getTeacherLeaveList. Each successful response replaces the shared mList, reverses it and
 * installs a fresh adapter. Loading more fetches nothing; it only ends the loading state.
 */
package com.mivevel.edu.func.mywork.tealeave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveListAdapter;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfo;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 教师请假记录列表
 */
public class TeacherLeaveListActivity extends AppCompatActivity {
    private final static String TAG = "TeacherLeaveListActivity";
    private XRecyclerView listView;
    private LeaderLeaveListAdapter adapter;

    /**
     * Backing list handed to each adapter; it is cleared and refilled as a whole on every
     * successful refresh.
     */
    private List<TeacherLeaveInfo> mList = new ArrayList<>();

    private NavigationView navigationView;
    private int pageno = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave_list);

        navigationView = findViewById(R.id.nav);
        navigationView.setTitle("请假记录");
        navigationView.setRightViewVisible();
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                TeacherLeaveListActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(TeacherLeaveListActivity.this, TeacherLeaveActivity.class));
            }
        });

        mList.clear();
        listView =  findViewById(R.id.leaveRecord);
        initview();
    }

    private void initview() {
        XRecyclerViewTool.initLoadAndMore(TeacherLeaveListActivity.this, listView, "拼命加载中...", "加载完毕...", false);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTeacherLeaveList();
            }

            @Override
            public void onLoadMore() {
                // No second page is requested; calling refreshComplete just stops the indicator.
                listView.refreshComplete();
            }
        });

        // Placeholder adapter with an empty teacher name; it is replaced once data arrives.
        adapter = new LeaderLeaveListAdapter(this, mList, "", 1);
        listView.setAdapter(adapter);
        listView.refresh();
    }

    /**
     * 获取教师请假记录
     */
    public void getTeacherLeaveList() {
        // Uses the same teacher entity and saved-token lookup as the request form.
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer teacherId = entity.getId();
        Integer schoolId = entity.getSchoolId();
        String teacherName = entity.getStaffName();
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<TeacherLeaveInfoBean> callService = service.getTeacherLeaveList(token, teacherId, schoolId);
        callService.enqueue(new Callback<TeacherLeaveInfoBean>() {
            @Override
            public void onResponse(Call<TeacherLeaveInfoBean> call, Response<TeacherLeaveInfoBean> response) {
                Log.e(TAG, "成功" + response.code());
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // Code 500 runs the login-invalid handling; any other code with a non-null
                    // data list replaces the displayed records.
                    if (code == 500) {
                        Utils.displayLoginInvalid(TeacherLeaveListActivity.this);
                    } else {
                        List<TeacherLeaveInfo> list = response.body().getData();
                        if (list != null) {
                            mList.clear();
                            mList.addAll(list);
                            // Reverses the server's order, e.g. [A, B, C] becomes [C, B, A], so
                            // the last entry returned is shown first.
                            Collections.reverse(mList);
                            Log.e(TAG, "+mList.size() =  " + mList.size());
                            if (listView != null) {
                                // Creates a new adapter, this time carrying the teacher's name,
                                // and resets the layout manager each time data arrives.
                                adapter = new LeaderLeaveListAdapter(TeacherLeaveListActivity.this, mList, teacherName, 1);
                                listView.setLayoutManager(new LinearLayoutManager(TeacherLeaveListActivity.this));
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Runs on every response path, so the refresh indicator stops even when the code
                // is 500 or the data is null.
                listView.refreshComplete();
            }

            @Override
            public void onFailure(Call<TeacherLeaveInfoBean> call, Throwable t) {
                Log.e(TAG, "网络请求失败" + t.toString());
                // On failure the previous list stays on screen unchanged.
                listView.refreshComplete();
            }
        });
    }
}
