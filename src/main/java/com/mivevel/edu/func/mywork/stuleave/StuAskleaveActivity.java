/*
 * Shows the logged-in teacher's class student leave requests, split into pending, approved and
 * refused tabs. getLeaves fetches the full list into allList, and showList filters it by the
 * selected tab into mList and installs a fresh adapter. Pending rows get LeaveCheckAdapter, whose
 * taps go to checkLeave, while the other tabs use the read-only StudentLeaveAdapter. A successful
 * approval, or RESULT_OK back from TeaAskLeaveActivity, calls xry.refresh(). That runs onRefresh
 * and so getLeaves again, letting the decided request move to its new tab.
 */
package com.mivevel.edu.func.mywork.stuleave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveAdapter;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveCheckAdapter;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LeaveTake;
import com.mivevel.edu.model.LeaveTakeRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学生请假：本班的请假申请，按待审批、已同意、已拒绝分开；待审批的可同意或拒绝；右上角代学生请假
 */
public class StuAskleaveActivity extends AppCompatActivity {
    private static final String TAG = "StuAskleaveActivity";
    private static final int REQUEST_ASK_LEAVE = 1;
    /**
     * Tab order is the state code: indexes 0, 1 and 2 are matched against each leave's checkType,
     * so reordering this array changes which requests each tab shows.
     */
    private final int[] tabs = {R.id.tv_pending, R.id.tv_agreed, R.id.tv_refused};
    /**
     * Selected tab; it starts at 0 so the screen opens on the pending requests.
     */
    private int checkState = 0;
    /**
     * allList keeps the last full server reply and mList the current tab's subset. mList is the
     * same list object handed to each adapter and is cleared and refilled in place.
     */
    private List<LeaveTake> allList = new ArrayList<>();
    private List<LeaveTake> mList = new ArrayList<>();
    private XRecyclerView xry;
    private MgrService request;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_askleave);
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
                startActivityForResult(new Intent(StuAskleaveActivity.this, TeaAskLeaveActivity.class), REQUEST_ASK_LEAVE);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int state = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkState = state;
                    showList();
                }
            });
        }
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        token = sp.getString(Utils.SP_TOKEN, "");
        request = Utils.getMgrService();

        xry = findViewById(R.id.xry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getLeaves();
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more only stops the footer spinner.
                xry.refreshComplete();
            }
        });
        // Installs an adapter for the empty lists before refresh starts the first fetch.
        showList();
        xry.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed request from the leave form reloads the list; a cancelled one leaves it
        // as it is.
        if (requestCode == REQUEST_ASK_LEAVE && resultCode == RESULT_OK) {
            xry.refresh();
        }
    }

    /** 当前选项卡的请假列表 */
    private void showList() {
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) findViewById(tabs[i])).setTextColor(i == checkState ? 0xFF1E88E5 : 0xFF616161);
        }
        mList.clear();
        for (LeaveTake leave : allList) {
            // Requests with a null checkType match no tab and are never shown.
            if (leave.getCheckType() != null && leave.getCheckType() == checkState) {
                mList.add(leave);
            }
        }
        if (checkState == 0) {
            LeaveCheckAdapter adapter = new LeaveCheckAdapter(this, mList);
            adapter.setOnLeaveCheckResultListener(new LeaderLeaveCheckAdapter.OnLeaveCheckResultListener() {
                @Override
                public void setOnLeaveCheckResultListener(int position, int checkResult) {
                    // The position indexes mList as it stands at tap time, which is the pending
                    // subset this adapter was built with.
                    checkLeave(mList.get(position), checkResult);
                }
            });
            xry.setAdapter(adapter);
        } else {
            xry.setAdapter(new StudentLeaveAdapter(this, mList));
        }
    }

    private void getLeaves() {
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        request.getClassStudentLeaveList(token, entity.getId() + "", entity.getClassId(), entity.getSchoolId() + "")
                .enqueue(new Callback<LeaveTakeRootBean>() {
                    @Override
                    public void onResponse(Call<LeaveTakeRootBean> call, Response<LeaveTakeRootBean> response) {
                        if (response.isSuccessful()) {
                            // Code 500 means the login has expired, and any other non-200 code
                            // shows the server message. allList is replaced only on 200 with
                            // non-null data, so a failed fetch leaves the previous lists on
                            // screen.
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(StuAskleaveActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                allList.clear();
                                allList.addAll(response.body().getData());
                                showList();
                            }
                        }
                        // Called on every outcome so the pull-to-refresh header never stays
                        // spinning.
                        xry.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<LeaveTakeRootBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        xry.refreshComplete();
                    }
                });
    }

    private void checkLeave(LeaveTake leave, int checkResult) {
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        // Sends the school id, teacher id, leave id and the result, 1 to approve or 2 to refuse,
        // all as strings.
        request.checkStudentLeave(token, entity.getSchoolId() + "", entity.getId() + "", leave.getId() + "", checkResult + "")
                .enqueue(new Callback<Generic>() {
                    @Override
                    public void onResponse(Call<Generic> call, Response<Generic> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(StuAskleaveActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else {
                                ToastUtil.getInstance().show("审批成功");
                                // Refetches instead of editing the lists locally, so the tabs
                                // reflect the server's new state.
                                xry.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        ToastUtil.getInstance().show("网络请求失败！！！");
                    }
                });
    }
}
