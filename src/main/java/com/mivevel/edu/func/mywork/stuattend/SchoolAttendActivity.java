/*
 * Shows today's attendance counts for the whole school and for one chosen grade, and lists
 * per-class statistics for that grade. When the screen opens it requests school-level figures for
 * today. The response code then decides what happens next: the screen either redirects to the
 * teacher's own class, shows the no-permission panel, switches to grade-manager mode, or fills in
 * the school counts. Grade-manager mode hides the school rows and fetches the staff member's
 * grades through the handler. Picking a grade requests that grade's figures, fills the grade
 * counts and rebuilds the class list. Tapping a class opens ClassAttendActivity.
 */
package com.mivevel.edu.func.mywork.stuattend;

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

/**
 * 每个年级显示：今日签到，今日未签，今日请假
 */
public class SchoolAttendActivity extends AppCompatActivity {
    private static final String TAG = "SchoolAttendActivity";
    private ImageView iv_back;
    private LinearLayout ll_title , ll_count;
    private TextView tv_school_signIn , tv_school_no_signIn , tv_school_leave;
    private TextView tv_grade_signIn , tv_grade_no_signIn , tv_grade_leave;
    private TextView tv_select_grade;
    private RelativeLayout no_permission;
    private XRecyclerView xry;
    private AttendStatisticsAdapter adapter;
    /**
     * Backing list shared by every adapter this screen creates. It is cleared and refilled from
     * each grade response. Click positions index into it, so they always refer to the classes of
     * the grade loaded last.
     */
    private ArrayList<AttendStatistics> mList = new ArrayList<>();
    /**
     * Starts true, so the picker is built from the login entity's period flags. It becomes false
     * only when the school request returns 202 and is never set back to true.
     */
    private boolean isLeader = true;

    /**
     * Grades assigned to this staff member, filled by getGradeByStaffId. It stays empty until that
     * response arrives, so the non-leader picker has no items before then.
     */
    private ArrayList<GradeInfoBean> gList = new ArrayList<>();

