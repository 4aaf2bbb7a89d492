/*
 * Shows pickup records for one chosen day. The calendar selection and the initial load both call
 * getPickupRecords with a yyyy-MM-dd date. The date field remembers the latest request, so a reply
 * for an earlier selection is dropped and only the newest day fills mList. request is protected so
 * a subclass can issue a different service call with the same token and date while reusing this
 * screen.
 */
package com.mivevel.edu.func.mychild.pickup;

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
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.PickupRecord;
import com.mivevel.edu.model.PickupRecordRootBean;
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
 * 接送通知：选一天，看当天谁在什么时候把小孩送到学校或接走（版式同老师的接送通知）
 */
public class PickUpActivity extends AppCompatActivity {
    private static final String TAG = "PickUpActivity";
    private RecyclerView lv;
    /**
     * The most recently requested day, compared in each reply to drop stale ones.
     */
    private String date;
    private List<PickupRecord> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_pickup);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("接送通知");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        lv = findViewById(R.id.rv_pickup_list);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(new PickupRecordAdapter(this, mList));

        CollapseCalendarView dateView = findViewById(R.id.date);
        dateView.init(new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, new LocalDate(2018, 1, 1), LocalDate.now()));
        dateView.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // The date is formatted as a four-digit year and two-digit month and day, matching
                // the initial request.
                getPickupRecords(date.toString("yyyy-MM-dd"));
            }
        });
        getPickupRecords(LocalDate.now().toString("yyyy-MM-dd"));
    }

    protected Call<PickupRecordRootBean> request(MgrService request, String token, String date) {
        // Reads the ids from the login entry at Utils.USER_NUM and sends them as text.
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        return request.pickupRecords(token, loginEntity.getStudentId() + "", loginEntity.getSchoolId() + "", date);
    }

    private void getPickupRecords(final String date) {
        // Set before enqueueing, so a later selection replaces it while this call is still
        // pending.
        this.date = date;
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        request(Utils.getMgrService(), sp.getString(Utils.SP_TOKEN, ""), date)
                .enqueue(new Callback<PickupRecordRootBean>() {
                    @Override
                    public void onResponse(Call<PickupRecordRootBean> call, Response<PickupRecordRootBean> response) {
                        // For example, pick day A and then day B: if A's reply arrives after date
                        // has become B, it is discarded and cannot overwrite B's list.
                        if (!date.equals(PickUpActivity.this.date)) {
                            return;//已选了别的日期
                        }
                        // Clears for every reply to the current date, so an HTTP error or a
                        // non-200 code shows an empty list instead of the previous day's records.
                        mList.clear();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(PickUpActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                mList.addAll(response.body().getData());
                            }
                        }
                        // Notifies even on errors, so the cleared list is redrawn.
                        lv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<PickupRecordRootBean> call, Throwable t) {
                        // Failure leaves mList unchanged and only shows a toast.
                        Log.e(TAG, "---" + t.toString());
                        ToastUtil.getInstance().show("网络请求失败！！！");
                    }
                });
    }
}
