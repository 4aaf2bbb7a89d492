package com.mivevel.edu.func.mywork.attend;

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
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 校园签到：选一天，看自己当天在校门的签到记录
 */
public class TeacherAttendActivity extends AppCompatActivity {
    private static final String TAG = "TeacherAttendActivity";
    private RecyclerView lv;
    private String date;
    private List<AttendanceDate> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attend);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("校园签到");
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
        lv.setAdapter(new AttendanceSearchAdapter(this, mList, Utils.tLoginEntities.get(Utils.USER_NUM).getStaffName(), 1));

        CollapseCalendarView dateView = findViewById(R.id.date);
        dateView.init(new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, new LocalDate(2018, 1, 1), LocalDate.now()));
        dateView.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                getAttendRecords(date.toString("yyyy-MM-dd"));
            }
        });
        getAttendRecords(LocalDate.now().toString("yyyy-MM-dd"));
    }

    private void getAttendRecords(final String date) {
        this.date = date;
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.TEXT_)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService request = retrofit.create(MgrService.class);
        request.getTeacherAttendRecords(token, entity.getId() + "", entity.getSchoolId() + "", date)
                .enqueue(new Callback<AttendanceRootBean>() {
                    @Override
                    public void onResponse(Call<AttendanceRootBean> call, Response<AttendanceRootBean> response) {
                        if (!date.equals(TeacherAttendActivity.this.date)) {
                            return;//已选了别的日期
                        }
                        mList.clear();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(TeacherAttendActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                mList.addAll(response.body().getData());
                            }
                        }
                        lv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<AttendanceRootBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        ToastUtil.getInstance().show("网络请求失败！！！");
                    }
                });
    }
}
