/*
 * Shows a health code report screen for a teacher: school-wide counts, a per-department list of
 * people with upload, no-upload and risk filters, and a picker that publishes a report mode.
 * onCreate wires the views and starts getTeacherHealthCodeStatistics. Its response code picks the
 * flow: 200 fills the school counts and posts a message so the Handler loads the school's
 * departments, 202 hides the title and count rows and loads only the staff member's own
 * departments, and other codes other than 500 show the no-permission view. Picking a department
 * sets departmentId and calls getDepartmentHealthCodeDetails, which replaces allList and mList,
 * recounts and rebuilds the adapter. The filter labels then rebuild mList from allList in place,
 * and each request method reads the token from the "login" preferences and the current teacher
 * from Utils.tLoginEntities at Utils.USER_NUM.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.content.Intent;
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
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.func.mywork.healthcode.adapter.ClassHealthCodeAdapter;
import com.mivevel.edu.func.mywork.healthcode.model.CHealthCodeStatistics;
import com.mivevel.edu.func.mywork.healthcode.model.HealthCodeStatisticsBean;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfo;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfoBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.DepartmentInfo;
import com.mivevel.edu.model.teacher.DepartmentInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepartmentHealthCodeActivity extends AppCompatActivity{
    private static final String TAG = "DepartmentHealthCodeActivity";
    private ImageView             iv_back;
    private TextView              tv_title;
    private RelativeLayout        no_permission;
    private LinearLayout          ll_title;
    private LinearLayout          ll_count;
    private TextView              tv_school_signIn, tv_school_no_signIn, tv_school_leave, tv_grade_upload, tv_grade_no_upload, tv_grade_risk;
    private TextView              tv_select_department;
    /**
     * Labels for the report modes, in picker order. The picked index is sent unchanged as the
     * mode, and after success the same index selects the label shown in modeSpinner, so reordering
     * entries changes which mode number each label sends.
     */
    private String starArray[] = {"停止上报", "24小时健康码上报", "48小时健康码上报", "72小时健康码上报", "一周健康码上报", "二周健康码上报"};
    /**
     * The list the adapter displays. Filters clear and refill this same object instead of
     * replacing it, so every adapter built over it sees the change after notifyDataSetChanged.
     */
    private ArrayList<StudentHealthCodeInfo>  mList = new ArrayList<>();
    /**
     * Full list for the selected department. Only getDepartmentHealthCodeDetails replaces it; the
     * filters read it and never change it.
     */
    private ArrayList<StudentHealthCodeInfo>  allList = new ArrayList<>();
    /**
     * Departments offered by setGradePicker. It is filled by getDepartmentInfoList or
     * getDepartmentInfoByStaffId, depending on the statistics response code, and stays empty until
     * one of them returns data.
     */
    private ArrayList<DepartmentInfo> dList = new ArrayList<>();
    private XRecyclerView xry;
    private ClassHealthCodeAdapter adapter;
    private TextView modeSpinner;
    /**
     * departmentId stays 0 until a department is picked. reportId starts from the intent and is
     * then replaced by the statistics response, so later detail requests send the server's value.
     */
    private Integer departmentId = 0, reportId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_health_code);
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no "reportId" extra; that value is sent as is in
        // the statistics request.
        reportId = intent.getIntExtra("reportId", 0);
        iv_back=(ImageView) findViewById(R.id.iv_t_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView) findViewById(R.id.tv_title);

        no_permission = (RelativeLayout) findViewById(R.id.no_permission);
        // Stays hidden unless the statistics response returns a code other than 500, 200 or 202.
        no_permission.setVisibility(View.INVISIBLE);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);

        tv_school_signIn = (TextView) findViewById(R.id.tv_t_school_signIn);
        tv_school_no_signIn = (TextView) findViewById(R.id.tv_t_school_no_signIn);
        tv_school_leave = (TextView) findViewById(R.id.tv_t_school_leave);

        tv_grade_upload = (TextView) findViewById(R.id.tv_department_upload);
        tv_grade_no_upload = (TextView) findViewById(R.id.tv_department_no_upload);
        tv_grade_risk = (TextView) findViewById(R.id.tv_department_risk);
        tv_select_department = (TextView) findViewById(R.id.tv_select_department);
        tv_select_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGradePicker();
            }
        });

        // Started before xry and adapter are assigned. Its callback touches only the header views
        // and the Handler, so it does not depend on them.
        getTeacherHealthCodeStatistics();

        modeSpinner = (TextView) findViewById(R.id.modeSpinner);
        xry = (XRecyclerView) findViewById(R.id.t_alist);
        // Pull refresh and load-more are off; the list changes only through department picks and
        // the filter labels.
        xry.setPullRefreshEnabled(false);
        xry.setLoadingMoreEnabled(false);

        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // The first adapter wraps the still-empty mList. A new adapter with a click listener
        // replaces it once department details arrive.
        adapter = new ClassHealthCodeAdapter(DepartmentHealthCodeActivity.this, mList, data.getSchoolId());
        xry.setAdapter(adapter);
        xry.refresh();
        initListener();
    }

    /**
     * 按已上报、未上报、风险筛选列表
     */
    private void initListener() {
        // Each filter turns only its own label red, clears mList and refills it from allList. For
        // example, five items with three uploads leave three rows. The counts written by
        // uploadStatistics are left as they were.
        tv_grade_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_grade_upload.setTextColor(getResources().getColor(R.color.red));
                tv_grade_no_upload.setTextColor(getResources().getColor(R.color.black));
                tv_grade_risk.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo bean = allList.get(i);
                    if (bean.getUpload() == 1) {
                        mList.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Keeps items whose upload is 0. An item with any value other than 0 or 1 appears under
        // neither upload filter.
        tv_grade_no_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_grade_upload.setTextColor(getResources().getColor(R.color.black));
                tv_grade_no_upload.setTextColor(getResources().getColor(R.color.red));
                tv_grade_risk.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo bean = allList.get(i);
                    if (bean.getUpload() == 0) {
                        mList.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Checks only getRisk, whereas the risk count in uploadStatistics counts risk items only
        // among uploaded ones.
        tv_grade_risk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_grade_upload.setTextColor(getResources().getColor(R.color.black));
                tv_grade_no_upload.setTextColor(getResources().getColor(R.color.black));
                tv_grade_risk.setTextColor(getResources().getColor(R.color.red));
                mList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo bean = allList.get(i);
                    if (bean.getRisk() == 1) {
                        mList.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the name array in dList order, so the index the picker returns maps back to the same
     * DepartmentInfo. If no department response has arrived yet, the array is empty.
     */
    public void setGradePicker() {
        String gradeList[] = new String[dList.size()];
        for (int i = 0; i < dList.size(); i++) {
            gradeList[i] = dList.get(i).getDepartmentName();
        }
        Log.e(TAG, "+dList.size() =  " + dList.size());
        OptionPicker picker = new OptionPicker(this, gradeList);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setCycleDisable(true);
        // Opens on the first department each time, not on the last one picked.
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index refers to the array built above, which mirrors dList as it was when
                // the picker opened.
                DepartmentInfo departmentInfo = dList.get(index);
                tv_select_department.setText(departmentInfo.getDepartmentName());
                // Must be set before the call below, because getDepartmentHealthCodeDetails reads
                // the field rather than taking a parameter.
                departmentId = departmentInfo.getId();
                //刷新所选部门的健康码详情
                getDepartmentHealthCodeDetails();
            }
        });
        picker.show();
    }

    /**
     * 选择并发布健康码上报模式
     *
     * @param view
     */
    public void initSpinner(View view) {
        // Same picker setup as the department picker, but over starArray. The chosen index, 0 to
        // 5, is published directly; the statistics and list are not reloaded afterwards.
        OptionPicker picker = new OptionPicker(this, starArray);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                releaseHealthCodeReport(index);
            }
        });
        picker.show();
    }

    /**
     * Lets the statistics callback trigger the department request by posting a message rather than
     * calling it inline. The handler is created during construction on the main thread, so
     * messages run there.
     */
    private Handler myHandler = new Handler() {
        @Override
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
     * These are final with constant initialisers, which makes them constant variables usable as
     * case labels in the switch above, even though they are declared after it.
     */
    private final int M_HANDLER_GET_ALL_DEPARTMENT_INFO = 1;
    private final int M_HANDLER_GET_MY_DEPARTMENT_INFO = 2;

    /**
     * 获取教师端健康码基本统计
     */
    private void getTeacherHealthCodeStatistics() {
        // Sends the token, school id, teacher id and current reportId. The response decides which
        // department list is loaded.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 1.拿到 SharedPreferences
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // 2.根据标识拿到 token
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService mgrService = retrofit.create(MgrService.class);
        retrofit2.Call<HealthCodeStatisticsBean> call = mgrService.getTeacherHealthCodeStatistics(token, data.getSchoolId(), data.getId(), reportId);
        call.enqueue(new retrofit2.Callback<HealthCodeStatisticsBean>() {
            @Override
            public void onResponse(retrofit2.Call<HealthCodeStatisticsBean> call, Response<HealthCodeStatisticsBean> response) {
                // A response that is not HTTP-successful falls through with no message to the
                // user.
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // Code 500 in the body is handled as an invalid login in every callback here.
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentHealthCodeActivity.this);
                    } else if (code == 200) {
                        if (response.body().getData() != null) {
                            CHealthCodeStatistics data = response.body().getData();
                            tv_school_signIn.setText(data.getUpload() + "");
                            tv_school_no_signIn.setText(data.getNoUpload() + "");
                            tv_school_leave.setText(data.getRisk() + "");
                            // Kept so getDepartmentHealthCodeDetails asks about the report the
                            // server returned, not only the one from the intent.
                            reportId = data.getReportId();
                            tv_title.setText(data.getReportName());
                            // Posted instead of calling getDepartmentInfoList directly, so the
                            // next request starts after this callback returns.
                            Message msg = new Message();
                            msg.what = M_HANDLER_GET_ALL_DEPARTMENT_INFO;
                            myHandler.sendMessage(msg);
                        }
                    } else if (code == 202) {
                        // For 202 the school header and count rows are hidden. Only the staff
                        // member's own departments are loaded, and only if data is present.
                        ll_title.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);

                        if (response.body().getData() != null) {
                            CHealthCodeStatistics data = response.body().getData();
                            reportId = data.getReportId();
                            tv_title.setText(data.getReportName());
                            Message msg = new Message();
                            msg.what = M_HANDLER_GET_MY_DEPARTMENT_INFO;
                            myHandler.sendMessage(msg);
                        }

                    } else {
                        // Any other code, including 200 or 202 with null data handled above,
                        // leaves the screen without department choices; only unlisted codes reveal
                        // the no-permission view.
                        no_permission.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<HealthCodeStatisticsBean> call, Throwable t) {
                // Network or conversion failures only log and toast; reportId and the department
                // list stay unchanged.
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    /**
     * 获取部门健康码详情
     */
    private void getDepartmentHealthCodeDetails() {
        // Requires a department to have been picked, since departmentId is sent together with the
        // reportId set by the statistics response.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 1.拿到 SharedPreferences
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // 2.根据标识拿到 token
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService mgrService = retrofit.create(MgrService.class);
        retrofit2.Call<StudentHealthCodeInfoBean> call = mgrService.getDepartmentHealthCodeDetails(token, data.getSchoolId(), departmentId, reportId);
        call.enqueue(new retrofit2.Callback<StudentHealthCodeInfoBean>() {
            @Override
            public void onResponse(retrofit2.Call<StudentHealthCodeInfoBean> call, Response<StudentHealthCodeInfoBean> response) {
                // Any body code except 500 is treated as success when data is present.
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentHealthCodeActivity.this);
                    } else {
                        if (response.body().getData() != null) {
                            //一开始展示全部的数据
                            tv_grade_upload.setTextColor(getResources().getColor(R.color.black));
                            // Clears any filter highlight, because the lists below are reset to
                            // the full department data.
                            tv_grade_no_upload.setTextColor(getResources().getColor(R.color.black));
                            tv_grade_risk.setTextColor(getResources().getColor(R.color.black));

                            // allList and mList get the same items but stay separate lists, so
                            // later filtering of mList never removes entries from allList.
                            allList.clear();
                            allList.addAll(response.body().getData());
                            mList.clear();
                            mList.addAll(response.body().getData());
                            // Counts are taken while mList still holds the full unfiltered list.
                            uploadStatistics();
                            Log.e(TAG, "+mList.size() =  " + mList.size());
                            if (xry != null) {
                                TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A fresh adapter and listener are built on every department load,
                                // replacing the one from onCreate.
                                adapter = new ClassHealthCodeAdapter(DepartmentHealthCodeActivity.this, mList, data.getSchoolId());
                                adapter.setOnItemClickListener(new ClassHealthCodeAdapter.OnItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        // The position indexes the current mList, which the
                                        // filters rebuild in place, so a click maps to the row
                                        // shown even after filtering.
                                        StudentHealthCodeInfo info = mList.get(position);
                                        if (info.getUpload() == 1) {
                                            Intent intent = new Intent(DepartmentHealthCodeActivity.this, TeacherHealthCodeInfoActivity.class);
                                            // The person's name is passed under the "teacherName"
                                            // key expected by the detail screen, along with the
                                            // risk flag and three image values.
                                            intent.putExtra("teacherName", info.getStudentName());
                                            intent.putExtra("risk", info.getRisk());
                                            intent.putExtra("tripCodeImage", info.getTripCodeImage());
                                            intent.putExtra("healthCodeImage", info.getHealthCodeImage());
                                            intent.putExtra("nucleicCodeImage", info.getNucleicCodeImage());
                                            startActivity(intent);
                                        } else {
                                            // Items not uploaded open nothing and only show a
                                            // toast.
                                            ToastUtil.getInstance().show("没有健康码上传记录！");
                                        }
                                    }
                                });
                                xry.setLayoutManager(new LinearLayoutManager(DepartmentHealthCodeActivity.this));
                                xry.setAdapter(adapter);
                            }
                        }

                    }
                    // Ends the refresh state after any HTTP-successful response, including code
                    // 500 and null data; the failure callback below does the same.
                    xry.refreshComplete();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<StudentHealthCodeInfoBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
                xry.refreshComplete();
            }
        });
    }

    /**
     * 上传统计
     */
    private void uploadStatistics() {
        // Counts over mList, which at its only call site equals allList. For example, with uploads
        // 1,1,0,0 and risk set on one uploaded and one non-uploaded item: upload 2, noUpload 4 − 2
        // = 2, risk 1. Any upload value other than 1 counts as not uploaded.
        int upload = 0;
        int risk = 0;
        for (int i = 0; i < mList.size(); i++) {
            StudentHealthCodeInfo info = mList.get(i);
            if (info.getUpload() == 1) {
                upload = upload + 1;
                if (info.getRisk() == 1) {
                    risk = risk + 1;
                }
            }
        }
        int noUpload = mList.size() - upload;
        tv_grade_upload.setText(upload + "");
        tv_grade_no_upload.setText(noUpload + "");
        tv_grade_risk.setText(risk + "");
    }

    /**
     * 获取学校的部门列表
     */
    private void getDepartmentInfoList() {
        // Uses the app base URL rather than the health code one, and sends only the school id.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 1.拿到 SharedPreferences
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // 2.根据标识拿到 token
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService mgrService = retrofit.create(MgrService.class);
        retrofit2.Call<DepartmentInfoBean> call = mgrService.getDepartmentInfoList(data.getSchoolId());
        call.enqueue(new retrofit2.Callback<DepartmentInfoBean>() {
            @Override
            public void onResponse(retrofit2.Call<DepartmentInfoBean> call, Response<DepartmentInfoBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentHealthCodeActivity.this);
                    } else {
                        if (response.body().getData() != null) {
                            // dList is replaced only when data is present; otherwise the previous
                            // list, possibly empty, is kept for the picker.
                            dList.clear();
                            dList.addAll(response.body().getData());
                        }

                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<DepartmentInfoBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    /**
     * 根据员工id获取所在部门的信息
     */
    private void getDepartmentInfoByStaffId() {
        // Loads only the departments of the logged-in staff member, found by teacher id, for the
        // 202 case.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 1.拿到 SharedPreferences
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // 2.根据标识拿到 token
        String token = sp.getString(Utils.SP_TOKEN, "");
        Log.e(TAG, "data.getId() = " + data.getId());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService mgrService = retrofit.create(MgrService.class);
        // Sends only the teacher id; the result replaces dList the same way as the school-wide
        // list.
        retrofit2.Call<DepartmentInfoBean> call = mgrService.getDepartmentInfoByStaffId(data.getId());
        call.enqueue(new retrofit2.Callback<DepartmentInfoBean>() {
            @Override
            public void onResponse(retrofit2.Call<DepartmentInfoBean> call, Response<DepartmentInfoBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentHealthCodeActivity.this);
                    } else {
                        if (response.body().getData() != null) {
                            dList.clear();
                            dList.addAll(response.body().getData());
                        }

                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<DepartmentInfoBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    /**
     * 发布健康码上报设置
     */
    private void releaseHealthCodeReport(Integer mode) {
        // Publishes the mode chosen in initSpinner for the whole school, sending the token, school
        // id, mode index and teacher id.
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 1.拿到 SharedPreferences
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // 2.根据标识拿到 token
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService mgrService = retrofit.create(MgrService.class);
        retrofit2.Call<Generic> call = mgrService.releaseHealthCodeReport(token, data.getSchoolId(), mode, data.getId());
        call.enqueue(new retrofit2.Callback<Generic>() {
            @Override
            public void onResponse(retrofit2.Call<Generic> call, Response<Generic> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(DepartmentHealthCodeActivity.this);
                    } else if (code == 200) {
                        // mode always comes from the picker over starArray, so the index stays
                        // within the array.
                        modeSpinner.setText(starArray[mode]);
                        Toast.makeText(DepartmentHealthCodeActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<Generic> call, Throwable t) {
                // On failure modeSpinner keeps its previous text.
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }
}
