/*
 * Shows health-code upload statistics for a school and lets the user narrow them to one grade and
 * then open one class. On creation it requests school-level statistics, and the server's response
 * code picks the view. 200 fills the school totals. 201 sends a class teacher straight to
 * ClassHealthCodeActivity. 202 hides the school totals, limits the grade picker to the teacher's
 * own grades and loads those grades through a Handler message. Any other code shows the
 * no-permission panel. Picking a grade runs the grade request, which fills the grade totals and
 * replaces the class list; tapping a class opens the class screen with the reportId kept from the
 * school response.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.content.Context;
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
import com.mivevel.edu.func.mywork.healthcode.adapter.HealthCodeStatisticsAdapter;
import com.mivevel.edu.func.mywork.healthcode.model.CHealthCodeStatistics;
import com.mivevel.edu.func.mywork.healthcode.model.HealthCodeStatistics;
import com.mivevel.edu.func.mywork.healthcode.model.HealthCodeStatisticsBean;
import com.mivevel.edu.model.teacher.GradeInfoBean;
import com.mivevel.edu.model.teacher.GradeInfoRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SchoolHealthCodeActivity extends AppCompatActivity {
    private final static String TAG = "SchoolHealthCodeActivity";
    private TextView tv_title;
    private LinearLayout ll_title;
    private LinearLayout ll_count;
    private ImageView iv_s_hc_back;
    private RelativeLayout no_permission;
    private TextView permission_view;

    private TextView tv_school_upload;
    private TextView tv_school_no_upload;
    private TextView tv_school_risk;
    private TextView tv_grade_upload;
    private TextView tv_grade_no_upload;
    private TextView tv_grade_risk;

    private XRecyclerView xry;
    private HealthCodeStatisticsAdapter adapter;
    /**
     * Backing list for the class adapter; the grade response clears and refills this same
     * instance, so click handlers that index into it always see the latest rows.
     */
    private ArrayList<HealthCodeStatistics> mList = new ArrayList<>();
    //学校健康码统计选择的年级
    private TextView tv_select_grade;

    /**
     * Stays null until a school response with code 200 or 202 carries data; until then, grade
     * requests and class intents send null.
     */
    private Integer reportId = null;
    /**
     * Starts true, so a grade tap before the school response arrives uses the full picker; only
     * the 202 branch sets it to false.
     */
    private boolean isLeader = true;    //是否可选择全校所有年级

    /**
     * Grades assigned to this staff member, filled by getGradeByStaffId; it is empty until that
     * call succeeds, and setGradePicker2 builds its items from it.
     */
    private ArrayList<GradeInfoBean> gList = new ArrayList<>();
    private final int M_HANDLER_GET_MY_GRADE_INFO = 1;
    /**
     * Created in a field initializer on the UI thread, so messages are handled on the main looper.
     * The only message acted on is M_HANDLER_GET_MY_GRADE_INFO, which is sent from the 202 branch
     * and starts the staff-grade request as a separate step after that callback returns.
     */
    private Handler myHandler = new Handler(){

        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what == M_HANDLER_GET_MY_GRADE_INFO){
                getGradeByStaffId();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_health_code);

        tv_title = (TextView)findViewById(R.id.tv_title);
        iv_s_hc_back = (ImageView) findViewById(R.id.iv_s_hc_back);
        iv_s_hc_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        no_permission = (RelativeLayout) findViewById(R.id.no_permission);
        // The panel stays hidden until a response code calls for it: a 201 without a class, or an
        // unknown code.
        no_permission.setVisibility(View.INVISIBLE);
        permission_view = (TextView) findViewById(R.id.permission_view);
        //学校统计情况
        tv_school_upload = (TextView) findViewById(R.id.tv_school_upload);
        tv_school_no_upload = (TextView) findViewById(R.id.tv_school_no_upload);
        tv_school_risk = (TextView) findViewById(R.id.tv_school_risk);
        //年级的统计情况
        tv_grade_upload = (TextView) findViewById(R.id.tv_grade_upload);
        tv_grade_no_upload = (TextView) findViewById(R.id.tv_grade_no_upload);
        tv_grade_risk = (TextView) findViewById(R.id.tv_grade_risk);
        //学校选择年级
        tv_select_grade = (TextView) findViewById(R.id.tv_select_grade);
        tv_select_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLeader is read at click time, so the picker reflects whatever the school
                // response has set by then.
                if(isLeader){
                    setGradePicker1();
                }else{  //只能选择自己所在的年级
                    setGradePicker2();
                }
            }
        });

        Log.e(TAG, "======== ========================= " );
        // The request is only enqueued here; its callback runs later. Every view it touches is
        // already bound above, but xry and adapter are assigned only after this line.
        getSchoolHealthCodeStatistics();
        //给视图填充数据(班级列表的数据填充)
        xry = (XRecyclerView) findViewById(R.id.alist);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh does not fetch again; it only redraws the current mList, which only a
                // grade selection changes.
                adapter.notifyDataSetChanged();
                xry.refreshComplete();
            }
            @Override
            public void onLoadMore() {
                // There is no paging, so load-more just ends the loading indicator.
                xry.refreshComplete();
            }
        });
        // The current user's login entity supplies the schoolId for the adapter; the same lookup
        // appears in every method here.
        TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        adapter = new HealthCodeStatisticsAdapter(this, mList, loginEntity.getSchoolId(), false);
        adapter.setOnItemClickListener(new HealthCodeStatisticsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The position is used directly as an index into mList, which the adapter was
                // given as its data.
                HealthCodeStatistics hcs = mList.get(position);
                Intent intent = new Intent(SchoolHealthCodeActivity.this, ClassHealthCodeActivity.class);
                intent.putExtra("classId",hcs.getClassId());
                // The class title joins the current picker label with the class name, so before
                // any grade is picked it uses the view's initial text. This intent carries no
                // reportId, unlike the one built after a grade response.
                intent.putExtra("className",tv_select_grade.getText().toString() + hcs.getClassName());//拿到的年级 + 班级名字

                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        xry.refresh();
    }

    /**
     * Builds every grade of every school stage the user's school offers. For each of period1 to
     * period4 equal to 1, it appends Utils.getGradeNumber(level) entries with studyLevel 0 to 3
     * and a 1-based gradeIndex. For example, if only period2 and period3 are 1 and they give 6 and
     * 3 grades, the list has 9 entries, and entry 6 is level 2, gradeIndex 1.
     */
    public void setGradePicker1(){
        TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        final List<GradeInfoBean> gradeList = new ArrayList<>();

        if(loginEntity.getPeriod1() == 1){
            int lengh = Utils.getGradeNumber(0);
            for (int i = 0; i < lengh; i++) {
                GradeInfoBean vo = new GradeInfoBean();
                vo.setStudyLevel(0);
                vo.setGradeIndex(i + 1);
                vo.setName("幼儿园" + Utils.getGradeName(0, i + 1));
                gradeList.add(vo);
            }
        }
        if(loginEntity.getPeriod2() == 1){
            int lengh = Utils.getGradeNumber(1);
            for (int i = 0; i < lengh; i++) {
                GradeInfoBean vo = new GradeInfoBean();
                vo.setStudyLevel(1);
                vo.setGradeIndex(1 + i);
                vo.setName("小学" + Utils.getGradeName(1, (1 + i)));
                gradeList.add(vo);
            }
        }
        if(loginEntity.getPeriod3() == 1){
            int lengh = Utils.getGradeNumber(2);
            for (int i = 0; i < lengh ; i++) {
                GradeInfoBean vo = new GradeInfoBean();
                vo.setStudyLevel(2);
                vo.setGradeIndex(1+i);
                vo.setName("初中" + Utils.getGradeName(2,(1+i)));
                gradeList.add(vo);
            }
        }
        if(loginEntity.getPeriod4() == 1){
            int lengh = Utils.getGradeNumber(3);
            for (int i = 0; i < lengh; i++) {
                GradeInfoBean vo = new GradeInfoBean();
                vo.setStudyLevel(3);
                vo.setGradeIndex(1+i);
                vo.setName("高中" + Utils.getGradeName(3,(1+i)));
                gradeList.add(vo);
            }
        }
        // items is built in the same order as gradeList, so the index the picker returns maps
        // straight back to a GradeInfoBean.
        String[] items = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            items[i] = gradeList.get(i).getName();
        }

        final OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setCycleDisable(true);
        // The first entry is preselected; the statistics request runs only when the user confirms
        // a choice.
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                GradeInfoBean bean = gradeList.get(index);
                // Level and index are turned into strings because the grade request takes them as
                // String parameters.
                String studyLevel = bean.getStudyLevel()+"";
                String gradeIndex = bean.getGradeIndex()+"";
                // The label is set before the request so that class taps later build their title
                // from this grade name.
                tv_select_grade.setText(bean.getName());

                getGradeHealthCodeStatistics(studyLevel,gradeIndex);
                //按选择的年级获取数据
            }
        });
        picker.show();
    }

    /**
     * Offers only the grades in gList, which getGradeByStaffId fills. If that call has not
     * finished or returned no data, the items array is empty.
     */
    public void setGradePicker2(){
        String[] items = new String[gList.size()];
        Log.e(TAG, "========  gList.size() = " + gList.size() );
        for (int i = 0; i < gList.size(); i++) {
            GradeInfoBean vo = gList.get(i);
            // Each bean's name is rewritten in place from its studyLevel on every open. Any level
            // other than 0, 1 or 2 is named as level 3.
            int type = vo.getStudyLevel();
            if(type == 0){
                vo.setName("幼儿园" + Utils.getGradeName(0, vo.getGradeIndex()));
            }else if(type == 1){
                vo.setName("小学" + Utils.getGradeName(1, vo.getGradeIndex()));
            }else if(type == 2){
                vo.setName("初中" + Utils.getGradeName(2, vo.getGradeIndex()));
            }else{
                vo.setName("高中" + Utils.getGradeName(3, vo.getGradeIndex()));
            }
            items[i] = vo.getName();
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
                // Index into gList, which lines up with items because both were filled in the same
                // loop.
                GradeInfoBean bean = gList.get(index);
                String studyLevel = bean.getStudyLevel()+"";
                String gradeIndex = bean.getGradeIndex()+"";
                tv_select_grade.setText(bean.getName());
                getGradeHealthCodeStatistics(studyLevel,gradeIndex);
                //按选择的年级获取数据
            }
        });
        picker.show();
    }

    /**
     * Asks for school-wide statistics with the stored token, school id, staff id and the current
     * reportId, which is null on the first call. The response code decides the view as the
     * overview describes.
     */
    private void getSchoolHealthCodeStatistics() {
        final TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token defaults to an empty string when none is stored under Utils.SP_TOKEN in the
        // "login" preferences.
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<HealthCodeStatisticsBean> call = mgrService.getSchoolHealthCodeStatistics(token, loginEntity.getSchoolId(), loginEntity.getId(), reportId);
        call.enqueue(new Callback<HealthCodeStatisticsBean>() {
            @Override
            public void onResponse(Call<HealthCodeStatisticsBean> call, Response<HealthCodeStatisticsBean> response) {
                // Only HTTP-successful responses are handled; other HTTP statuses leave the screen
                // unchanged with no message.
                if (response.isSuccessful()){
                    Integer code = response.body().getCode();
                    Log.e(TAG, "---"+response.body().toString());
                    // code is an Integer, so each comparison with an int literal unboxes it.
                    if (code == 500){   //非法登录
                        Utils.displayLoginInvalid(SchoolHealthCodeActivity.this);
                    }else if (code == 201){   //默认返回自己班级的信息
                        // A 201 redirects only users with a class of their own. If data is null,
                        // nothing happens and the screen stays blank.
                        if(loginEntity.getClassId() != null){
                            if(response.body().getData()!=null){
                                //获取到当前日期到返回了数据
                                CHealthCodeStatistics chc = response.body().getData();
                                Intent intent = new Intent(SchoolHealthCodeActivity.this, ClassHealthCodeActivity.class);
                                intent.putExtra("classId", loginEntity.getClassId());
                                intent.putExtra("reportId", chc.getReportId());
                                intent.putExtra("className", Utils.getGradeName(loginEntity.getStudyLevel(), loginEntity.getGradeIndex())+loginEntity.getClassName());//拿到的年级 + 班级名字
                                startActivity(intent);
                                // finish() removes this screen so that going back from the class
                                // screen skips it.
                                finish();
                            }
                        }else{ //不是班主任无权查看
                            no_permission.setVisibility(View.VISIBLE);
                        }
                    }else if(code == 202){  //查看的是年级的情况
                        // In grade view, the title row and school totals are hidden; only grade
                        // totals and the class list stay.
                        ll_title.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        isLeader = false;
                        if(response.body().getData()!=null){
                            //获取到当前日期到返回了数据
                            CHealthCodeStatistics chc = response.body().getData();
                            // The reportId saved here is reused by later grade requests and class
                            // intents.
                            reportId = chc.getReportId();
                            tv_title.setText(chc.getReportName());
                        }
                        // The staff-grade request is started through the handler rather than
                        // called here; the message is sent whether or not data was present.
                        Message msg = new Message();
                        msg.what = M_HANDLER_GET_MY_GRADE_INFO;
                        myHandler.sendMessage(msg);

                    }else if (code == 200) {    // 校长看到的写的信息
                        //显示成功之后，获取数据解析
                        if(response.body().getData()!=null){
                            //获取到当前日期到返回了数据
                            CHealthCodeStatistics chc = response.body().getData();
                            // Counts are appended to an empty string so that setText gets a String
                            // rather than an int resource id.
                            tv_school_upload.setText(chc.getUpload()+"");
                            tv_school_no_upload.setText(chc.getNoUpload()+"");
                            tv_school_risk.setText(chc.getRisk()+"");

                            reportId = chc.getReportId();
                            tv_title.setText(chc.getReportName());
                        }
                    }else{ //无权查看
                        no_permission.setVisibility(View.VISIBLE);
                        // The server's message replaces the panel's default text.
                        permission_view.setText(response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<HealthCodeStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---"+t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    /**
     * Gets statistics for one grade, named by studyLevel and gradeIndex, for the school and the
     * current reportId. Every reply that is not a 500 is treated as a success whenever it has
     * data.
     */
    private void getGradeHealthCodeStatistics(String studyLevel, String gradeIndex) {
        final TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<HealthCodeStatisticsBean> call = mgrService.getGradeHealthCodeStatistics(token,
                loginEntity.getSchoolId()+"", studyLevel,gradeIndex,reportId);
        call.enqueue(new Callback<HealthCodeStatisticsBean>() {
            @Override
            public void onResponse(Call<HealthCodeStatisticsBean> call, Response<HealthCodeStatisticsBean> response) {
                if (response.isSuccessful()){
                    CHealthCodeStatistics chc;
                    Integer code = response.body().getCode();
                    if (code == 500){   //非法登录
                        Utils.displayLoginInvalid(SchoolHealthCodeActivity.this);
                    }else {
                        //显示成功之后，获取数据解析
                        if(response.body().getData()!=null){
                            chc = response.body().getData();
                            tv_grade_upload.setText(chc.getUpload()+"");
                            tv_grade_no_upload.setText(chc.getNoUpload()+"");
                            tv_grade_risk.setText(chc.getRisk()+"");
                            // The list is cleared and refilled in place, so existing references to
                            // mList stay valid.
                            mList.clear();
                            mList.addAll(chc.getData());
                            Log.e(TAG, "+mList.size() =  "+mList.size());
                            //关联视图
                            if (xry!=null){
                                TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A new adapter is created on each grade response. Its listener
                                // also puts reportId into the intent, which the listener set in
                                // onCreate does not.
                                adapter = new HealthCodeStatisticsAdapter(SchoolHealthCodeActivity.this, mList, loginEntity.getSchoolId(),false);
                                adapter.setOnItemClickListener(new HealthCodeStatisticsAdapter.OnItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        HealthCodeStatistics hcs = mList.get(position);
                                        Intent intent = new Intent(SchoolHealthCodeActivity.this, ClassHealthCodeActivity.class);
                                        intent.putExtra("classId",hcs.getClassId());
                                        intent.putExtra("reportId", reportId);
                                        intent.putExtra("className", tv_select_grade.getText().toString() + hcs.getClassName());//拿到年级 + 班级名字

                                        startActivity(intent);
                                    }
                                });
                                xry.setAdapter(adapter);
                                // refresh() starts the list's refresh callback, which redraws
                                // mList through the adapter just set.
                                xry.refresh();
                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<HealthCodeStatisticsBean> call, Throwable t) {
                Log.e(TAG, "---"+t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    /**
     * Loads the grades assigned to this staff member into gList for setGradePicker2. It uses the
     * APP_URL base and sends only the staff id, with no token.
     */
    private void getGradeByStaffId() {
        final TeacherLoginEntity loginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<GradeInfoRootBean> call = mgrService.getGradeByStaffId(loginEntity.getId());
        call.enqueue(new Callback<GradeInfoRootBean>() {
            @Override
            public void onResponse(Call<GradeInfoRootBean> call, Response<GradeInfoRootBean> response) {
                if (response.isSuccessful()){
                    Integer code = response.body().getCode();
                    if (code == 500){   //非法登录
                        Utils.displayLoginInvalid(SchoolHealthCodeActivity.this);
                    }else {
                        //显示成功之后，获取数据解析
                        if(response.body().getData()!=null){
                            gList.clear();
                            gList.addAll(response.body().getData());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<GradeInfoRootBean> call, Throwable t) {
                // On network failure gList stays as it was, so the limited picker may stay empty.
                Log.e(TAG, "---"+t.toString());
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }
}