    /**
     * Message type posted to myHandler to trigger getGradeByStaffId.
     */
    private final int M_HANDLER_GET_MY_GRADE_INFO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_attend);

        no_permission = (RelativeLayout) findViewById(R.id.no_permission);
        //无权限时显示数据为空，点击无效
        no_permission.setVisibility(View.INVISIBLE);

        tv_school_signIn = (TextView) findViewById(R.id.tv_school_signIn);
        tv_school_no_signIn = (TextView) findViewById(R.id.tv_school_no_signIn);
        tv_school_leave = (TextView) findViewById(R.id.tv_school_leave);

        tv_grade_signIn = (TextView) findViewById(R.id.tv_grade_signIn);
        tv_grade_no_signIn = (TextView) findViewById(R.id.tv_grade_no_signIn);
        tv_grade_leave = (TextView) findViewById(R.id.tv_grade_leave);


        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        tv_select_grade = (TextView) findViewById(R.id.tv_select_grade);
        tv_select_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLeader changes only after the school response arrives, so a tap before then
                // always opens the flag-based picker.
                if (isLeader){
                    setGradePicker1();
                }else{
                    setGradePicker2();
                }
            }
        });
        //从网上获取校级考勤数据
        getSchoolSignInStatistics(getCurrentTime());

        xry = (XRecyclerView) findViewById(R.id.alist);
        // Sets the texts shown while the list refreshes and after loading finishes.
        XRecyclerViewTool.initLoadAndMore(this, xry,
                "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh makes no new request. It only redraws whatever mList holds now.
                adapter.notifyDataSetChanged();
                xry.refreshComplete();
            }
            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });
        // The current login entity is the element of tLoginEntities at Utils.USER_NUM. Its school
        // id is handed to the adapter.
        TeacherLoginEntity tLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        adapter = new AttendStatisticsAdapter(SchoolAttendActivity.this
                ,mList,tLoginEntity.getSchoolId(),false);
        adapter.setOnItemClickListener(new AttendStatisticsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The position indexes mList directly. The label combines the grade text currently
                // shown in the selector with the class name.
                AttendStatistics bean = mList.get(position);
                Intent intent = new Intent(SchoolAttendActivity.this , ClassAttendActivity.class);
                intent.putExtra("classId" , bean.getClassId());
                intent.putExtra("className" , tv_select_grade.getText().toString()+bean.getClassName());

                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        // Triggers onRefresh, which notifies the adapter. mList is still empty at this point, so
        // the list starts blank until a grade is picked.
        xry.refresh();
    }
    //获取当前日期
    public static String getCurrentTime() {
        // The pattern yields a zero-padded year-month-day string in the device's default time
        // zone. That string is sent as the "today" parameter of the statistics requests.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(currentTime);
        return simpleDateFormat.format(date);
    }

    /**校长与老师弹出各自权限下的年级菜单**/
    /**校长**/
    public void setGradePicker1(){
        //根据用户权限设置可选年级
        TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        // 数据
        final List<GradeInfoBean> gradeList =  new ArrayList<>();


        //幼儿园部门
        if (data.getPeriod1()==1){
            //幼儿园几个年级
            int gNum = Utils.getGradeNumber(0);

            // Each stage whose period flag equals 1 adds its grades with indexes 1..gNum. For
            // example, a stage where gNum is 3 adds grade indexes 1, 2 and 3, each named by
            // getGradeName(level, index) after the stage prefix. Stage levels run 0 to 3 in this
            // fixed order.
            for(int i =0 ; i <gNum ; i++){
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(0);
                gradeInfoBean.setGradeIndex(i+1);
                String temp = Utils.getGradeName(0 ,i+1);
                gradeInfoBean.setName("幼儿园"+temp);
                gradeList.add(gradeInfoBean);
            }
        }
        //小学部门
        if (data.getPeriod2()==1){
            //小学几个年级
            int gNum = Utils.getGradeNumber(1);
            for(int i =0 ; i <gNum ; i++){
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(1);
                gradeInfoBean.setGradeIndex(i+1);
                String temp = Utils.getGradeName(1 ,i+1);
                gradeInfoBean.setName("小学"+temp);
                gradeList.add(gradeInfoBean);
            }
        }
        //初中部门
        if (data.getPeriod3()==1){
            //初中几个年级
            int gNum = Utils.getGradeNumber(2);
            for(int i =0 ; i <gNum ; i++){
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(2);
                gradeInfoBean.setGradeIndex(i+1);
                String temp = Utils.getGradeName(2 ,i+1);
                gradeInfoBean.setName("初中"+temp);
                gradeList.add(gradeInfoBean);
            }
        }
        //高中部门
        if (data.getPeriod4()==1){
            //高中几个年级
            int gNum = Utils.getGradeNumber(3);
            for(int i =0 ; i <gNum ; i++){
                GradeInfoBean gradeInfoBean = new GradeInfoBean();
                gradeInfoBean.setStudyLevel(3);
                gradeInfoBean.setGradeIndex(i+1);
                String temp = Utils.getGradeName(3 ,i+1);
                gradeInfoBean.setName("高中"+temp);
                gradeList.add(gradeInfoBean);
            }
        }
        // items keeps the order of gradeList, so the picker index maps straight back to a
        // gradeList entry. With no period flag set, the picker gets an empty array.
        String[] items = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            items[i] = gradeList.get(i).getName();
        }
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setCycleDisable(true);
        // Preselects the first entry.
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        //获取对应年级数据
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // gradeList is the final local list captured by this listener, so the index refers
                // to the list built for this picker.
                GradeInfoBean temp = gradeList.get(index);
                // Level and index are converted to strings because the statistics request takes
                // string parameters.
                String studyLevel = ""+temp.getStudyLevel();
                String gradeIndex = ""+temp.getGradeIndex();
                // The label is set before the request, because class clicks later use this text as
                // the prefix of the class name.
                tv_select_grade.setText(temp.getName());
                getGradeSignInStatistics(studyLevel,gradeIndex,getCurrentTime());
            }
        });
        picker.show();
    }
    /**老师**/
    public void setGradePicker2(){
        //根据用户权限设置可选年级
        String[] items = new String[gList.size()];
        // Names are rebuilt from level and grade index on every opening, overwriting whatever name
        // the server sent. Any level other than 0, 1 or 2 falls into the last branch and gets
        // stage 3's prefix and naming.
        for (int i = 0; i < gList.size(); i++) {
            GradeInfoBean temp = gList.get(i);
            int studyLevel =temp.getStudyLevel();
            if (studyLevel==0){
                String tempStr = Utils.getGradeName(0,temp.getGradeIndex());
                temp.setName("幼儿园"+tempStr);
            }else if (studyLevel==1){
                String tempStr = Utils.getGradeName(1,temp.getGradeIndex());
                temp.setName("小学"+tempStr);
            }else if (studyLevel==2){
                String tempStr = Utils.getGradeName(2,temp.getGradeIndex());
                temp.setName("初中"+tempStr);
            }else {
                String tempStr = Utils.getGradeName(3,temp.getGradeIndex());
                temp.setName("高中"+tempStr);
            }
            items[i] = temp.getName();
        }
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index maps into gList as it is when the pick happens. items was built from
                // gList in the same order.
                GradeInfoBean temp = gList.get(index);
                String studyLevel = ""+temp.getStudyLevel();
                String gradeIndex = ""+temp.getGradeIndex();
                tv_select_grade.setText(temp.getName());

                getGradeSignInStatistics(studyLevel,gradeIndex,getCurrentTime());

            }
        });
        picker.show();
    }
    /**
     * 获取校级考勤数据
     * **/
    private void getSchoolSignInStatistics(String today) {
        // The token comes from the "login" preferences and defaults to an empty string when it is
        // absent.
        final TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences pref = getSharedPreferences("login",MODE_PRIVATE);
        String Token = pref.getString(Utils.SP_TOKEN,"");

        // A new Retrofit instance and service are built on each call. Retrofit on Android delivers
        // enqueue callbacks on the main thread, so the view updates below run on the UI thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // The numeric school id and staff id are sent as strings, together with the date string.
        Call<AttendStatisticsBean> call = mgrService.getSchoolAttendStatistics(Token,""+data.getSchoolId(),""+data.getId(),today);
        call.enqueue(new Callback<AttendStatisticsBean>() {
            @Override
            public void onResponse(Call<AttendStatisticsBean> call, Response<AttendStatisticsBean> response) {
                // Responses with a non-2xx HTTP status reach neither branch, so nothing on screen
                // changes.
                if (response.isSuccessful()){
                    //code = 500 token令牌已经过期，需要重新登录
                    //code = 201 表示老师是普通老师没有权限
                    //code = 202 表示老师是班级管理员
                    Integer code = response.body().getCode();
                    if (code == 500){
                        Utils.displayLoginInvalid(SchoolAttendActivity.this);
                    }else if (code == 201) {
                        // A teacher bound to a class goes straight to that class's view. This
                        // screen is finished so that Back does not return to it.
                        if (data.getClassId()!=null){
                            Intent intent = new Intent(SchoolAttendActivity.this, ClassAttendActivity.class);
                            intent.putExtra("classId", data.getClassId());
                            // The label is the grade name from the login entity's level and grade
                            // index, followed by the class name.
                            intent.putExtra("className", Utils.getGradeName(data.getStudyLevel(), data.getGradeIndex()) + data.getClassName());
                            startActivity(intent);
                            SchoolAttendActivity.this.finish();
                        }else{
                            no_permission.setVisibility(View.VISIBLE);
                        }
                    }else if (code == 202){
                        //管理员权限
                        ll_title.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        // From now on the selector opens the picker fed by gList.
                        isLeader = false;
                        // The grade fetch is started through myHandler rather than called
                        // directly.
                        Message msg = new Message();
                        msg.what = M_HANDLER_GET_MY_GRADE_INFO;
                        myHandler.sendMessage(msg);
                    }
                    else{
                        // Every code other than 500, 201 and 202 lands here. The counts are shown
                        // only when data is present; a null payload leaves the previous values.
                        CAttendStatiticsInfo bean = response.body().getData();
                        if (bean!=null){
                            tv_school_signIn.setText(bean.getSignin()+"");
                            tv_school_no_signIn.setText(bean.getNosignin()+"");
                            tv_school_leave.setText(bean.getLeave()+"");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AttendStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString() );
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
    /*
    * 获取年级考勤数据
    * */
    private void getGradeSignInStatistics(String studyLevel ,String gradeIndex ,String today) {
        // Only the school id is read from the login entity here. The stage and grade come from the
        // picker arguments.
        final TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences pref = getSharedPreferences("login",MODE_PRIVATE);
        String Token = pref.getString(Utils.SP_TOKEN,"");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<AttendStatisticsBean> call = mgrService.getGradeAttendStatistics(Token,""+data.getSchoolId()
                ,""+studyLevel,""+gradeIndex,today);
        call.enqueue(new Callback<AttendStatisticsBean>() {
            @Override
            public void onResponse(Call<AttendStatisticsBean> call, Response<AttendStatisticsBean> response) {
                if (response.isSuccessful()){
                    // Only 500 is handled specially. Every other code is treated as carrying grade
                    // data.
                    Integer code = response.body().getCode();
                    if (code == 500){
                        Utils.displayLoginInvalid(SchoolAttendActivity.this);
                    }else {
                        CAttendStatiticsInfo bean = response.body().getData();
                        if (bean!=null){
                            tv_grade_signIn.setText(bean.getSignin()+"");
                            tv_grade_no_signIn.setText(bean.getNosignin()+"");
                            tv_grade_leave.setText(bean.getLeave()+"");

                            //刷新recycler
                            mList.clear();
                            mList.addAll(bean.getData());
                            Log.e(TAG, "+mList.size() =  " +mList.size());
                            if (xry!=null){
                                TeacherLoginEntity tLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // The adapter is replaced on every grade response and its click
                                // listener is registered again. The field is updated, so the
                                // refresh listener notifies this new adapter.
                                adapter = new AttendStatisticsAdapter(SchoolAttendActivity.this
                                        ,mList,tLoginEntity.getSchoolId(),false);
                                adapter.setOnItemClickListener(new AttendStatisticsAdapter.OnItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        AttendStatistics bean = mList.get(position);

                                        Intent intent;
                                        intent = new Intent(SchoolAttendActivity.this, ClassAttendActivity.class);
                                        intent.putExtra("classId" , bean.getClassId());
                                        // The class label is prefixed with the selected grade's
                                        // text, matching the click handler set up in onCreate.
                                        intent.putExtra("className" , tv_select_grade.getText().toString()+bean.getClassName());

                                        startActivity(intent);
                                    }
                                });
                                xry.setAdapter(adapter);
                                // Refreshing runs onRefresh, which redraws the list from the
                                // refilled mList.
                                xry.refresh();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<AttendStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString() );
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
    /**
     *老师有权限后再去获取权限下面的年级
     */
    private void getGradeByStaffId() {
        // This request sends only the staff id. The token is read but is not part of this call.
        final TeacherLoginEntity data = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences pref = getSharedPreferences("login",MODE_PRIVATE);
        String Token = pref.getString(Utils.SP_TOKEN,"");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<GradeInfoRootBean> call = mgrService.getGradeByStaffId(data.getId());
        call.enqueue(new Callback<GradeInfoRootBean>() {
            @Override
            public void onResponse(Call<GradeInfoRootBean> call, Response<GradeInfoRootBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500) {
                        Utils.displayLoginInvalid(SchoolAttendActivity.this);
                    } else {
                        // A null data payload leaves gList unchanged, so a previously loaded grade
                        // list stays available to the picker.
                        if (response.body().getData() != null) {
                            gList.clear();
                            gList.addAll(response.body().getData());
                        }
                    }
                }
            }

            // Unlike the other requests, this failure path shows the toast without logging the
            // error.
            @Override
            public void onFailure(Call<GradeInfoRootBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络请求失败！");
            }
        });
    }
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread. This field
     * is initialised while the activity is created on the main thread, so handleMessage runs
     * there.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the grade-info message type is acted on; any other message is ignored.
            if (msg.what == M_HANDLER_GET_MY_GRADE_INFO){
                getGradeByStaffId();
            }
        }
    };
}
