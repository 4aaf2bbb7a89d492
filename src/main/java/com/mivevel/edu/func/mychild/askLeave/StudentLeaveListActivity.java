/*
 * Shows the logged-in child's leave records and opens AskLeaveActivity from the bar's right
 * button. Each refresh calls getStudentLeaves, which refills mList in place and notifies the
 * adapter that shares it. The first load starts at the end of onCreate, once the adapter is
 * attached. When the request screen returns RESULT_OK, the list is refreshed again so the new
 * record appears.
 */
package com.mivevel.edu.func.mychild.askLeave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.LeaveTake;
import com.mivevel.edu.model.LeaveTakeRootBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学生请假：小孩的请假记录和审批状态，右上角申请请假
 */
public class StudentLeaveListActivity extends AppCompatActivity {
    private static final String TAG = "StudentLeaveList";
    /**
     * Request code that ties onActivityResult back to the request screen.
     */
    private static final int REQUEST_ASK_LEAVE = 1;
    private XRecyclerView xry;
    private StudentLeaveAdapter adapter;
    /**
     * Created once and handed to the adapter, so later loads must clear and fill this object
     * rather than replace it.
     */
    private ArrayList<LeaveTake> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_leave_list);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("学生请假");
        navigationView.setRightViewVisible();
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivityForResult(new Intent(StudentLeaveListActivity.this, AskLeaveActivity.class), REQUEST_ASK_LEAVE);
            }
        });

        xry = findViewById(R.id.xry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getStudentLeaves();
            }

            @Override
            public void onLoadMore() {
                // All records come in one request, so loading more just ends the loading state at
                // once.
                xry.refreshComplete();
            }
        });
        adapter = new StudentLeaveAdapter(this, mList);
        xry.setAdapter(adapter);
        // Starts the first load after setAdapter, so the response has an adapter to notify.
        xry.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful submission returns RESULT_OK; backing out of the request screen leaves
        // the list as it is.
        if (requestCode == REQUEST_ASK_LEAVE && resultCode == RESULT_OK) {
            xry.refresh();
        }
    }

    private void getStudentLeaves() {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        // Ids are turned into strings by concatenation; the token comes from the "login"
        // preferences and is empty if absent.
        Utils.getMgrService().getStudentLeaveList(token, loginEntity.getStudentId() + "", loginEntity.getSchoolId() + "")
                .enqueue(new Callback<LeaveTakeRootBean>() {
                    @Override
                    public void onResponse(Call<LeaveTakeRootBean> call, Response<LeaveTakeRootBean> response) {
                        if (response.isSuccessful()) {
                            // Code 500 is handled as an invalid login and other non-200 codes show
                            // the server message. With 200 and non-null data the rows are swapped,
                            // while null data keeps the previous rows.
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(StudentLeaveListActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                mList.clear();
                                mList.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Reached on every response path, HTTP errors included, so the refresh
                        // indicator always stops.
                        xry.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<LeaveTakeRootBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        // A failed call keeps the old rows and only stops the indicator.
                        xry.refreshComplete();
                    }
                });
    }
}
