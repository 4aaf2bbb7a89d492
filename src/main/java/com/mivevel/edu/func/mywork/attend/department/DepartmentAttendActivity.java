/*
 * Shows the day's staff attendance for one school department, reached through a chain of
 * asynchronous Retrofit requests. The statistics request runs first, and its response code decides
 * the mode: code 200 fills the school-wide totals and loads every department, code 202 hides those
 * rows and loads only the user's own departments, and any other code except 500 shows the
 * no-permission view. The department list fills dList, which backs the picker. Picking a
 * department loads that department's attendance into allList and mList, updates the three counts
 * and rebuilds the list. The three count views then act as tabs that filter allList into mList by
 * status.
 */
package com.mivevel.edu.func.mywork.attend.department;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.func.mywork.attend.adapter.DepartmentAttendAdapter;
import com.mivevel.edu.func.mywork.attend.model.DepartmentDayAttendInfoBean;
import com.mivevel.edu.func.mywork.attend.model.StaffDayAttendInfo;
import com.mivevel.edu.model.teacher.AttendStatisticsBean;
import com.mivevel.edu.model.teacher.CAttendStatiticsInfo;
import com.mivevel.edu.model.teacher.DepartmentInfo;
import com.mivevel.edu.model.teacher.DepartmentInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepartmentAttendActivity extends AppCompatActivity {

    private static final String TAG = "DepartmentAttendActivity";

    /**
     * Base address for every Retrofit instance built in this class; each request method builds its
     * own instance from it.
     */
    private static final String BASE_URL = MgrService.URL.APP_URL;

    private ImageView iv_back;
    private TextView tv_school_signIn, tv_school_no_signIn, tv_school_leave, tv_grade_signIn, tv_grade_no_signIn, tv_grade_ask_leave, tv_select_department;
    private XRecyclerView xry;
    private DepartmentAttendAdapter adapter;
    private RelativeLayout no_permission;
    private LinearLayout ll_title, ll_count;
    /**
     * Rows currently shown. The adapter is built over this list, and both the tab filters and the
     * day load clear and refill it in place before the adapter is notified or replaced.
     */
    private ArrayList<StaffDayAttendInfo> mList = new ArrayList<>();
    /**
     * Full result of the last day query; the tab filters always read from here, so switching tabs
     * never loses rows that an earlier filter removed from mList.
     */
    private ArrayList<StaffDayAttendInfo> allList = new ArrayList<>();

    private boolean isLeader = true;
    /**
     * Department options for the picker, filled by whichever department request the statistics
     * response chose; a picked index is used directly as an index into this list.
     */
    private ArrayList<DepartmentInfo> dList = new ArrayList<>();

    /**
     * Stays 0 until a department is picked in setGradePicker; it is the department id sent with
     * the day-attendance query.
     */
    private Integer departmentId = 0;

    /**
     * Message codes for myHandler, one for each department-list request.
     */
    private final int M_HANDLER_GET_ALL_DEPARTMENT_INFO = 1;
    private final int M_HANDLER_GET_MY_DEPARTMENT_INFO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_attend);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        iv_back = (ImageView) findViewById(R.id.iv_t_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepartmentAttendActivity.this.finish();
            }
        });
        no_permission = (RelativeLayout) findViewById(R.id.no_permission);
        // Stays hidden unless the statistics response carries a code other than 500, 200 or 202.
        no_permission.setVisibility(View.INVISIBLE);
        tv_school_signIn = (TextView) this.findViewById(R.id.tv_t_school_signIn);
        tv_school_no_signIn = (TextView) this.findViewById(R.id.tv_t_school_no_signIn);
        tv_school_leave = (TextView) this.findViewById(R.id.tv_t_school_leave);

        // These three views serve both as department counts (text set in uploadStatistics) and as
        // filter tabs (click handlers set in initListener).
        tv_grade_signIn = (TextView) this.findViewById(R.id.tv_department_upload);
        tv_grade_no_signIn = (TextView) this.findViewById(R.id.tv_department_no_upload);
        tv_grade_ask_leave = (TextView) this.findViewById(R.id.tv_department_risk);

        tv_select_department = (TextView) this.findViewById(R.id.tv_select_department);
        tv_select_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGradePicker();
            }
        });

        // Starts the request chain before xry is assigned below; the statistics callback and the
        // department-list requests never touch xry, and it is used only after a department is
        // picked.
        getTeacherAttendStatistics(getCurrentTime());

        xry = (XRecyclerView) this.findViewById(R.id.t_alist);
        xry.setPullRefreshEnabled(false);
        xry.setLoadingMoreEnabled(false);
        // Login entity of the current user, whose school id is handed to the adapter here and used
        // in every request.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        adapter = new DepartmentAttendAdapter(DepartmentAttendActivity.this, mList, data.getSchoolId());
        xry.setAdapter(adapter);
        // The refreshing state begun here is ended by refreshComplete in getDepartmentDayAttends.
        xry.refresh();

        initListener();
    }

    /**
     * Each tab colours itself red and the other two black, rebuilds mList from allList using its
     * own status rule, then tells the adapter the data changed.
     */
    private void initListener() {
        tv_grade_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_grade_signIn.setTextColor(getResources().getColor(R.color.red));
                tv_grade_no_signIn.setTextColor(getResources().getColor(R.color.black));
                tv_grade_ask_leave.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StaffDayAttendInfo staffDayAttendInfo = allList.get(i);
                    // Any status below 4 is treated as signed in by this tab.
                    if (staffDayAttendInfo.getStatus() < 4) {
                        mList.add(staffDayAttendInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        tv_grade_no_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_grade_signIn.setTextColor(getResources().getColor(R.color.black));
                tv_grade_no_signIn.setTextColor(getResources().getColor(R.color.red));
                tv_grade_ask_leave.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StaffDayAttendInfo staffDayAttendInfo = allList.get(i);
                    // Only status 4 is treated as not signed in.
                    if (staffDayAttendInfo.getStatus() == 4) {
                        mList.add(staffDayAttendInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        tv_grade_ask_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_grade_signIn.setTextColor(getResources().getColor(R.color.black));
                tv_grade_no_signIn.setTextColor(getResources().getColor(R.color.black));
                tv_grade_ask_leave.setTextColor(getResources().getColor(R.color.red));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StaffDayAttendInfo staffDayAttendInfo = allList.get(i);
                    // Status 5 or 6 both count as leave, the same rule that uploadStatistics
                    // applies.
                    if (staffDayAttendInfo.getStatus() == 5 || staffDayAttendInfo.getStatus() == 6) {
                        mList.add(staffDayAttendInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Copies the department names in dList order, so the index the picker returns maps straight
     * back to the matching DepartmentInfo. If no department request has filled dList yet, the name
     * array is empty.
     */
    public void setGradePicker() {

        final String[] list = new String[dList.size()];
        for (int i = 0; i < dList.size(); i++) {
            list[i] = dList.get(i).getDepartmentName();
        }
        Log.e(TAG, "+dList.size() =  " + dList.size());
        final OptionPicker picker = new OptionPicker(this, list);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setShadowColor(Color.RED, 40);

        picker.setCycleDisable(true);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picker index is used directly on dList, so this relies on dList holding the
                // same items as when the names were copied.
                DepartmentInfo level = dList.get(index);
                tv_select_department.setText(level.getDepartmentName());
                // Sets the field before the request because getDepartmentDayAttends reads
                // departmentId rather than taking it as an argument.
                departmentId = level.getId();
                getDepartmentDayAttends();
            }
        });
        picker.show();
    }

    /**
     * Formats the current time as a local date with a four-digit year, then a two-digit month and
     * a two-digit day, joined by hyphens. Both the statistics and the day-attendance requests send
     * this as their date.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Sends the token saved in the "login" preferences, the school id, the staff id and today's
     * date, then uses the response code to choose the page mode and the department request that
     * follows.
     */
    private void getTeacherAttendStatistics(String date) {
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);

        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        Call<AttendStatisticsBean> call = request.getTeacherAttendStatistics(token, data.getSchoolId(), data.getId(), getCurrentTime());
        call.enqueue(new retrofit2.Callback<AttendStatisticsBean>() {

            @Override
            public void onResponse(Call<AttendStatisticsBean> call, Response<AttendStatisticsBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    Log.e(TAG, "code = " + code);

                    // Code 500 leads to the login-invalid handling. Code 200 is the school-wide
                    // case. Code 202 is the own-departments case, and any other code shows the
                    // no-permission view.
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentAttendActivity.this);
                    } else if (code == 200) {
                        if (response.body().getData() != null) {
                            CAttendStatiticsInfo cAttendStatiticsInfo = response.body().getData();
                            tv_school_signIn.setText("" + cAttendStatiticsInfo.getSignin());
                            tv_school_no_signIn.setText("" + cAttendStatiticsInfo.getNosignin());
                            tv_school_leave.setText("" + cAttendStatiticsInfo.getLeave());

                            // The department list is requested through myHandler rather than
                            // called here, so it runs as a separate message after this callback
                            // has returned.
                            Message m = new Message();
                            m.what = M_HANDLER_GET_ALL_DEPARTMENT_INFO;
                            myHandler.sendMessage(m);
                        }
                    } else if (code == 202) {
                        // In the 202 case the school totals are never filled, so their rows are
                        // hidden and only the user's own departments are loaded.
                        ll_title.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        Message m = new Message();
                        m.what = M_HANDLER_GET_MY_DEPARTMENT_INFO;
                        myHandler.sendMessage(m);
                    }else {
                        // 无权限
                        no_permission.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendStatisticsBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    /**
     * Loads the chosen department's attendance for today and makes that result the new allList and
     * mList. Any response code except 500 is treated as usable as long as data is present.
     */
    private void getDepartmentDayAttends() {
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);

        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        Call<DepartmentDayAttendInfoBean> call = request.getDepartmentDayAttends(token, data.getSchoolId(), departmentId, getCurrentTime());
        call.enqueue(new retrofit2.Callback<DepartmentDayAttendInfoBean>() {

            @Override
            public void onResponse(Call<DepartmentDayAttendInfoBean> call, Response<DepartmentDayAttendInfoBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(DepartmentAttendActivity.this);
                    }else{

                        if (response.body().getData() != null) {

                            // All tabs go back to black because the shown list returns to the
                            // unfiltered full result.
                            tv_grade_signIn.setTextColor(getResources().getColor(R.color.black));
                            tv_grade_no_signIn.setTextColor(getResources().getColor(R.color.black));
                            tv_grade_ask_leave.setTextColor(getResources().getColor(R.color.black));

                            // allList and mList are each given the full result: allList becomes
                            // the source for later tab filters and mList the list on screen.
                            allList.clear();
                            allList.addAll(response.body().getData());

                            mList.clear();
                            mList.addAll(response.body().getData());

                            // The counts are taken while mList still holds every row, so they
                            // cover the whole department and not a filtered tab.
                            uploadStatistics();

                            Log.e(TAG, "+mList.size() =  " + mList.size());
                            if (xry != null) {
                                TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A fresh adapter and layout manager are set on every successful
                                // load instead of notifying the adapter created in onCreate.
                                adapter = new DepartmentAttendAdapter(DepartmentAttendActivity.this, mList, data.getSchoolId());
                                xry.setLayoutManager(new LinearLayoutManager(DepartmentAttendActivity.this));
                                xry.setAdapter(adapter);
                            }
                        }
                    }
                    // Reached after any successful HTTP response, whatever its code, and onFailure
                    // does the same, so the refreshing state ends either way.
                    xry.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<DepartmentDayAttendInfoBean> call, Throwable t) {
                xry.refreshComplete();
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    /**
     * Counts status 4 as not signed in and status 5 or 6 as leave, and treats every other row as
     * signed in. For example, 10 rows with two of status 4 and one of status 6 give 2 not signed
     * in, 1 on leave and 10 - 2 - 1 = 7 signed in.
     */
    private void uploadStatistics() {
        int gradeRiskCount = 0;
        int gradeLeaveCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            StaffDayAttendInfo staffDayAttendInfo = mList.get(i);
            if (staffDayAttendInfo.getStatus() == 4) {
                gradeRiskCount++;
            }
            if (staffDayAttendInfo.getStatus() == 5 || staffDayAttendInfo.getStatus() == 6) {
                gradeLeaveCount++;
            }
        }

        // The signed-in figure is a remainder, so a status outside 4, 5 and 6 is counted here even
        // when it is not below 4.
        int gradeSignInCount = mList.size() - gradeRiskCount - gradeLeaveCount;
        tv_grade_signIn.setText("" + gradeSignInCount);
        tv_grade_no_signIn.setText("" + gradeRiskCount);
        tv_grade_ask_leave.setText("" + gradeLeaveCount);
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread; each message code starts one department-list request.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case M_HANDLER_GET_ALL_DEPARTMENT_INFO:
                    getDepartmentInfoList();
                    break;
                case M_HANDLER_GET_MY_DEPARTMENT_INFO:
                    getDepartmentInfoByStaffId();
                    break;
            }
        }
    };

    /**
     * Fetches every department of the user's school. dList is replaced only when the body has
     * data; a 500 code or null data leaves the previous entries in place.
     */
    private void getDepartmentInfoList() {
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);

        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        Call<DepartmentInfoBean> call = request.getDepartmentInfoList(data.getSchoolId());
        call.enqueue(new retrofit2.Callback<DepartmentInfoBean>() {

            @Override
            public void onResponse(Call<DepartmentInfoBean> call, Response<DepartmentInfoBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(DepartmentAttendActivity.this);
                    }else{
                        if (response.body().getData() != null) {
                            dList.clear();
                            dList.addAll(response.body().getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DepartmentInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    /**
     * Fetches only the departments linked to the current staff id, used in the 202 case. It
     * replaces dList under the same rules as getDepartmentInfoList.
     */
    private void getDepartmentInfoByStaffId() {
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);

        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");

        Log.e(TAG, "data.getId() = " + data.getId());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        // Only the staff id is sent with this request; the token read above is not passed.
        Call<DepartmentInfoBean> call = request.getDepartmentInfoByStaffId(data.getId());
        call.enqueue(new retrofit2.Callback<DepartmentInfoBean>() {

            @Override
            public void onResponse(Call<DepartmentInfoBean> call, Response<DepartmentInfoBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(DepartmentAttendActivity.this);
                    }else{
                        if (response.body().getData() != null) {
                            dList.clear();
                            dList.addAll(response.body().getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DepartmentInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
}
