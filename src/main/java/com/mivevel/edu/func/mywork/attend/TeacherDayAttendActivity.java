/*
 * Shows one teacher's attendance for a single day and lets them move to a recovery screen for a
 * check point that is not normal. onCreate binds the views and sets the shared date string to
 * today, then initData sets up the calendar and runs the first fetch. getDayAttendInfo sends that
 * date to the server through Retrofit and fills four check points, two prefixed m and two prefixed
 * a, from the reply. Picking a calendar day rewrites date and fetches again. The year title opens
 * a year/month picker popup, and the four recover handlers read the stored attendData.
 */
package com.mivevel.edu.func.mywork.attend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.calendarlibrary.CollapseCalendarView;
import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.listener.OnMonthChangeListener;
import com.android.calendarlibrary.manager.CalendarManager;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.model.StaffDayAttendInfo;
import com.mivevel.edu.func.mywork.attend.model.StaffDayAttendInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.Calendar;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements NumberPicker.Formatter so both popup pickers show two-digit labels, and
 * NumberPicker.OnScrollListener with an empty callback.
 */
public class TeacherDayAttendActivity extends AppCompatActivity implements NumberPicker.Formatter, NumberPicker.OnScrollListener {
    /**
     * Each check point has three views: the scheduled time, a colored status label, and a view
     * that is made visible unless the status is normal.
     */
    private TextView mOnWorkTimeView, mOnWorkAttendTimeView, mOnWorkView;
    private TextView mOffWorkTimeView, mOffWorkAttendTimeView, mOffWorkView;
    private TextView aOnWorkTimeView, aOnWorkAttendTimeView, aOnWorkView;
    private TextView aOffWorkTimeView, aOffWorkAttendTimeView, aOffWorkView;
    PopupWindow popupWindow;
    View popupView;
    private CollapseCalendarView dateView;
    private NavigationView navigationView;
    private static final String TAG = TeacherDayAttendActivity.class.getSimpleName();
    /**
     * The day being shown. onCreate and the calendar listener write it zero-padded as
     * year-month-day, but the popup confirm writes an unpadded year-month-1. The response guard in
     * getDayAttendInfo compares against it, so every writer changes which replies are accepted.
     */
    private String date;
    /**
     * Null until the first successful reply whose code is not 500; the four recover handlers read
     * it without a null check.
     */
    private StaffDayAttendInfo attendData;
    private TranslateAnimation animation;
    private CalendarManager mManager;
    private NumberPicker yearPicker, monthPicker;
    String Y = "", M = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_day_attend);
        navigationView = (NavigationView) super.findViewById(R.id.nav);
        navigationView.setTitle("每日考勤");
        navigationView.setRightViewVisible();
        // The right button opens the record list screen; back simply finishes this activity.
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(TeacherDayAttendActivity.this, RecoverAttendRecordActivity.class));
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        mOnWorkTimeView = (TextView) findViewById(R.id.mOnWorkTimeView);
        mOnWorkAttendTimeView = (TextView) findViewById(R.id.mOnWorkAttendTimeView);
        mOnWorkView = (TextView) findViewById(R.id.mOnWorkView);
        mOffWorkTimeView = (TextView) findViewById(R.id.mOffWorkTimeView);
        mOffWorkAttendTimeView = (TextView) findViewById(R.id.mOffWorkAttendTimeView);
        mOffWorkView = (TextView) findViewById(R.id.mOffWorkView);

        aOnWorkTimeView = (TextView) findViewById(R.id.aOnWorkTimeView);
        aOnWorkAttendTimeView = (TextView) findViewById(R.id.aOnWorkAttendTimeView);
        aOnWorkView = (TextView) findViewById(R.id.aOnWorkView);
        aOffWorkTimeView = (TextView) findViewById(R.id.aOffWorkTimeView);
        aOffWorkAttendTimeView = (TextView) findViewById(R.id.aOffWorkAttendTimeView);
        aOffWorkView = (TextView) findViewById(R.id.aOffWorkView);

        dateView = (CollapseCalendarView) findViewById(R.id.date);
        LocalDate localDate = LocalDate.now();
        // On a new instance the field starts null, so this always formats today; %02d turns month
        // 3 into "03" and day 7 into "07".
        if (TextUtils.isEmpty(date)) {
            String month = String.format("%02d", localDate.getMonthOfYear());
            String day = String.format("%02d", localDate.getDayOfMonth());
            date = localDate.getYear() + "-" + month + "-" + day;
        }
        initData();
    }

    private void initData() {
        // The calendar range runs from the fixed start of 2018 to the last day of the current
        // year. Setting MONTH to DECEMBER gives month 11 + 1 = 12, and getActualMaximum then
        // returns 31.
        LocalDate min = new LocalDate(2018, 1, 1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LocalDate max = new LocalDate(year, month, day);
        // The manager starts on today in month view, within the min/max range built above.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, min, max);
        dateView.init(mManager);
        mManager.setMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void monthChange(String curMonth, LocalDate mSelectDate) {

            }
        });
        dateView.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                String month = String.format("%02d", date.getMonthOfYear());
                String day = String.format("%02d", date.getDayOfMonth());
                TeacherDayAttendActivity.this.date = date.getYear() + "-" + month + "-" + day;
                getDayAttendInfo();
            }
        });

        dateView.setOnYearTitleClickListener(new CollapseCalendarView.OnYearTitleClickListener() {
            @Override
            public void OnYearTitleClickListener() {

                // A tap on the year title builds and shows a fresh picker popup each time.
                initPopupWindow();
            }
        });
        getDayAttendInfo();
    }

    private void getDayAttendInfo() {
        // Reads the current login entry at index Utils.USER_NUM and the token from the "login"
        // preferences, which defaults to an empty string when absent.
        TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");
        Integer userId = loginEntity.getId();
        Integer schoolId = loginEntity.getSchoolId();
        // A new Retrofit instance and service are built on every fetch, using Gson to parse the
        // reply into StaffDayAttendInfoBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        // Captures the date at request time. onResponse applies the reply only if date still
        // equals it, so a slow reply for an earlier selection cannot overwrite the views after the
        // user has picked another day.
        final String day = date;
        Call<StaffDayAttendInfoBean> call = service.getDayAttendInfo(token, schoolId, userId, date);

        call.enqueue(new Callback<StaffDayAttendInfoBean>() {
            @Override
            public void onResponse(Call<StaffDayAttendInfoBean> call, Response<StaffDayAttendInfoBean> response) {
                if (response.isSuccessful() && day.equals(date)) {
                    // A body code of 500 is treated as an expired login and hands off to
                    // Utils.displayLoginInvalid instead of filling the views.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(TeacherDayAttendActivity.this);

                    } else {
                        attendData = response.body().getData();
                        // Each of the four blocks follows the same pattern: set the time text,
                        // show the extra view, then pick the status. A status of 1 gives a red
                        // late label, 2 gives a red not-signed label, and any other value gives a
                        // black normal label and hides the extra view again.
                        mOnWorkTimeView.setText(attendData.getmOnWorkTime());
                        mOnWorkView.setVisibility(View.VISIBLE);
                        if (attendData.getmLate() == 1) {
                            mOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            mOnWorkAttendTimeView.setText("迟到签到");
                        } else if (attendData.getmLate() == 2) {
                            mOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            mOnWorkAttendTimeView.setText("未签到");
                        } else {
                            mOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.black));
                            mOnWorkAttendTimeView.setText("正常签到");
                            mOnWorkView.setVisibility(View.INVISIBLE);
                        }
                        mOffWorkTimeView.setText(attendData.getmOffWorkTime());
                        mOffWorkView.setVisibility(View.VISIBLE);
                        // Same pattern for the early field: 1 marks leaving early, 2 not signed,
                        // and anything else normal.
                        if (attendData.getmEarly() == 1) {
                            mOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            mOffWorkAttendTimeView.setText("早退签到");
                        } else if (attendData.getmEarly() == 2) {
                            mOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            mOffWorkAttendTimeView.setText("未签到");
                        } else {
                            mOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.black));
                            mOffWorkAttendTimeView.setText("正常签到");
                            mOffWorkView.setVisibility(View.INVISIBLE);
                        }

                        // The a-prefixed pair repeats the m-prefixed logic with the getaLate and
                        // getaEarly codes.
                        aOnWorkTimeView.setText(attendData.getaOnWorkTime());
                        aOnWorkView.setVisibility(View.VISIBLE);
                        if (attendData.getaLate() == 1) {
                            aOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            aOnWorkAttendTimeView.setText("迟到签到");
                        } else if (attendData.getaLate() == 2) {
                            aOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            aOnWorkAttendTimeView.setText("未签到");
                        } else {
                            aOnWorkAttendTimeView.setTextColor(getResources().getColor(R.color.black));
                            aOnWorkAttendTimeView.setText("正常签到");
                            aOnWorkView.setVisibility(View.INVISIBLE);
                        }
                        aOffWorkTimeView.setText(attendData.getaOffWorkTime());
                        aOffWorkView.setVisibility(View.VISIBLE);
                        if (attendData.getaEarly() == 1) {
                            aOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            aOffWorkAttendTimeView.setText("早退签到");
                        } else if (attendData.getaEarly() == 2) {
                            aOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.red));
                            aOffWorkAttendTimeView.setText("未签到");
                        } else {
                            aOffWorkAttendTimeView.setTextColor(getResources().getColor(R.color.black));
                            aOffWorkAttendTimeView.setText("正常签到");
                            aOffWorkView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StaffDayAttendInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }

    public void initPopupWindow() {
        // Inflates a new popup view and window on each call, so the picker fields below always
        // point to the latest popup.
        popupView = View.inflate(this, R.layout.item_date, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button dismisses the popup and builds the date from the picker
                // values without padding, so month 3 becomes "-3-". It then moves the calendar
                // with changeDate.
                popupWindow.dismiss();
                popupWindow = null;
                date = yearPicker.getValue() + "-" + monthPicker.getValue() + "-1";
                dateView.changeDate(date);
            }
        });
        yearPicker = (NumberPicker) popupView.findViewById(R.id.ypicker);
        monthPicker = (NumberPicker) popupView.findViewById(R.id.mpicker);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LocalDate localDate = LocalDate.now();
        yearPicker.setFormatter(this);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Y = newVal + "";
            }
        });
        yearPicker.setOnScrollListener(this);
        // The year runs from 2018 to the current year and starts on the current year. The month
        // picker below runs 1 to 12 and starts on 1, not on the current month.
        yearPicker.setMaxValue(localDate.getYear());
        yearPicker.setMinValue(2018);
        yearPicker.setValue(localDate.getYear());
        monthPicker.setFormatter(this);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                M = newVal + "";
            }
        });
        monthPicker.setOnScrollListener(this);
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(1);
        // Setting a background together with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Moves the view from one parent height below its place (Y 1.0) up to its place (Y 0.0)
        // over 200 ms, so the popup slides up from the bottom.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Anchors the popup to the layout's parent view, at the bottom and centered horizontally.
        popupWindow.showAtLocation((View) findViewById(R.id.parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupView.startAnimation(animation);
    }


    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
    }

    /**
     * Public with a single View parameter, the signature that android:onClick in a layout calls.
     * It sends the current date, the point's time, its status code as "action", and point index 0
     * to RecoverAttendActivity. It reads attendData, so it must run only after a fetch has filled
     * it.
     */
    public void mOnWorkRecover(View view) {
        Intent intent = new Intent(this, RecoverAttendActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("time", attendData.getmOnWork());
        intent.putExtra("action", attendData.getmLate());
        intent.putExtra("point", 0);
        startActivity(intent);

    }

    /**
     * Same hand-off for the m-prefixed off-work point, with its early status as the action and
     * point index 1.
     */
    public void mOffWorkRecover(View view) {
        Intent intent = new Intent(this, RecoverAttendActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("time", attendData.getmOffWork());
        intent.putExtra("action", attendData.getmEarly());
        intent.putExtra("point", 1);
        startActivity(intent);

    }

    /**
     * Same hand-off for the a-prefixed on-work point, with its late status and point index 2.
     */
    public void aOnWorkRecover(View view) {
        Intent intent = new Intent(this, RecoverAttendActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("time", attendData.getaOnWork());
        intent.putExtra("action", attendData.getaLate());
        intent.putExtra("point", 2);
        startActivity(intent);

    }

    /**
     * Same hand-off for the a-prefixed off-work point, with its early status and point index 3.
     * The indices 0–3 are how the recovery screen tells the four points apart.
     */
    public void aOffWorkRecover(View view) {
        Intent intent = new Intent(this, RecoverAttendActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("time", attendData.getaOffWork());
        intent.putExtra("action", attendData.getaEarly());
        intent.putExtra("point", 3);
        startActivity(intent);

    }
}
