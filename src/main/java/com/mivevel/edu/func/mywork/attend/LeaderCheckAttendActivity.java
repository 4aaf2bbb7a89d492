/*
 * Lets a leader review staff attendance make-up requests in three tabs: status 0 (pending), status
 * 1 and status 2. getStaffRecoverSignList fetches every request for the leader's school and staff
 * id, reverses the order, and stuLeaveDataProcess splits the rows into three lists by status. A
 * tab click sets checkState and isShow, then setTitleShow moves the tab indicator and binds a
 * fresh adapter for that list through setListAdapter. A decision on a pending row goes through
 * uploadLeaveCheck, which on success moves the row out of the pending list and into the list for
 * its new status. The list is fetched again in onRestart.
 */
package com.mivevel.edu.func.mywork.attend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.adapter.RecoverSignCheckAdapter;
import com.mivevel.edu.func.mywork.attend.adapter.RecoverSignListAdapter;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfo;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfoBean;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveCheckAdapter;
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
 * 文件名称: 签到表审批类
 */
public class LeaderCheckAttendActivity extends AppCompatActivity {

    private static final String TAG = "LeaderCheckAttendActivity";
    private NavigationView navigationView;
    private XRecyclerView listView;
    /**
     * True only while the pending tab is chosen; each tab click sets it together with checkState.
     */
    private boolean isShow = false;
    private View v_leave_check,v_leave_select,v_leave_pass;
    /**
     * setListAdapter reads this to pick the list and adapter, so it must be set before
     * setTitleShow is called; a value outside 0 to 2 would bind a null adapter.
     */
    private int checkState = 0;//当前选择的是 待审核0 已审核1 未通过2
    /**
     * Rows with status 0; positions reported by the pending adapter are indexes into this list.
     */
    private List<RecoverSignInfo> signCheckList = new ArrayList<>();
    /**
     * Rows with status 1, shown when the ry_leave_select tab is chosen.
     */
    private List<RecoverSignInfo> signSelectList = new ArrayList<>();
    /**
     * Rows with status 2, shown when the ry_leave_pass tab is chosen.
     */
    private List<RecoverSignInfo> signPassList = new ArrayList<>();
    private RecoverSignCheckAdapter teacherLeaveAdapter;
    /**
     * Shared by both non-pending tabs and replaced each time one of them is chosen.
     */
    private RecoverSignListAdapter teaSelectOrPassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_check_attend);
        navigationView = (NavigationView) this.findViewById(R.id.nav);
        navigationView.setTitle("考勤补签");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                LeaderCheckAttendActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        initView();
    }

    /**
     * Starts in the pending-tab state and fires the first fetch; pull-refresh and load-more are
     * turned off, so new data only arrives from here and from onRestart.
     */
    private void initView() {
        isShow = true;
        checkState = 0;
        listView = (XRecyclerView) findViewById(R.id.xry);
        listView.setPullRefreshEnabled(false);//禁止上拉下拉
        listView.setLoadingMoreEnabled(false);
        v_leave_check = findViewById(R.id.v_leave_check);
        v_leave_select = findViewById(R.id.v_leave_select);
        v_leave_pass = findViewById(R.id.v_leave_pass);
        findViewById(R.id.ry_leave_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        getStaffRecoverSignList();
    }

    /**
     * Shows the indicator of the chosen tab and hides the other two; the ly_center block and the
     * v_line1 divider are visible only on the pending tab. The adapter that gets bound comes from
     * checkState, not from resId, so resId only changes what the tabs look like.
     */
    private void setTitleShow(int resId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (resId) {
            case R.id.ry_leave_check:
                v_leave_check.setVisibility(View.VISIBLE);
                v_leave_select.setVisibility(View.INVISIBLE);
                v_leave_pass.setVisibility(View.INVISIBLE);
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
            params.addRule(RelativeLayout.BELOW, R.id.ly_center);
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.tab_layout);
        }
        // A new layout manager and adapter are set on every switch, so each tab shows its list as
        // it stands at that moment.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(setListAdapter());
        listView.refresh();
    }

    /**
     * Builds a new adapter over the list that matches checkState; only the pending adapter can
     * report decisions.
     */
    private RecyclerView.Adapter setListAdapter() {
        RecyclerView.Adapter adapter = null;
        if (checkState == 0) {
            teacherLeaveAdapter = new RecoverSignCheckAdapter(this, signCheckList);
            // The callback hands over the row position and the chosen state; uploadLeaveCheck
            // treats state 1 as approval and any other value as refusal.
            teacherLeaveAdapter.setOnLeaveCheckResultListener(new LeaderLeaveCheckAdapter.OnLeaveCheckResultListener() {
                @Override
                public void setOnLeaveCheckResultListener(int clickPosition, int state) {
                    uploadLeaveCheck(state, clickPosition);
                }
            });
            adapter = teacherLeaveAdapter;
        }
        if (checkState == 1) {
            teaSelectOrPassAdapter = new RecoverSignListAdapter(this, signSelectList,"",0);
            adapter = teaSelectOrPassAdapter;
        }
        if (checkState == 2) {
            teaSelectOrPassAdapter = new RecoverSignListAdapter(this, signPassList,"",0);
            adapter = teaSelectOrPassAdapter;
        }
        return adapter;
    }

    //获取后台数据
    private void getStaffRecoverSignList() {
        // The teacher comes from the shared login table at USER_NUM, and the token is read from
        // the "login" preferences, defaulting to an empty string when none is stored.
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer classId = teacher.getClassId();
        Integer schoolNo = teacher.getSchoolId();
        Log.e(TAG, "classId = " + classId);
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        // Asks by school and the leader's staff id; classId is only logged.
        Call<RecoverSignInfoBean> call = service.getStaffRecoverSignList(token, schoolNo, teacher.getId());
        call.enqueue(new Callback<RecoverSignInfoBean>() {
            @Override
            public void onResponse(Call<RecoverSignInfoBean> call, Response<RecoverSignInfoBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    Log.e(TAG, "成功" + code);
                    // A body code of 500 is treated as an expired login and passed to
                    // displayLoginInvalid; a null data field leaves the three lists unchanged.
                    if (code == 500) {
                        Utils.displayLoginInvalid(LeaderCheckAttendActivity.this);
                    } else if (response.body().getData() != null) {
                        List<RecoverSignInfo> mList = new ArrayList<>();
                        mList.addAll(response.body().getData());
                        // Example: a reply in the order A, B, C is split in the order C, B, A.
                        Collections.reverse(mList);//拿到集合，将其反转
                        Log.e(TAG, "+mList.size() =  " + mList.size());
                        // Guards the split, which ends by reading listView's adapter.
                        if(listView!=null){
                            stuLeaveDataProcess(mList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RecoverSignInfoBean> call, Throwable t) {
                Log.e(TAG, "成功" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
    /**
     * Rebuilds all three lists from scratch. Each row with status 0 forces the view back to the
     * pending tab, so any refresh that finds pending work lands there. With no pending rows the
     * current tab stays and only its adapter is notified. Example: statuses [2, 0, 1] put one row
     * in each list and select the pending tab.
     */
    private void stuLeaveDataProcess(List<RecoverSignInfo> mList) {
        signCheckList.clear();
        signSelectList.clear();
        signPassList.clear();
        for (int i = 0; i < mList.size(); i++) {
            RecoverSignInfo bean = mList.get(i);
            if (bean.getStatus() == 0) {//0是待审核，1是已同意，2是不同意
                signCheckList.add(bean);
                isShow = true;
                checkState = 0;
                setTitleShow(R.id.ry_leave_check);
            }
            if (bean.getStatus() == 1) {
                signSelectList.add(bean);
            }
            if (bean.getStatus() == 2) {
                signPassList.add(bean);
            }
        }
        // Needed for the case with no pending rows, where no new adapter was bound.
        if (listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    //每次审核之后，将审核结果上传到服务器
    private void uploadLeaveCheck(int state, int clickPosition) {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer staffId = teacher.getId();
        Integer schoolNo = teacher.getSchoolId();
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");

        // The row is read before the call so the request carries its values.
        RecoverSignInfo bean = signCheckList.get(clickPosition);
        Integer signId = bean.getId();
        String attendDate = bean.getAttendDate();
        Integer point = bean.getPoint();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<Generic> call = service.checkStaffRecoverSign(token, schoolNo, staffId, signId, state, attendDate, point);
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                Log.e(TAG, "成功" + response.code());
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // 500 means an expired login; 200 applies the decision locally; any other code
                    // shows the server's message.
                    if (code == 500) {
                        Utils.displayLoginInvalid(LeaderCheckAttendActivity.this);
                    } else if (code == 200) {
                        String msg = state == 1 ? "已同意请假申请" : "已拒绝请假申请";
                        ToastUtil.getInstance().show(msg);
                        // The row is looked up again by position, so it must still be at
                        // clickPosition in signCheckList when the reply arrives.
                        RecoverSignInfo bean = signCheckList.get(clickPosition);
                        signCheckList.remove(clickPosition);//将己经审核过的信息删除掉，不再显示在未审核的列表
                        // The row takes the new status and is appended to the matching list: state
                        // 1 goes to signSelectList, any other value to signPassList.
                        bean.setStatus(state);
                        if (state == 1) {
                            signSelectList.add(bean);
                            setTitleShow(R.id.ry_leave_select);
                        } else {
                            signPassList.add(bean);
                            setTitleShow(R.id.ry_leave_pass);
                        }
                        // checkState is still 0 here, so both setTitleShow calls bind the pending
                        // adapter; this last call puts the indicator back on the pending tab,
                        // which now shows the shorter list.
                        setTitleShow(R.id.ry_leave_check);
                    } else {
                        String msg = response.body().getMsg();
                        ToastUtil.getInstance().show(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "成功" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again when this screen comes back to the front, so the three lists match the
        // server once more.
        getStaffRecoverSignList();
    }
}
