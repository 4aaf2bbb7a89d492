/*
 * Lets a school leader review staff leave requests across three tabs: pending, approved and
 * rejected. loadLeaveCheckData fetches the school's leave list, reverses its order and sorts the
 * entries into three lists by their check type. setTitleShow switches the tab indicators and sets
 * a fresh adapter, which setListAdapter chooses by checkState. On the pending tab, each item's
 * approve or reject action goes through uploadLeaveCheck. On success, that method moves the entry
 * locally from the pending list to the approved or rejected list. isShow and checkState must be
 * set before setTitleShow runs, since it reads both, and onRestart reloads everything from the
 * server.
 */
package com.mivevel.edu.func.mywork.tealeave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.LeaderCheckAttendActivity;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveCheckAdapter;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveListAdapter;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfo;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfoBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请假审核
 */
public class LeaderLeaveActivity extends AppCompatActivity {
    private static final String TAG = "LeaderLeaveActivity";
    private XRecyclerView listView;
    private NavigationView navigationView;
    /**
     * Underline views marking the selected tab; setTitleShow makes one of them visible and hides
     * the other two.
     */
    private View v_leave_check, v_leave_select, v_leave_pass;
    /**
     * True only while the pending tab is selected; setTitleShow reads it.
     */
    private boolean isShow = false;
    /**
     * Selected tab: 0 is pending, 1 approved, 2 rejected. setListAdapter uses it to choose the
     * list and adapter.
     */
    private int checkState = 0;

    private LeaderLeaveCheckAdapter teacherLeaveAdapter;
    private LeaderLeaveListAdapter teaSelectOrPassAdapter;

