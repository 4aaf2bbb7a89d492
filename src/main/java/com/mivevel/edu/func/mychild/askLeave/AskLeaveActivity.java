/*
 * Lets a parent file a leave request for the logged-in child. Two date-time pickers fill startTime
 * and endTime, an option picker sets type, and the text box gives the reason. commit checks those
 * fields and their order, then submit sends them with the login entity's ids through
 * pushStudentLeave. On success the screen closes with RESULT_OK, which the list screen uses to
 * reload.
 */
package com.mivevel.edu.func.mychild.askLeave;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.picker.DateTimePicker;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学生请假申请：开始、结束时间，请假类型，请假理由（与老师代学生请假同一版式，家长不选学生）
 */
public class AskLeaveActivity extends AppCompatActivity {
    private static final String TAG = "AskLeaveActivity";

    /**
     * tv_currDate shows the chosen start time and tv_currTime the chosen end time, not a clock.
     */
    protected TextView tv_currDate, tv_currTime, tv_leave_school_data;
    protected EditText input_des;
    /**
     * startTime and endTime stay null until picked, and only the picker callbacks set them, in the
     * padded "yyyy-MM-dd HH:mm" shape that commit parses; des is read in commit.
     */
    protected String startTime, endTime, des;
    /**
     * Index into StudentLeaveAdapter.LEAVE_TYPES, sent to the server as text.
     */
    protected int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the teacher's leave layout; initView hides the student row that layout contains.
        setContentView(R.layout.activity_tea_ask_leave);
        initView();
    }

    /**
     * Sets up the bar and hides the parent row of the select_stu view, since the child comes from
     * the login entity in submit. It also shows the default leave type.
     */
    protected void initView() {
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("学生请假");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ((View) findViewById(R.id.select_stu).getParent()).setVisibility(View.GONE);
        input_des = findViewById(R.id.input_des);
        tv_currDate = findViewById(R.id.currentDate);
        tv_currTime = findViewById(R.id.currentTime);
        tv_leave_school_data = findViewById(R.id.leave_school_data);
        // Starts on the first leave type so the label is never blank and type matches what is
        // shown.
        type = 0;
        tv_leave_school_data.setText(StudentLeaveAdapter.LEAVE_TYPES[type]);
    }

    /**
     * Checks start, end and reason in that order and toasts only the first one missing. It then
     * refuses an end that is not after the start; e.g. start 08:00 and end 08:00 on the same day
     * fail, because equal times count as not later.
     */
    public void commit(View view) {
        des = input_des.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.getInstance().show("请选择开始时间");
            return;
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtil.getInstance().show("请选择结束时间");
            return;
        } else if (TextUtils.isEmpty(des)) {
            ToastUtil.getInstance().show("请输入请假理由");
            return;
        }
        // Both strings come from the picker with two-digit fields, so this pattern reads them, and
        // comparing milliseconds orders them across days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if (format.parse(endTime).getTime() <= format.parse(startTime).getTime()) {
                ToastUtil.getInstance().show("请假结束时间要大于开始时间");
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "---" + e.toString());
        }
        submit();
    }

    /** 家长为当前的小孩请假，等待审批 */
    protected void submit() {
        // Takes the account at Utils.USER_NUM; checkType "0" is the state the list shows as the
        // first STATES entry.
        LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);
        pushStudentLeave(entity.getSchoolId(), entity.getParentId(), entity.getStudentId(), entity.getClassId(), "0");
    }

    protected void pushStudentLeave(String schoolId, String parentId, String studentId, String classId, String checkType) {
        // The token is read from the "login" preferences on each call; a missing one is sent as an
        // empty string.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        // type goes out as decimal text, e.g. 1 becomes "1".
        Utils.getMgrService().pushStudentLeave(token, schoolId, parentId, studentId, classId, startTime, endTime, des, type + "", checkType)
                .enqueue(new Callback<Generic>() {
                    @Override
                    public void onResponse(Call<Generic> call, Response<Generic> response) {
                        // Only an HTTP success is read further; any other status falls through to
                        // the generic failure toast.
                        if (response.isSuccessful()) {
                            Integer code = response.body().getCode();
                            // Code 200 sets RESULT_OK so StudentLeaveListActivity refreshes before
                            // this screen closes. Code 500 is handled as an invalid login, and any
                            // other code shows the server's message.
                            if (code == 200) {
                                ToastUtil.getInstance().show("提交请假成功！！！");
                                setResult(RESULT_OK);
                                finish();
                                return;
                            } else if (code == 500) {
                                Utils.displayLoginInvalid(AskLeaveActivity.this);
                                return;
                            }
                            ToastUtil.getInstance().show(response.body().getMsg());
                            return;
                        }
                        ToastUtil.getInstance().show("提交请假失败！！！");
                    }

                    @Override
                    public void onFailure(Call<Generic> call, Throwable t) {
                        // Transport failures are logged and toasted; the activity stays open with
                        // the form filled for another try.
                        Log.e(TAG, "---" + t.toString());
                        ToastUtil.getInstance().show("网络请求失败！！！");
                    }
                });
    }

    /** 可选时间：从今天起一年内，每天 5:30 到 23:30 */
    private DateTimePicker newPicker() {
        Calendar now = Calendar.getInstance();
        // Mode 3 is the 24-hour mode, the only one DateTimePicker builds.
        DateTimePicker picker = new DateTimePicker(this, 3);
        // Calendar months count from 0 and the picker's from 1, hence the +1; the range ends on
        // the same month and day a year on.
        picker.setDateRangeStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setDateRangeEnd(now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setTimeRangeStart(5, 30);
        picker.setTimeRangeEnd(23, 30);
        picker.setTopLineColor(0x99FF0000);
        picker.setLabelTextColor(0xFFFF0000);
        picker.setDividerColor(0xFFFF0000);
        return picker;
    }

    /**
     * Each tap builds a new picker that opens at the current time clamped to the range, not at an
     * earlier pick; the result replaces startTime and its label.
     */
    public void onStarYearMonthDayTimePicker(View view) {
        DateTimePicker picker = newPicker();
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tv_currDate.setText(startTime);
            }
        });
        picker.show();
    }

    /**
     * Same as the start picker, but writes endTime and tv_currTime.
     */
    public void onEndYearMonthDayTimePicker(View view) {
        DateTimePicker picker = newPicker();
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tv_currTime.setText(endTime);
            }
        });
        picker.show();
    }

    /**
     * Opens at the current type and, with cycling off, stops at both ends. The picked index
     * becomes type, so the list must stay aligned with LEAVE_TYPES.
     */
    public void onOptionPicker(View view) {
        OptionPicker picker = new OptionPicker(this, StudentLeaveAdapter.LEAVE_TYPES);
        picker.setCanceledOnTouchOutside(false);
        // Ratio 0 makes the divider lines span the full wheel width.
        picker.setDividerRatio(0f);
        picker.setShadowColor(0xffff0000, 40);
        picker.setSelectedIndex(type);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                type = index;
                tv_leave_school_data.setText(item);
            }
        });
        picker.show();
    }
}
