/*
 * Shows one class's students for a given health-code report, fetched once from the server and then
 * filtered on the device by three buttons. The activity keeps two lists: allList holds every
 * fetched row, and csList is the list the adapter shows. Each filter clears csList and refills it
 * in place from allList, then calls notifyDataSetChanged so the adapter sees the new contents.
 * onCreate wires an adapter to the still-empty csList before the asynchronous fetch, and the fetch
 * callback later swaps in a fresh adapter over the same csList. The navigation bar's right icon
 * sends a separate server request that notifies parents.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.adapter.ClassHealthCodeAdapter;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfo;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfoBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//Health code student list
public class ClassHealthCodeActivity extends AppCompatActivity {
    /**
     * Filter button for rows whose getUpload() is 1; it starts highlighted because the first fill
     * of csList after the fetch uses the same rule.
     */
    private Button zouStudent;
    private Button zhuStudent;
    /**
     * Filter button for rows whose getRisk() is 1; its rule does not look at the upload flag.
     */
    private Button allStudent;
    private TextView class_name;
    private XRecyclerView xry;
    private NavigationView navigationView;
    private ClassHealthCodeAdapter adapter;
    private static final String TAG = "ClassHealthCodeActivity";
    private ArrayList<StudentHealthCodeInfo> csList = new ArrayList<>();//list to store the filtered data
    private ArrayList<StudentHealthCodeInfo> allList = new ArrayList<>();//original data list
    /**
     * Taken from the logged-in teacher entry at Utils.USER_NUM; sent with the fetch and passed to
     * the adapter and the detail screen.
     */
    private Integer schoolId;
    /**
     * classId and reportId come from intent extras and default to 0 when an extra is absent; both
     * are sent with the network requests.
     */
    private Integer classId;
    private Integer reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_health_code);
        zouStudent = (Button) findViewById(R.id.zou_student);
        zhuStudent = (Button) findViewById(R.id.zhu_student);
        allStudent = (Button) findViewById(R.id.all_student);

        // The red text marks the active filter, and each button's click handler in initListener
        // sets its own button red and the other two black.
        zouStudent.setTextColor(getResources().getColor(R.color.red));
        zhuStudent.setTextColor(getResources().getColor(R.color.black));
        allStudent.setTextColor(getResources().getColor(R.color.black));

        navigationView = (NavigationView) super.findViewById(R.id.nav);
        navigationView.getRightView().setImageDrawable(getResources().getDrawable(R.drawable.qhxh));
        navigationView.setRightViewVisible();
        navigationView.setTitle("班级健康码统计");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
                noticeParentUploadHeathCode();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        schoolId = Utils.tLoginEntities.get(Utils.USER_NUM).getSchoolId();
        Intent intent = getIntent();
        // Missing extras produce 0 here instead of failing, so the request is still sent with a 0
        // id.
        classId = intent.getIntExtra("classId", 0);
        reportId = intent.getIntExtra("reportId", 0);
        String cName = intent.getStringExtra("className");
        class_name = (TextView) findViewById(R.id.class_name);
        class_name.setText(cName);

        xry = (XRecyclerView) findViewById(R.id.csxry);
        //disable load more and refreshing
        xry.setPullRefreshEnabled(false);
        xry.setLoadingMoreEnabled(false);

        // The adapter is built over csList itself, so the filters can change what is shown by
        // editing csList in place. It is empty until the fetch callback fills it.
        adapter = new ClassHealthCodeAdapter(this, csList, schoolId);
        adapter.setOnItemClickListener(new ClassHealthCodeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The row is read by position from csList, the filtered list on screen, not from
                // allList.
                StudentHealthCodeInfo studentHealthCodeInfo = csList.get(position);
                Intent mIntent = new Intent(ClassHealthCodeActivity.this, StudentHealthCodeInfoActivity.class);
                mIntent.putExtra("studentId", studentHealthCodeInfo.getStudentId());
                mIntent.putExtra("studentName", studentHealthCodeInfo.getStudentName());
                mIntent.putExtra("reportId", reportId);
                mIntent.putExtra("schoolId", schoolId);
                startActivity(mIntent);
            }
        });
        xry.setAdapter(adapter);
        // Pull-to-refresh is turned off above, so this only starts the refreshing state, which the
        // fetch callback ends with refreshComplete.
        xry.refresh();
        initListener();
        // The fetch runs last, after the adapter and the filter listeners are in place, because
        // its callback fills csList and replaces adapter.
        getClassHealthCodeDetails();
    }

    //add all listeners
    private void initListener() {
        zouStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zouStudent.setTextColor(getResources().getColor(R.color.red));
                zhuStudent.setTextColor(getResources().getColor(R.color.black));
                allStudent.setTextColor(getResources().getColor(R.color.black));

                // csList is cleared in place and never reassigned, because the adapter holds this
                // same list object.
                csList.clear();

                // Example: if allList has upload values 1,0,1,1,0, this loop puts 3 rows in
                // csList, and the zhuStudent filter below keeps the other 2.
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo classHealthCodeInfo = allList.get(i);
                    if (classHealthCodeInfo.getUpload() == 1) {
                        csList.add(classHealthCodeInfo);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        zhuStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zouStudent.setTextColor(getResources().getColor(R.color.black));
                zhuStudent.setTextColor(getResources().getColor(R.color.red));
                allStudent.setTextColor(getResources().getColor(R.color.black));

                csList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo classHealthCodeInfo = allList.get(i);
                    if (classHealthCodeInfo.getUpload() == 0) {
                        csList.add(classHealthCodeInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Rows with any risk value other than 1 are left out, whatever their upload value.
        allStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zouStudent.setTextColor(getResources().getColor(R.color.black));
                zhuStudent.setTextColor(getResources().getColor(R.color.black));
                allStudent.setTextColor(getResources().getColor(R.color.red));
                //only students flagged as at risk
                csList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    StudentHealthCodeInfo classHealthCodeInfo = allList.get(i);
                    if (classHealthCodeInfo.getRisk() == 1) {
                        csList.add(classHealthCodeInfo);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    //Interface invocation to get list data
    private void getClassHealthCodeDetails() {
        // The token saved in the "login" preferences is read on each request; an empty string is
        // sent when none is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // enqueue runs the call asynchronously, and Retrofit delivers the callbacks on Android's
        // main thread, so they can update the views directly.
        Call<StudentHealthCodeInfoBean> call = mgrService.getClassHealthCodeDetails(token, schoolId, classId, reportId);
        call.enqueue(new Callback<StudentHealthCodeInfoBean>() {
            @Override
            public void onResponse(Call<StudentHealthCodeInfoBean> call, Response<StudentHealthCodeInfoBean> response) {

                if (response.isSuccessful()) {
                    int code = response.body().getCode();
                    // A body code of 500 is handled as an expired login, and the list is not
                    // changed.
                    if (code == 500) {
                        Utils.displayLoginInvalid(ClassHealthCodeActivity.this);
                    } else {
                        StudentHealthCodeInfoBean classHealthCodeInfoBean = response.body();
                        List<StudentHealthCodeInfo> classHealthCodeInfos = classHealthCodeInfoBean.getData();
                        if (classHealthCodeInfos != null) {
                            // Rows are appended, not replaced, so allList only matches the server
                            // when this method runs once; its only call is in onCreate.
                            allList.addAll(classHealthCodeInfoBean.getData());
                            // The first fill after a fetch keeps only rows with upload 1, which
                            // matches the zouStudent button that onCreate set red.
                            csList.clear();
                            for (int i = 0; i < allList.size(); i++) {
                                StudentHealthCodeInfo classHealthCodeInfo = allList.get(i);
                                if (classHealthCodeInfo.getUpload() == 1) {
                                    csList.add(classHealthCodeInfo);
                                }
                            }
                            Log.e(TAG, "+mList.size() =  " + csList.size());
                            if (xry != null) {
                                TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A new adapter over the same csList replaces the field. From then
                                // on the filter handlers notify this new instance, and its click
                                // listener repeats the one set in onCreate.
                                adapter = new ClassHealthCodeAdapter(ClassHealthCodeActivity.this, csList, schoolId);
                                adapter.setOnItemClickListener(new ClassHealthCodeAdapter.OnItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        StudentHealthCodeInfo studentHealthCodeInfo = csList.get(position);
                                        Intent mIntent = new Intent(ClassHealthCodeActivity.this, StudentHealthCodeInfoActivity.class);
                                        mIntent.putExtra("studentId", studentHealthCodeInfo.getStudentId());
                                        mIntent.putExtra("studentName", studentHealthCodeInfo.getStudentName());
                                        mIntent.putExtra("reportId", reportId);
                                        mIntent.putExtra("schoolId", schoolId);
                                        startActivity(mIntent);
                                    }
                                });
                                // The layout manager is first set here, so the list has no layout
                                // manager until a successful response with non-null data arrives.
                                xry.setLayoutManager(new LinearLayoutManager(ClassHealthCodeActivity.this));
                                xry.setAdapter(adapter);
                            }
                        }
                    }
                    // This ends the refreshing state started in onCreate. It runs for any
                    // successful HTTP response, including a code of 500 or null data, but not for
                    // a failed HTTP status.
                    xry.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<StudentHealthCodeInfoBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                // A network or conversion failure is logged and only ends the refresh; allList and
                // csList keep their current contents.
                xry.refreshComplete();
            }
        });
    }

    //Interface invocation to notify parents to upload the health code
    private void noticeParentUploadHeathCode() {
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // The school id and teacher id are read from the logged-in teacher entry at call time,
        // while classId and reportId come from the intent read in onCreate.
        Call<Generic> call = mgrService.noticeParentUploadHeathCode(token, teacherLoginEntity.getSchoolId(), classId, reportId, teacherLoginEntity.getId());
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {

                if (response.isSuccessful()) {
                    int code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(ClassHealthCodeActivity.this);
                    } else {
                        // For any body code other than 500, the server's message is shown as a
                        // toast.
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
            }
        });
    }
}
