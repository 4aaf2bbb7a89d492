/*
 * Shows one day's attendance records for the logged-in child, picked from a month calendar.
 * onCreate sets up the list and calendar, then loads today. Each date pick calls getAttendRecords,
 * which stores the date and enqueues the call built by request(). The callback ignores any reply
 * whose date no longer matches the stored one, so only the latest pick fills mList, the list the
 * adapter from newAdapter() also holds. layoutId, title, newAdapter, request and onRefused are
 * protected hooks, so a subclass can reuse this flow with a different screen or endpoint.
 */
package com.mivevel.edu.func.mychild.attend;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.calendarlibrary.CollapseCalendarView;
import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.manager.CalendarManager;
import com.mivevel.edu.R;
import com.mivevel.edu.adapter.AttendanceSearchAdapter;
import com.mivevel.edu.model.AttendanceDate;
import com.mivevel.edu.model.AttendanceRootBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 校园轨迹：选一天，看小孩当天在校门的签到记录（版式同老师的校园签到）
 */
public class AttendanceActivity extends AppCompatActivity {
    private static final String TAG = "AttendanceActivity";
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    protected List<AttendanceDate> mList = new ArrayList<>();
    private RecyclerView lv;
    /**
     * Date of the latest request as a yyyy-MM-dd string; callbacks compare their own date against
     * it to drop stale replies.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle(title());
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        lv = findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(newAdapter());

        CollapseCalendarView dateView = findViewById(R.id.date);
        // Opens on today in month view, with the bounds passed to the manager running from the
        // first day of 2018 up to today.
        dateView.init(new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, new LocalDate(2018, 1, 1), LocalDate.now()));
        dateView.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Formats the picked day as a zero-padded year-month-day string, the form the
                // request sends.
                getAttendRecords(date.toString("yyyy-MM-dd"));
            }
        });
        // Loads today right away, so the list is filled before the user picks anything.
        getAttendRecords(LocalDate.now().toString("yyyy-MM-dd"));
    }

    protected int layoutId() {
        return R.layout.activity_teacher_attend;
    }

    protected String title() {
        return "校园轨迹";
    }

    protected AttendanceSearchAdapter newAdapter() {
        // Gives the adapter the current student's name, a fixed 0 and the shared mList.
        return new AttendanceSearchAdapter(this, mList, Utils.loginEntities.get(Utils.USER_NUM).getStudentName(), 0);
    }

    /**
     * Default query: the current login's student and school ids, turned into strings by appending
     * "".
     */
    protected Call<AttendanceRootBean> request(MgrService request, String token, String date) {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        return request.attendRecords(token, loginEntity.getStudentId() + "", loginEntity.getSchoolId() + "", date);
    }

    /** 服务器不给看（code 不是 200 也不是 500） */
    protected void onRefused(AttendanceRootBean body) {
        ToastUtil.getInstance().show(body.getMsg());
    }

    /**
     * The date is stored before enqueueing, so a later pick overwrites it and earlier in-flight
     * replies are then skipped. Example: pick day A, then day B before A's reply arrives; A's
     * callback sees B stored and returns without touching the list.
     */
    private void getAttendRecords(final String date) {
        this.date = date;
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        request(Utils.getMgrService(), sp.getString(Utils.SP_TOKEN, ""), date)
                .enqueue(new Callback<AttendanceRootBean>() {
                    @Override
                    public void onResponse(Call<AttendanceRootBean> call, Response<AttendanceRootBean> response) {
                        if (!date.equals(AttendanceActivity.this.date)) {
                            return;//已选了别的日期
                        }
                        // Cleared before the result is checked, so an HTTP error or a non-200 code
                        // leaves an empty list and not the previous day's rows.
                        mList.clear();
                        if (response.isSuccessful()) {
                            // Code 500 means the login is invalid. Any other code except 200 goes
                            // to onRefused. Code 200 with null data leaves the list empty.
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(AttendanceActivity.this);
                            } else if (response.body().getCode() != 200) {
                                onRefused(response.body());
                            } else if (response.body().getData() != null) {
                                mList.addAll(response.body().getData());
                            }
                        }
                        // Runs for every reply that is not stale, HTTP errors included, so the
                        // cleared list is always redrawn.
                        lv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<AttendanceRootBean> call, Throwable t) {
                        // A network failure leaves the list as it was, because nothing is cleared
                        // on this path.
                        Log.e(TAG, "---" + t.toString());
                        ToastUtil.getInstance().show("网络请求失败！！！");
                    }
                });
    }
}
