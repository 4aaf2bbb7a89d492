/*
 * Shows one student's health code and trip code upload records as a list. onCreate reads the
 * school, report and student ids and the student name from the launching intent, sets up the title
 * bar and the list, then starts the request. The request reads a token from the "login"
 * preferences and calls the service through Retrofit. On success it appends the returned records
 * to csList, rebuilds imgList from them and attaches a fresh adapter. The callbacks then end the
 * refresh state that onCreate started.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.adapter.StudentHealthCodeDetailsAdapter;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeDetails;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeDetailsBean;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 学生健康码列表
 */
public class StudentHealthCodeInfoActivity extends AppCompatActivity {

    private static final String TAG = "StudentHealthCodeInfoActivity";
    private NavigationView navigationView;
    /**
     * Shared with the adapter, so records added here are the rows it shows.
     */
    private ArrayList<StudentHealthCodeDetails> csList = new ArrayList<>();
    private StudentHealthCodeDetailsAdapter adapter;
    /**
     * These three ids are set in onCreate and sent as-is with the details request.
     */
    private Integer studentId = null;
    private Integer reportId = null;
    private Integer schoolId = null;
    //存储健康码和行程码图片集合
    private ArrayList<String> imgList = new ArrayList<>();
    private XRecyclerView xry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_health_code_info);
        navigationView = ((NavigationView) super.findViewById(R.id.nav));
        navigationView.setTitle("学生健康码详情");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        Intent intent = getIntent();
        // getIntExtra returns 0 when an extra is absent, so a missing id is sent as 0.
        schoolId = intent.getIntExtra("schoolId", 0);
        reportId = intent.getIntExtra("reportId", 0);
        studentId = intent.getIntExtra("studentId", 0);
        String studentName = intent.getStringExtra("studentName");
        // Overrides the title set above; a null name is concatenated as the text "null".
        navigationView.setTitle(studentName + "健康码详情");
        xry = findViewById(R.id.stu_hc_xry);
        //关闭下拉刷新和上拉加载
        xry.setPullRefreshEnabled(false);
        xry.setLoadingMoreEnabled(false);
        // The adapter is attached while both lists are still empty and is replaced once data
        // arrives.
        adapter = new StudentHealthCodeDetailsAdapter(this, this, csList, imgList);
        xry.setAdapter(adapter);
        // Puts the list into its refreshing state, which every callback branch below ends with
        // refreshComplete.
        xry.refresh();
        getStudentHealthCodeDetails();

    }

    private void getStudentHealthCodeDetails() {
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = preferences.getString(Utils.SP_TOKEN, "");
        // A new Retrofit instance is built for each call, and Gson turns the JSON body into
        // StudentHealthCodeDetailsBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final MgrService service = retrofit.create(MgrService.class);
        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread.
        service.getStudentHealthCodeDetails(token, schoolId, studentId, reportId).enqueue(new Callback<StudentHealthCodeDetailsBean>() {
            @Override
            public void onResponse(Call<StudentHealthCodeDetailsBean> call, Response<StudentHealthCodeDetailsBean> response) {
                if (response.isSuccessful()) {
                    // This is the code inside the response body, not the HTTP status: 500 means
                    // the login is invalid, 200 means data, and anything else shows the no-records
                    // toast.
                    int code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(StudentHealthCodeInfoActivity.this);
                    } else if (code == 200) {
                        if (response.body().getData() != null) {
                            // addAll appends to the list; onCreate makes only this one request, so
                            // the list starts empty.
                            csList.addAll(response.body().getData());
                            if (csList.size() > 0) {
                                if (xry != null) {
                                    // Each record adds two paths, health then trip, so record i's
                                    // images sit at 2i and 2i+1; for example, three records give
                                    // six paths, with the second record's trip code at index 3.
                                    imgList.clear();
                                    //存储图片路径
                                    for (int i = 0; i < csList.size(); i++) {
                                        StudentHealthCodeDetails student = csList.get(i);
                                        imgList.add(student.getHealthCodeImage());
                                        imgList.add(student.getTripCodeImage());
                                    }
                                    //设置信息
                                    adapter = new StudentHealthCodeDetailsAdapter(StudentHealthCodeInfoActivity.this, StudentHealthCodeInfoActivity.this, csList, imgList);
                                    // The layout manager is set only here, once data has arrived.
                                    xry.setLayoutManager(new LinearLayoutManager(StudentHealthCodeInfoActivity.this));
                                    xry.setAdapter(adapter);
                                }
                            } else {
                                ToastUtil.getInstance().show("没有上传记录！！！");
                            }
                        }
                    } else {
                        ToastUtil.getInstance().show("没有上传记录！！！");
                    }
                    xry.refreshComplete();
                } else {
                    // Covers HTTP statuses outside the 200–299 range.
                    xry.refreshComplete();
                    ToastUtil.getInstance().show("请求失败！！！");
                }
            }

            @Override
            public void onFailure(Call<StudentHealthCodeDetailsBean> call, Throwable t) {
                // Covers network errors and responses that cannot be converted.
                xry.refreshComplete();
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });

    }
}