    /**
     * Leave requests split by check type: this one holds type 0 (pending), the next type 1
     * (approved), the last type 2 (rejected).
     */
    private List<TeacherLeaveInfo> leaveCheckList = new ArrayList<>();
    private List<TeacherLeaveInfo> leaveSelectList = new ArrayList<>();
    private List<TeacherLeaveInfo> leavePassList = new ArrayList<>();
    /**
     * Set once the server answers the leave-list request with code 200.
     */
    private boolean isLeader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_leave);
        navigationView = (NavigationView) super.findViewById(R.id.nav);
        navigationView.setTitle("教职工请假");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right button opens the attendance review screen; it is made visible only
                // after a successful leave-list load.
                startActivity(new Intent(LeaderLeaveActivity.this, LeaderCheckAttendActivity.class));
            }
        });
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Start on the pending tab before the first load arrives.
        isShow = true;
        checkState = 0;
        listView = findViewById(R.id.xry);
        // Pull refresh and load-more are off; data is reloaded through loadLeaveCheckData instead.
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
        v_leave_check = findViewById(R.id.v_leave_check);
        v_leave_select = findViewById(R.id.v_leave_select);
        v_leave_pass = findViewById(R.id.v_leave_pass);
        findViewById(R.id.ry_leave_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click sets isShow and checkState before setTitleShow, because
                // setTitleShow and setListAdapter read them to build the right list.
                isShow = true;
                checkState = 0;
                setTitleShow(R.id.ry_leave_check);
            }
        });
        findViewById(R.id.ry_leave_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = false;
                checkState = 1;
                setTitleShow(R.id.ry_leave_select);
            }
        });
        findViewById(R.id.ry_leave_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = false;
                checkState = 2;
                setTitleShow(R.id.ry_leave_pass);
            }
        });
        // The list gets its first adapter only when setTitleShow runs, either from a tab click or
        // from stuLeaveDataProcess finding a pending request.
        loadLeaveCheckData();
    }

    /**
     * 选项卡切换展示
     */
    private void setTitleShow(int resId) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (resId) {
            case R.id.ry_leave_check:
                v_leave_check.setVisibility(View.VISIBLE);
                v_leave_select.setVisibility(View.INVISIBLE);
                v_leave_pass.setVisibility(View.INVISIBLE);
                // Only the pending tab shows the center bar and first divider; the other tabs hide
                // them with GONE so they take no space.
                findViewById(R.id.ly_center).setVisibility(View.VISIBLE);
                findViewById(R.id.v_line1).setVisibility(View.VISIBLE);
                break;
            case R.id.ry_leave_select:
                v_leave_check.setVisibility(View.INVISIBLE);
                v_leave_select.setVisibility(View.VISIBLE);
                v_leave_pass.setVisibility(View.INVISIBLE);
                findViewById(R.id.ly_center).setVisibility(View.GONE);
                findViewById(R.id.v_line1).setVisibility(View.GONE);
                break;
            case R.id.ry_leave_pass:
                v_leave_check.setVisibility(View.INVISIBLE);
                v_leave_select.setVisibility(View.INVISIBLE);
                v_leave_pass.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_center).setVisibility(View.GONE);
                findViewById(R.id.v_line1).setVisibility(View.GONE);
                break;
        }
        if (isShow) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_center);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tab_layout);
        }
        // A new layout manager and adapter are set on every switch, so the displayed adapter
        // always wraps the list for the current checkState.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(setListAdapter());
        listView.refresh();
    }

    /**
     * 选项卡，设置适配器
     */
    private RecyclerView.Adapter setListAdapter() {
        // Stays null if checkState is outside 0–2.
        RecyclerView.Adapter baseAdapter = null;
        if (checkState == 0) {
            teacherLeaveAdapter = new LeaderLeaveCheckAdapter(LeaderLeaveActivity.this, leaveCheckList);
            teacherLeaveAdapter.setOnLeaveCheckResultListener(new LeaderLeaveCheckAdapter.OnLeaveCheckResultListener() {
                @Override
                public void setOnLeaveCheckResultListener(int position, int checkResult) {
                    // Maps the clicked row back to its request in leaveCheckList and sends the
                    // row's position along, so a successful reply can remove it.
                    TeacherLeaveInfo leaveInfo = leaveCheckList.get(position);
                    uploadLeaveCheck(leaveInfo.getId(), checkResult, position);
                }
            });
            baseAdapter = teacherLeaveAdapter;
        }
        if (checkState == 1) {
            // The approved and rejected tabs share one adapter type, fed with different lists.
            teaSelectOrPassAdapter = new LeaderLeaveListAdapter(LeaderLeaveActivity.this, leaveSelectList,"",0);
            baseAdapter = teaSelectOrPassAdapter;
        }
        if (checkState == 2) {
            teaSelectOrPassAdapter = new LeaderLeaveListAdapter(LeaderLeaveActivity.this, leavePassList,"",0);
            baseAdapter = teaSelectOrPassAdapter;
        }
        return baseAdapter;
    }

    //初始化数据
    private void loadLeaveCheckData() {
        //老师信息
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer classId = teacherLoginEntity.getClassId();
        Integer schoolId = teacherLoginEntity.getSchoolId();
        Log.e(TAG, "classId = " + classId);
        SharedPreferences sp = LeaderLeaveActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);
        String Token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // Requests the school's staff leave list, identified by the leader's staff id and school
        // id sent as strings.
        Call<TeacherLeaveInfoBean> call = mgrService.getSchoolTeacherLeaveList(Token, teacherLoginEntity.getId() + "", schoolId + "");
        call.enqueue(new Callback<TeacherLeaveInfoBean>() {
            @Override
            public void onResponse(Call<TeacherLeaveInfoBean> call, Response<TeacherLeaveInfoBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    Log.e(TAG, "成功" + code);
                    // 500 means the login expired, 200 is success, and any other code shows the
                    // server's message.
                    if (code == 500) {
                        Utils.displayLoginInvalid(LeaderLeaveActivity.this);
                    } else if (code == 200) {
                        isLeader = true;
                        // Success also reveals the navigation bar's right button.
                        navigationView.setRightViewVisible();
                        if (response.body().getData() != null) {
                            List<TeacherLeaveInfo> leaveInfos = new ArrayList<>();
                            leaveInfos.addAll(response.body().getData());
                            // The server order is reversed before splitting, so the server's last
                            // entry comes first in each tab.
                            Collections.reverse(leaveInfos);
                            Log.e(TAG, "+mList.size() =  " + leaveInfos.size());
                            if (listView != null) {
                                stuLeaveDataProcess(leaveInfos);
                            }
                        }
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherLeaveInfoBean> call, Throwable t) {
                Log.e(TAG, "成功" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！！！");
            }
        });
    }

    /**
     * 数据集合处理
     *
     * @param leaveInfoBean 集合对象
     */
    private void stuLeaveDataProcess(List<TeacherLeaveInfo> leaveInfoBean) {
        // All three lists are cleared first, so a reload replaces their contents rather than
        // appending.
        leaveCheckList.clear();
        //已同意的请假申请
        leaveSelectList.clear();
        //已拒绝的请假申请
        leavePassList.clear();
        for (int i = 0; i < leaveInfoBean.size(); i++) {
            TeacherLeaveInfo leaveInfo = leaveInfoBean.get(i);
            Integer status = leaveInfo.getCheckType();
            // Each pending entry switches the display to the pending tab; if none is pending, the
            // current adapter is only notified below.
            if (status == 0) {
                //待审核
                leaveCheckList.add(leaveInfo);
                isShow = true;
                checkState = 0;
                setTitleShow(R.id.ry_leave_check);
            }
            if (status == 1) {
                //同意
                leaveSelectList.add(leaveInfo);
            }
            if (status == 2) {
                //拒绝
                leavePassList.add(leaveInfo);
            }
        }
        // getAdapter is null until setTitleShow has run at least once.
        if (listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * 上传审核结果
     */
    private void uploadLeaveCheck(int leaveId, final int leaveState, final int position) {
        //老师信息
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        // Sends the decision for leaveId. leaveState becomes the new check type: 1 is counted as
        // approval and any other value as rejection in the toast and list move. position is the
        // row in leaveCheckList to move on success.
        Integer staffId = teacherLoginEntity.getId();
        Integer schoolId = teacherLoginEntity.getSchoolId();
        SharedPreferences sp = LeaderLeaveActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);
        String accessToken = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<Generic> call = mgrService.checkTeacherLeave(accessToken, schoolId, staffId, leaveId, leaveState);
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                Log.e(TAG, "成功" + response.code());
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(LeaderLeaveActivity.this);
                    } else if (code == 200) {
                        ToastUtil.getInstance().show(leaveState == 1 ? "已同意请假申请" : "已拒绝请假申请");
                        // The entry is taken out at the position captured when the button was
                        // tapped and given the new check type before it joins the approved or
                        // rejected list.
                        TeacherLeaveInfo leaveInfo = leaveCheckList.get(position);
                        leaveCheckList.remove(position);
                        leaveInfo.setCheckType(leaveState);
                        if (leaveState == 1) {
                            leaveSelectList.add(leaveInfo);
                            setTitleShow(R.id.ry_leave_select);
                        } else {
                            leavePassList.add(leaveInfo);
                            setTitleShow(R.id.ry_leave_pass);
                        }
                        // The last call leaves the pending tab selected after the target tab has
                        // been rebuilt.
                        setTitleShow(R.id.ry_leave_check);
                    } else {//请求失败
                        String msg = response.body().getMsg();
                        ToastUtil.getInstance().show(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "成功" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！！！");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "1111111111111111111111");
        // Reloads from the server whenever the activity returns from being stopped, such as coming
        // back from the attendance screen.
        loadLeaveCheckData();
    }
}
