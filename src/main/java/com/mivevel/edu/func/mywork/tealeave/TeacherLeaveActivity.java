/*
 * Lets a teacher fill in and submit a leave request: start and end times come from two date-time
 * pickers, the leave category comes from an option picker, and the reason is typed into input_des.
 * The fields startTime, endTime and type are shared state. initView sets their defaults, the
 * picker callbacks overwrite them, and commit validates them before pushTeacherLeave sends them.
 * The network call is asynchronous. On a 200 code the activity finishes; any other result shows a
 * toast. The navigation bar's back button closes the screen and its right button opens
 * StudentLeaveListActivity.
 */
package com.mivevel.edu.func.mywork.tealeave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mychild.askLeave.picker.DateTimePicker;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 教师请假申请
 */
public class TeacherLeaveActivity extends AppCompatActivity {

    private final static String TAG = "TeacherLeaveActivity";

    private NavigationView navigationView;

    /**
     * tv_currDate displays startTime and tv_currTime displays endTime, so each holds a full date
     * and time, not a separate date and time.
     */
    private TextView tv_currDate, tv_currTime;

    private TextView tv_leave_school_data;
    private EditText input_des;
    /**
     * startTime and endTime are sent to the server exactly as stored, so they must stay in the
     * "yyyy-MM-dd HH:mm" shape that commit parses; des is only filled when commit runs.
     */
    private String startTime, endTime, des;
    /**
     * Index into the option picker's four-entry array, sent to the server as a decimal string such
     * as "2".
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave);

        navigationView = findViewById(R.id.nav);
        navigationView.setTitle("教师请假");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                TeacherLeaveActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(TeacherLeaveActivity.this, StudentLeaveListActivity.class));
            }
        });
        // Runs after setContentView, because findViewById inside initView needs the inflated
        // layout.
        initView();
    }

    protected void initView() {
        input_des = findViewById(R.id.input_des);
        tv_currDate = findViewById(R.id.currentDate);
        tv_currTime = findViewById(R.id.currentTime);


        tv_leave_school_data = findViewById(R.id.leave_school_data);

        // Type 0 matches the first picker entry, which is the label text set on the next line.
        type = 0;
        tv_leave_school_data.setText("事假");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Start and end both default to the current minute, so commit rejects an unchanged form:
        // equal times fail its end-after-start check.
        startTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        tv_currDate.setText(startTime);
        endTime = startTime;
        tv_currTime.setText(endTime);
    }

    /**
     * Checks run in order: an empty start, an empty end, an empty trimmed reason, then end not
     * strictly after start; the first failure shows a toast and returns without sending.
     */
    public void commit(View view) {
        // Trimming makes a reason of only spaces count as empty.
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


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            java.util.Date start = format.parse(startTime);
            java.util.Date end = format.parse(endTime);

            // Equal instants are rejected too, e.g. 09:15 to 09:15 gives a difference of zero.
            if (end.getTime() <= start.getTime()) {
                ToastUtil.getInstance().show("请假结束时间要大于开始时间");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pushTeacherLeave();
    }

    /**
     * Reads the logged-in teacher at Utils.USER_NUM and the token from the "login" preferences,
     * defaulting to "" when none is saved. It builds a Retrofit client with a Gson converter on
     * each call, then posts school, teacher and department ids, both times, the reason, the type
     * as a string and a fixed "0".
     */
    private void pushTeacherLeave() {
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<Generic> callService = mgrService.pushTeacherLeave(token, entity.getSchoolId(), entity.getId(), entity.getDepartmentId(),
                startTime, endTime, des, type + "", "0");
        callService.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                // error responses carry no body
                if (response.body() != null) {
                    Log.e(TAG, "---" + response.body().getCode());
                    Log.e(TAG, "---" + response.body().getMsg());
                    Log.e(TAG, "---" + response.body().getData());
                }
                // A 200 code shows success, finishes and returns. A 500 code triggers the
                // login-invalid handling and then still reaches the failure toast below, as does
                // any other code or a non-2xx response.
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 200) {
                        ToastUtil.getInstance().show("提交请假成功！！！");
                        TeacherLeaveActivity.this.finish();
                        return;
                    } else if (code == 500) {
                        Utils.displayLoginInvalid(TeacherLeaveActivity.this);
                    }
                }
                ToastUtil.getInstance().show("提交请假失败！！！");
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                // Reached when the request could not complete, such as a network error, rather
                // than when the server answers with an error code.
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("网络请求失败！！！");
            }
        });
    }

    /**
     * The allowed range runs from today through 31 December of next year, with times from 05:30 to
     * 23:30. For example, if today is in year Y, the last selectable day is Y+1-12-31.
     */
    public void onStarYearMonthDayTimePicker(View view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formats today's date and splits it into year, month and day strings so that
        // Integer.valueOf can feed them to the range setters.
        String[] nows = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
        DateTimePicker picker = new DateTimePicker(this, 3);
        if (nows != null && nows.length == 3) {
            picker.setDateRangeStart(Integer.valueOf(nows[0]), Integer.valueOf(nows[1]), Integer.valueOf(nows[2]));
        }
        if (nows == null) {
            picker.setDateRangeStart(2021, 2, 1);
        }

        picker.setDateRangeEnd(Integer.valueOf(nows[0]) + 1, 12, 31);
        picker.setTimeRangeStart(5, 30);
        picker.setTimeRangeEnd(23, 30);
        picker.setTopLineColor(0x99FF0000);
        picker.setLabelTextColor(0xFFFF0000);
        picker.setDividerColor(0xFFFF0000);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked parts into the year-month-day hour:minute shape that commit
                // parses with the same pattern.
                startTime = String.format(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tv_currDate.setText(startTime);

            }
        });
        picker.show();
    }

    /**
     * 请假时间选择器
     *
     * @param view
     */
    public void onEndYearMonthDayTimePicker(View view) {
        // Uses the same ranges and colours as the start picker; only the callback differs, storing
        // its result in endTime and tv_currTime.
        DateTimePicker picker = new DateTimePicker(this, 3);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] nows = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
        if (nows != null && nows.length == 3) {
            picker.setDateRangeStart(Integer.valueOf(nows[0]), Integer.valueOf(nows[1]), Integer.valueOf(nows[2]));
        }
        if (nows == null) {
            picker.setDateRangeStart(2021, 2, 1);
        }
        picker.setDateRangeEnd(Integer.valueOf(nows[0]) + 1, 12, 31);
        picker.setTimeRangeStart(5, 30);
        picker.setTimeRangeEnd(23, 30);
        picker.setTopLineColor(0x99FF0000);
        picker.setLabelTextColor(0xFFFF0000);
        picker.setDividerColor(0xFFFF0000);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                endTime = String.format(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tv_currTime.setText(endTime);
            }
        });
        picker.show();
    }

    /**
     * Always opens on index 0, whatever type is currently set. Touching outside does not dismiss
     * it, and scrolling does not wrap from the last entry back to the first.
     */
    public void onOptionPicker(View view) {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "事假", "病假", "出差", "其他假"
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(0xffff0000, 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                String text = String.format(item);
                type = index;//事假、病假、出差、其他假
                tv_leave_school_data.setText(text);
            }
        });
        picker.show();
    }
}
