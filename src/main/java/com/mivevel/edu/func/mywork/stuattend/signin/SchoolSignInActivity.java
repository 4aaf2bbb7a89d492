/*
 * Shows today's attendance sign-in counts for the whole school and for a chosen grade, plus a
 * per-class list, for the staff member selected by Utils.USER_NUM. onCreate asks the server for
 * school totals, and the reply code decides the mode: totals shown, a jump to the class screen, a
 * no-permission panel, or non-leader mode where the staff member's own grades are fetched through
 * myHandler into gList. Tapping the grade label opens a picker: leaders get grades built from the
 * enabled periods, non-leaders get gList. Picking a grade requests grade statistics, which refill
 * mList and rebuild the adapter. The Retrofit callbacks write shared fields (isLeader, gList,
 * mList) and views; Retrofit on Android runs them on the main thread.
 */
package com.mivevel.edu.func.mywork.stuattend.signin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.func.mywork.stuattend.AttendStatisticsAdapter;
import com.mivevel.edu.func.mywork.stuattend.SchoolAttendActivity;
import com.mivevel.edu.model.teacher.AttendStatistics;
import com.mivevel.edu.model.teacher.AttendStatisticsBean;
import com.mivevel.edu.model.teacher.CAttendStatiticsInfo;
import com.mivevel.edu.model.teacher.GradeInfoBean;
import com.mivevel.edu.model.teacher.GradeInfoRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SchoolSignInActivity extends AppCompatActivity {
    private static final String TAG = "SchoolSignInActivity";
    private ImageView iv_back;
    private TextView tv_attend_count;
    private TextView tv_school_signIn;
    private TextView tv_school_no_signIn;
    private TextView tv_school_leave;

    private TextView tv_select_grade;
    private TextView tv_grade_signIn;
    private TextView tv_grade_no_signIn;
    private TextView tv_grade_leave;

    private RelativeLayout no_permission;

    private LinearLayout ll_title;
    private LinearLayout ll_count;

    private XRecyclerView xry;
    private AttendStatisticsAdapter adapter;
    /**
     * Rows of the class list, owned by this activity and handed to each adapter; item clicks read
     * it by position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<AttendStatistics> mList = new ArrayList<>();

    /**
     * Starts true, so until the school reply arrives, and for every reply code except 202, the
     * picker builds grades from the login entity's periods; only code 202 sets it false.
     */
    private boolean isLeader = true;

    /**
     * Grades returned by getGradeByStaffId; it stays empty until that reply arrives, so the
     * non-leader picker has no items if opened earlier.
     */
    private ArrayList<GradeInfoBean> gList = new ArrayList<>();
    private final int M_HANDLER_GET_MY_GRADE_INFO = 1;

    /**
     * Created on the thread that builds the activity (the main thread), so work posted here runs
     * there; its only job is to start getGradeByStaffId when the 202 branch posts
     * M_HANDLER_GET_MY_GRADE_INFO.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == M_HANDLER_GET_MY_GRADE_INFO) {
                getGradeByStaffId();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_sign_in);
        tv_attend_count = findViewById(R.id.tv_attend_count);
        // Both stay hidden until the school reply picks which one applies; INVISIBLE keeps their
        // layout space so nothing shifts when one appears.
        tv_attend_count.setVisibility(View.INVISIBLE);
        no_permission = findViewById(R.id.no_permission);
        no_permission.setVisibility(View.INVISIBLE);
        tv_school_signIn = findViewById(R.id.tv_school_signIn);
        tv_school_no_signIn = findViewById(R.id.tv_school_no_signIn);
        tv_school_leave = findViewById(R.id.tv_school_leave);
        tv_grade_signIn = findViewById(R.id.tv_grade_signIn);
        tv_grade_no_signIn = findViewById(R.id.tv_grade_no_signIn);
        tv_grade_leave = findViewById(R.id.tv_grade_leave);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_title = findViewById(R.id.ll_title);
        ll_count = findViewById(R.id.ll_count);

        tv_select_grade = findViewById(R.id.tv_select_grade);
        tv_select_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLeader is read at tap time, so the choice follows the latest school reply
                // rather than the state during onCreate.
                if (isLeader) {
                    setGradePicker1();
                } else {
                    setGradePicker2();
                }
            }
        });
        // The request goes out before the list and adapter exist; its callback only touches the
        // count views and layouts found above, so this order is allowed.
        getSchoolSignInStatistics(getCurrentTime());

        xry = findViewById(R.id.alist);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);

        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches nothing new; it only redraws the current mList.
                // Load-more just stops the spinner.
                adapter.notifyDataSetChanged();
                xry.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });
        // All requests in this class read school and staff ids from this login entry; it must
        // already be present when the activity starts.
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        adapter = new AttendStatisticsAdapter(this, mList, entity.getSchoolId(), false);
        adapter.setOnItemClickListener(new AttendStatisticsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                AttendStatistics item = mList.get(position);
                Intent intent = new Intent(SchoolSignInActivity.this, ClassSignInActivity.class);
                intent.putExtra("classId", item.getClassId());
                // The label now shown in tv_select_grade is put in front of the class name, so a
                // class opened before any grade is picked carries whatever text the layout started
                // with.
                intent.putExtra("className", tv_select_grade.getText().toString() + item.getClassName());
                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        // refresh() fires onRefresh above, which notifies the adapter and ends the refresh state.
        xry.refresh();

        tv_attend_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchoolSignInActivity.this, SchoolAttendActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取当前的系统日期
     *
     * @return 格式：yyyy-MM-dd
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds the grade list from the four period flags, in order; period N, when equal to 1, adds
     * Utils.getGradeNumber(N-1) grades at study level N-1 with gradeIndex 1 upward. For example,
     * with only periods 2 and 3 on and grade counts 6 and 3, the list has 9 entries, and picker
     * index 7 maps to study level 2, gradeIndex 2.
     */
    public void setGradePicker1() {
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        final List<GradeInfoBean> gradeList = new ArrayList<>();
        if (entity.getPeriod1() == 1) {
            int gradeNumber = Utils.getGradeNumber(0);
            for (int i = 0; i < gradeNumber; i++) {
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(0);
                gradeInfoBean.setGradeIndex(i + 1);
                gradeInfoBean.setName("幼儿园" + Utils.getGradeName(0, i + 1));
                gradeList.add(gradeInfoBean);
            }
        }
        if (entity.getPeriod2() == 1) {
            int gradeNumber = Utils.getGradeNumber(1);
            for (int i = 0; i < gradeNumber; i++) {
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(1);
                gradeInfoBean.setGradeIndex(i + 1);
                gradeInfoBean.setName("小学" + Utils.getGradeName(1, i + 1));
                gradeList.add(gradeInfoBean);
            }
        }
        if (entity.getPeriod3() == 1) {
            int gradeNumber = Utils.getGradeNumber(2);
            for (int i = 0; i < gradeNumber; i++) {
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(2);
                gradeInfoBean.setGradeIndex(i + 1);
                gradeInfoBean.setName("初中" + Utils.getGradeName(2, i + 1));
                gradeList.add(gradeInfoBean);
            }
        }
        if (entity.getPeriod4() == 1) {
            int gradeNumber = Utils.getGradeNumber(3);
            for (int i = 0; i < gradeNumber; i++) {
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(3);
                gradeInfoBean.setGradeIndex(i + 1);
                gradeInfoBean.setName("高中" + Utils.getGradeName(3, i + 1));
                gradeList.add(gradeInfoBean);
            }
        }
        // items is parallel to gradeList, so the index the picker returns can be used directly on
        // gradeList.
        String[] items = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            items[i] = gradeList.get(i).getName();
        }
        final OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);

        picker.setCycleDisable(true);
        // Index 0 is preselected; with no periods enabled the item array is empty.
        picker.setSelectedIndex(0);
        picker.setTextSize(16);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                GradeInfoBean bean = gradeList.get(index);
                // Both numbers are sent to the server as decimal strings, e.g. level 1 and grade 3
                // become "1" and "3".
                String studyLevel = "" + bean.getStudyLevel();
                String gradeIndex = "" + bean.getGradeIndex();
                tv_select_grade.setText(bean.getName());
                getGradeSignInStatistics(studyLevel, gradeIndex, getCurrentTime());
            }
        });
        picker.show();
    }

    /**
     * Relabels each bean in gList in place from its study level before showing it. Levels 0, 1 and
     * 2 get their own prefix; any other value, negative ones included, gets the "高中" prefix. The
     * name is rebuilt from scratch on each call, so opening the picker again does not stack
     * prefixes.
     */
    public void setGradePicker2() {
        String[] items = new String[gList.size()];
        Log.e(TAG, "gList.size() = " + gList.size());
        for (int i = 0; i < gList.size(); i++) {
            GradeInfoBean bean = gList.get(i);
            int studyLevel = bean.getStudyLevel();
            Log.e(TAG, "studyLevel = " + studyLevel);
            if (studyLevel == 0) {
                bean.setName("幼儿园" + Utils.getGradeName(0, bean.getGradeIndex()));
            } else if (studyLevel == 1) {
                bean.setName("小学" + Utils.getGradeName(1, bean.getGradeIndex()));
            } else if (studyLevel == 2) {
                bean.setName("初中" + Utils.getGradeName(2, bean.getGradeIndex()));
            } else {
                bean.setName("高中" + Utils.getGradeName(3, bean.getGradeIndex()));
            }
            items[i] = bean.getName();
        }
        final OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);

        picker.setCycleDisable(true);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // items was filled in gList order, so the picked index selects the same bean whose
                // name was shown.
                GradeInfoBean bean = gList.get(index);
                String studyLevel = "" + bean.getStudyLevel();
                String gradeIndex = "" + bean.getGradeIndex();
                tv_select_grade.setText(bean.getName());
                getGradeSignInStatistics(studyLevel, gradeIndex, getCurrentTime());
            }
        });
        picker.show();
    }

    /**
     * Sends the token, school id, staff id and date, and handles the result by its body code. An
     * empty string is sent if no token is stored under Utils.SP_TOKEN. A new Retrofit instance is
     * built on each call.
     */
    private void getSchoolSignInStatistics(String date) {
        final TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgr = retrofit.create(MgrService.class);
        String schoolId = "" + data.getSchoolId();
        String staffId = "" + data.getId();
        Call<AttendStatisticsBean> call = mgr.getSchoolSignInStatistics(token, schoolId, staffId, date);

        call.enqueue(new Callback<AttendStatisticsBean>() {
            @Override
            public void onResponse(Call<AttendStatisticsBean> call, Response<AttendStatisticsBean> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP reply is assumed to carry a body with a non-null code,
                    // because it is unboxed for the comparisons below.
                    Integer code = response.body().getCode();
                    // 500 shows the invalid-login handling. 201 opens the class screen for the
                    // staff member's own class and closes this one, or shows the no-permission
                    // panel when there is no class. 202 switches to non-leader mode. Any other
                    // code shows the school totals.
                    if (code == 500) {
                        Utils.displayLoginInvalid(SchoolSignInActivity.this);
                    } else if (code == 201) {
                        if (data.getClassId() != null) {
                            Intent intent = new Intent(SchoolSignInActivity.this, ClassSignInActivity.class);
                            intent.putExtra("classId", data.getClassId());
                            startActivity(intent);
                            // finish() here means the user does not come back to this screen when
                            // leaving the class screen.
                            finish();
                        } else {
                            no_permission.setVisibility(View.VISIBLE);
                        }
                        tv_attend_count.setVisibility(View.INVISIBLE);
                    } else if (code == 202) {
                        // Non-leaders never see the school title and count rows; GONE also frees
                        // their space.
                        ll_title.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        isLeader = false;
                        // The grade fetch is started through the handler rather than called here;
                        // either way it runs on the main thread after this callback returns.
                        Message msg = new Message();
                        msg.what = M_HANDLER_GET_MY_GRADE_INFO;
                        myHandler.sendMessage(msg);
                    } else {
                        tv_attend_count.setVisibility(View.VISIBLE);
                        AttendStatisticsBean bean = response.body();
                        // Without data the count views keep their previous text, although the
                        // count link has already been made visible.
                        if (bean.getData() != null) {
                            CAttendStatiticsInfo info = bean.getData();
                            tv_school_signIn.setText("" + info.getSignin());
                            tv_school_no_signIn.setText("" + info.getNosignin());
                            tv_school_leave.setText("" + info.getLeave());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    /**
     * Unlike the school request, this one passes no staff id; the grade is given by study level
     * and grade index within the school. Only codes 500 and other are told apart here, so 201 or
     * 202 are treated like success.
     */
    private void getGradeSignInStatistics(String studyLevel, String gradeIndex, String date) {
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgr = retrofit.create(MgrService.class);
        String schoolId = "" + data.getSchoolId();
        Call<AttendStatisticsBean> call = mgr.getGradeSignInStatistics(token, schoolId, studyLevel, gradeIndex, date);

        call.enqueue(new Callback<AttendStatisticsBean>() {
            @Override
            public void onResponse(Call<AttendStatisticsBean> call, Response<AttendStatisticsBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(SchoolSignInActivity.this);
                    } else {
                        AttendStatisticsBean bean = response.body();
                        if (bean.getData() != null) {
                            CAttendStatiticsInfo info = bean.getData();
                            tv_grade_signIn.setText("" + info.getSignin());
                            tv_grade_no_signIn.setText("" + info.getNosignin());
                            tv_grade_leave.setText("" + info.getLeave());
                            // mList is cleared and refilled in place rather than replaced, so the
                            // click listeners, which read mList by position, see the same rows as
                            // the adapter.
                            mList.clear();
                            mList.addAll(info.getData());
                            Log.e(TAG, "+mList.size() =  " + mList.size());
                            if (xry != null) {
                                TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A new adapter is built over the same mList with the same click
                                // behavior as in onCreate, replacing the old one on the list view.
                                adapter = new AttendStatisticsAdapter(SchoolSignInActivity.this, mList, entity.getSchoolId(), false);
                                adapter.setOnItemClickListener(new AttendStatisticsAdapter.OnItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        AttendStatistics item = mList.get(position);
                                        Intent intent = new Intent(SchoolSignInActivity.this, ClassSignInActivity.class);
                                        intent.putExtra("classId", item.getClassId());
                                        intent.putExtra("className", tv_select_grade.getText().toString() + item.getClassName());
                                        startActivity(intent);
                                    }
                                });
                                xry.setAdapter(adapter);
                                // Triggers onRefresh, which notifies the adapter just set and ends
                                // the refresh state.
                                xry.refresh();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    /**
     * Runs only after a 202 school reply, through myHandler. It sends just the staff id, with no
     * token, and on success replaces gList with the returned grades; a reply without data leaves
     * gList as it was.
     */
    private void getGradeByStaffId() {
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<GradeInfoRootBean> call = mgrService.getGradeByStaffId(teacherLoginEntity.getId());
        call.enqueue(new Callback<GradeInfoRootBean>() {
            @Override
            public void onResponse(Call<GradeInfoRootBean> call, Response<GradeInfoRootBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(SchoolSignInActivity.this);
                    } else {
                        GradeInfoRootBean bean = response.body();
                        if (bean.getData() != null) {
                            gList.clear();
                            gList.addAll(bean.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GradeInfoRootBean> call, Throwable t) {
                // On failure gList keeps its earlier contents (empty the first time), so the
                // non-leader picker opens with nothing to choose.
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
}
