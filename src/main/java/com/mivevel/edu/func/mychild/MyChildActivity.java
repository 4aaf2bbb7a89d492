/*
 * Shows a parent's home screen for one child: name, class label, avatar, a three-column grid of
 * feature tiles with red-dot badges, and three badge images for attendance and the two message
 * entries. The current child is always read as Utils.loginEntities.get(Utils.USER_NUM). The side
 * drawer changes that index, reloads grades and redraws the header and badges. Opening a feature
 * whose flag is 1 first posts a tag number to the server, writes the returned flag back into the
 * child's ParentRemindTagInfo, then repaints badges. At creation it also asks the server for
 * pending video-call details and opens RTCActivity if they parse.
 */
package com.mivevel.edu.func.mychild;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.android.tpush.XGPushManager;
import com.mivevel.edu.R;
import com.mivevel.edu.adapter.TeacherOrChildListAdapter;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mychild.attend.AttendanceActivity;
import com.mivevel.edu.func.mychild.communicate.TLeaveMsgListActivity;
import com.mivevel.edu.func.mychild.dialRecords.RecordsActivity;
import com.mivevel.edu.func.mychild.exam.ExamListActivity;
import com.mivevel.edu.func.mychild.faceCollerct.ChildActivity;
import com.mivevel.edu.func.mychild.healthCode.PHealthCodeActivity;
import com.mivevel.edu.func.mychild.homework.HomeWorkActivity;
import com.mivevel.edu.func.mychild.leaveMsg.ChatActivity;
import com.mivevel.edu.func.mychild.notice.ClassNoticeActivity;
import com.mivevel.edu.func.mychild.notice.SchoolNoticeActivity;
import com.mivevel.edu.func.mychild.pay.TelephoneBoothActivity;
import com.mivevel.edu.func.mychild.pickup.PickUpActivity;
import com.mivevel.edu.model.GradeInfoBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.ParentRemindTagInfo;
import com.mivevel.edu.model.RemindFlagBean;
import com.mivevel.edu.model.parent.VideoInfoBean;
import com.mivevel.edu.my.MineSetupActivity;
import com.mivevel.edu.third.my.RTCActivity;
import com.mivevel.edu.util.CircleImageView;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Needs Utils.loginEntities filled and Utils.USER_NUM pointing at a valid entry before it starts.
 * It keeps no copy of the child; each method reads the current entry from that shared pair when it
 * runs.
 */
public class MyChildActivity extends AppCompatActivity {


    private static final String TAG = "MyChildActivity";
    private TextView tvName;
    private TextView tvSchool;
    /**
     * Container of the side drawer; init() sets its width to 70% of the display.
     */
    private LinearLayout llUserinfoList;
    private RecyclerView ry;
    /**
     * Kept in LOCK_MODE_LOCKED_CLOSED, so it opens and closes only through toogleMenuInfo, never
     * by swipe.
     */
    private DrawerLayout dlZxMychild;
    /**
     * Child list inside the drawer; it gets its layout manager and adapter only on the first open.
     */
    private RecyclerView rvUserinfoList;
    /**
     * Null until the drawer is first opened; toogleMenuInfo uses that null to decide whether to
     * build the list.
     */
    private TeacherOrChildListAdapter childListAdapter;
    private CircleImageView imageview;
    /**
     * A new dialog is assigned on each getAllGrades call, and that call's callbacks dismiss
     * whatever instance the field holds when the reply arrives.
     */
    private ProgressDialog pd;
    /**
     * Grid adapter built in myChild_Home_Function; refreshRemindInfo pushes new badge arrays into
     * this same instance.
     */
    private MyChildAdapter adapter;
    /**
     * Switch-child button, visible only when more than one login entity exists.
     */
    private LinearLayout child;
    /**
     * tvNumber0, tvNumber1 and tvNumber2 are the attendance, student-message and teacher-message
     * badges, shown when their flag equals 1.
     */
    private ImageView tvNumber0;
    private ImageView tvNumber1;
    private ImageView tvNumber2;


    /**
     * The views must be looked up before init() and initListener(), because both dereference these
     * fields. The video-call lookup comes last and runs asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_child);
        // Registers this device with XGPushManager each time the screen is created.
        XGPushManager.registerPush(this);
        //判断通知是否可用
        boolean isEnableV4 = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The prompt dialog does not block, so setup below goes on whether or not notifications
        // are on.
        if (!isEnableV4){
            //如果不可用,提示去系统设置中打开通知
            SystemNotifySetActivity();
        }
        tvName = findViewById(R.id.tv_name);
        tvSchool = findViewById(R.id.tv_class);
        llUserinfoList = findViewById(R.id.ll_userinfo_list);
        ry = findViewById(R.id.ry);
        dlZxMychild = findViewById(R.id.dl_zx_mychild);
        rvUserinfoList = findViewById(R.id.rv_userinfo_list);
        imageview = findViewById(R.id.headImageView);
        child = findViewById(R.id.child);
        tvNumber0 = findViewById(R.id.tv_number0);
        tvNumber1 = findViewById(R.id.tv_number1);
        tvNumber2 = findViewById(R.id.tv_number2);
        init();
        initListener();
        getParentsVideoInfo();//获取视频通话信息，有则进入通话页面
    }

    /**
     * Shows a two-button dialog. Confirm opens the system application-details screen for this
     * package; cancel just closes it.
     */
    private void SystemNotifySetActivity() {
        new CommonDialog(MyChildActivity.this).builder()
                .setTitle("通知管理")
                .setContentMsg("请打开应用所有通知\n以方便您及时准确的接收学校信息！")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        Intent intent = new Intent();
                        // The settings screen is launched in its own task.
                        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package" URI limits the settings screen to this app's own entry.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                    @Override
                    public void onNegative(View view) {

                    }
                })
                .show();
    }

    /**
     * Fills the header from the current child, decides whether the switch button shows, sizes and
     * locks the drawer, and builds the grid.
     */
    private void init() {
        LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);

        // At start-up the label is grade name plus class name only. The drawer click and the
        // getAllGrades reply put the school name and a space in front.
        String className = Utils.getGradeName(entity.getStudyLevel(), entity.getGradeIndex()) +entity.getClassName();

        // Marks the start-up child as selected. The drawer click handler later clears every flag
        // before setting one, so exactly one entry stays selected.
        entity.setSelect(true);
        tvName.setText(entity.getStudentName());
        tvSchool.setText(className);
        initImage(entity.getSchoolId(), entity.getStudentId(),entity.getSfacePicUrl());
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
        // between one child and several.
        if (Utils.loginEntities.size() > 1) {
            //大于1时显示更换孩子的按钮
            child.setVisibility(View.VISIBLE);
        } else {
            //只有一条时隐藏更换孩子的按钮
            child.setVisibility(View.INVISIBLE);
        }
        //设置侧滑栏的宽度为屏幕的70%
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = llUserinfoList.getLayoutParams();
        // For example, a 1080-pixel-wide display gives 1080 × 0.7 = 756 pixels. The int cast drops
        // any fraction.
        params.width = (int) (wm.getDefaultDisplay().getWidth() * 0.7);
        llUserinfoList.setLayoutParams(params);
        //锁定侧滑栏，无法通过手动来开关侧滑栏
        dlZxMychild.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //实例化宫格的适配器
        myChild_Home_Function();
        //设置三列宫格
        ry.setLayoutManager(new GridLayoutManager(this, 3));
    }




    /**
     * Only the switch-child button gets a listener in code. The public goto* methods take a View,
     * the signature used for onClick handlers named in layout XML.
     */
    private void initListener(){
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("小孩", "点击切换列表" + Utils.childData.size());
                //侧滑栏开关
                toogleMenuInfo();
            }
        });

    }
    /**
     * Shown when the pickup tile is tapped while isvip is 0. Confirm opens TelephoneBoothActivity;
     * cancel leaves the user on the home screen.
     */
    private void disPayPrompt() {
        new CommonDialog(MyChildActivity.this).builder()
                .setTitle("激活电话亭")
                .setContentMsg("您还没有开通此功能，需要\"激活电话亭\"，祝您使用愉快，谢谢！")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        startActivity(new Intent(MyChildActivity.this, TelephoneBoothActivity.class));
                    }
                })
                .setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                    @Override
                    public void onNegative(View view) {

                    }
                })
                .show();
    }
    /**
     * Toggles the left drawer. The first open builds the child-list adapter with mode 2 and sets
     * its click handler; later opens reuse it. The item handler ends by calling this method again,
     * which then sees the drawer open and closes it.
     */
    private void toogleMenuInfo() {
        //如果侧滑开着，点击关闭菜单
        if (dlZxMychild != null && dlZxMychild.isDrawerOpen(Gravity.LEFT)) {
            dlZxMychild.closeDrawer(Gravity.LEFT);
        } else { //如果关着，点击打开菜单
            dlZxMychild.openDrawer(Gravity.LEFT);
            // The lazy setup runs once, so the click listener is attached only one time.
            if (childListAdapter == null) {
                childListAdapter = new TeacherOrChildListAdapter(MyChildActivity.this, 2);
                rvUserinfoList.setLayoutManager(new LinearLayoutManager(MyChildActivity.this));
                rvUserinfoList.setAdapter(childListAdapter);

                //设置点击事件
                childListAdapter.setOnItemClickListener(new TeacherOrChildListAdapter.onItemClickListener() {
                    @Override
                    public void setItemClick(int position) {
                        //点击列表中的一条孩子时
                        Utils.USER_NUM = position;
                        // Clearing every flag before setting the new one keeps a single selected
                        // entry.
                        for (LoginEntity entity : Utils.loginEntities) {
                            entity.setSelect(false);
                        }
                        LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);
                        //切换孩子，更新年级数据
                        getAllGrades();

                        String className = entity.getSchoolName() + " " +Utils.getGradeName(entity.getStudyLevel(), entity.getGradeIndex())+entity.getClassName();
                        tvName.setText(entity.getStudentName());
                        tvSchool.setText(className);
                        initImage(entity.getSchoolId(), entity.getStudentId(),entity.getSfacePicUrl());
                        entity.setSelect(true);
                        // Rebinds the drawer rows so the new selection shows.
                        childListAdapter.notifyDataSetChanged();
                        //更新红点角标信息
                        refreshRemindInfo();
                        //关闭侧滑栏
                        toogleMenuInfo();
                    }
                });
            }
        }
    }
    /**
    * 功能：更新宫格中的红点角标
    * */
    private void refreshRemindInfo() {
        // Slots match grid positions; any index left unassigned, such as 1 (face collection) or 8
        // (health code), stays 0 and shows no dot.
        int[] mDrawableRedPointVisibie = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Reads whatever flags the current child holds now. updateParentRemindTagInfo writes the
        // server value into them before calling here.
        ParentRemindTagInfo tinfo = Utils.loginEntities.get(Utils.USER_NUM).getTinfo();
        //接送通知
        mDrawableRedPointVisibie[0] = tinfo.getPickup();
        //未接通话记录
        mDrawableRedPointVisibie[2] = tinfo.getMissedCall();
        //班级通知
        mDrawableRedPointVisibie[3] = tinfo.getClassNotice();
        //作业通知
        mDrawableRedPointVisibie[4] = tinfo.getHomework();
        //校园通知
        mDrawableRedPointVisibie[5] = tinfo.getSchoolNotice();
        //假条消息（学生请假）
        mDrawableRedPointVisibie[6] = tinfo.getAskLeave();
        //考试成绩
        mDrawableRedPointVisibie[7] = tinfo.getScore();
        //签到及留言的角标
        if (tinfo.getAttend() == 1) {
            // A flag of exactly 1 shows the badge. Any other value hides it with INVISIBLE, so
            // neighbouring views keep their places.
            tvNumber0.setVisibility(View.VISIBLE);
        } else {
            tvNumber0.setVisibility(View.INVISIBLE);
        }

        if (tinfo.getStudentLeaveMsg() == 1) {
            tvNumber1.setVisibility(View.VISIBLE);
        } else {
            tvNumber1.setVisibility(View.INVISIBLE);
        }

        if (tinfo.getTeacherLeaveMsg() == 1) {
            tvNumber2.setVisibility(View.VISIBLE);
        } else {
            tvNumber2.setVisibility(View.INVISIBLE);
        }
        // Gives the new array to the existing adapter. notifyDataSetChanged then rebinds every
        // tile so the dots match the flags.
        adapter.changeStatus(mDrawableRedPointVisibie);
        adapter.notifyDataSetChanged();
    }

    /**
     * A non-empty picture name is turned into a URL by Utils.getStudentImgUrl and loaded with
     * Glide, which shows the default avatar while loading and skips the crossfade. An empty or
     * null name sets the default avatar directly, which also clears an image left from the
     * previous child.
     */
    private void initImage(String school, String sid,String sfacePicUrl) {
        //孩子头像
        if(!TextUtils.isEmpty(sfacePicUrl)){
            String url = Utils.getStudentImgUrl(school, sid,sfacePicUrl);
            Glide.with(this).load(url).placeholder(R.drawable.xstx).dontAnimate().into(imageview);
        }else{
            imageview.setImageResource(R.drawable.xstx);
        }

    }

    /**
    * 功能：初始化宫格并为宫格绑定点击事件
    * */
    private void myChild_Home_Function() {
        //插入数据
        int[] imgId = new int[]{R.drawable.jstz, R.drawable.rlsb, R.drawable.m_dial_record, R.drawable.xyqd, R.drawable.m_homework, R.drawable.m_school_notice, R.drawable.leave, R.drawable.achievement, R.drawable.stu_healthcode };
        // imgId, title and this array line up by index, and the click switch below uses the same
        // positions: 0 pickup, 1 face collection, 2 call records, 3 class notice, 4 homework, 5
        // school notice, 6 leave, 7 scores, 8 health code.
        int[] mDrawableRedPointVisibie = {0, 0, 0, 0, 0, 0, 0, 0,0};
        // The badge logic below matches refreshRemindInfo, so a change to the slot mapping has to
        // be made in both places.
        ParentRemindTagInfo tinfo = Utils.loginEntities.get(Utils.USER_NUM).getTinfo();
        //签到及留言的角标
        if (tinfo.getAttend() == 1) {
            tvNumber0.setVisibility(View.VISIBLE);
        } else {
            tvNumber0.setVisibility(View.INVISIBLE);
        }

        if (tinfo.getStudentLeaveMsg() == 1) {
            tvNumber1.setVisibility(View.VISIBLE);
        } else {
            tvNumber1.setVisibility(View.INVISIBLE);
        }

        if (tinfo.getTeacherLeaveMsg() == 1) {
            tvNumber2.setVisibility(View.VISIBLE);
        } else {
            tvNumber2.setVisibility(View.INVISIBLE);
        }
        //接送通知
        mDrawableRedPointVisibie[0] = tinfo.getPickup();
        //未接通话记录
        mDrawableRedPointVisibie[2] = tinfo.getMissedCall();
        //班级通知
        mDrawableRedPointVisibie[3] = tinfo.getClassNotice();
        //作业通知
        mDrawableRedPointVisibie[4] = tinfo.getHomework();
        //校园通知
        mDrawableRedPointVisibie[5] = tinfo.getSchoolNotice();
        //假条消息（学生请假）
        mDrawableRedPointVisibie[6] = tinfo.getAskLeave();
        //考试成绩
        mDrawableRedPointVisibie[7] = tinfo.getScore();

        //标题数据
        String[] title = new String[]{"接送通知", "人脸采集", "通话记录", "班级通知", "作业", "学校通知","学生请假", "成绩查询","健康码"};

        // Drops the reference to any earlier adapter. ry.setAdapter below swaps the grid over to
        // the new one.
        if (adapter != null) {
            adapter = null;
        }
        adapter = new MyChildAdapter(this, imgId, title, mDrawableRedPointVisibie);

        ry.setAdapter(adapter);
        adapter.setOnItemclickListener(new MyChildAdapter.OnItemclickListener() {
            @Override
            public void setOnItemclickListener(int position) {

                // Reads the child at click time, not when the grid was built, so the handler
                // follows later changes to Utils.USER_NUM.
                LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);
                //未开通时提示激活电话亭
                if(position ==0 && entity.getIsvip() == 0){
                    disPayPrompt();
                    return;
                }


                // Each case clears its badge on the server when the flag is 1, then opens the
                // screen. The request is async, so the new activity starts before the reply, and
                // the dot goes away only when the reply is handled.
                ParentRemindTagInfo tinfo = entity.getTinfo();
                switch (position) {
                    case 0:
                        //点击接送通知的红点角标处理
                        if (tinfo.getPickup() == 1) {
                            //1.	业务标签 0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知
                            updateParentRemindTagInfo(1);
                        }
                        startActivity(new Intent(MyChildActivity.this,PickUpActivity.class));
                        break;
                    case 1:
                        // Face collection has no badge, so it opens directly.
                        startActivity(new Intent(MyChildActivity.this, ChildActivity.class));
                        break;
                    // Tile position and server tag can differ. Position 2 sends tag 10, which
                    // updateParentRemindTagInfo maps back to setMissedCall.
                    case 2:
                        //点击通话记录的红点角标处理
                        if (tinfo.getMissedCall() == 1) {
                            //业务标签 10未接通话记录
                            updateParentRemindTagInfo(10);
                        }
                        startActivity(new Intent(MyChildActivity.this, RecordsActivity.class));
                        break;
                    case 3:
                        //点击班级通知的红点角标处理
                        if (tinfo.getClassNotice() == 1) {
                            updateParentRemindTagInfo(2);
                        }
                        startActivity(new Intent(MyChildActivity.this, ClassNoticeActivity.class));
                        break;
                    case 4:
                        //点击作业的红点角标处理
                        if (tinfo.getHomework() == 1) {
                            updateParentRemindTagInfo(4);//作业通知对应的标签4
                        }

                        startActivity(new Intent(MyChildActivity.this, HomeWorkActivity.class));
                        break;
                    case 5:
                        //点击学校通知的红点角标处理
                        if (tinfo.getSchoolNotice() == 1) {
                            //1.	业务标签 0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知
                            updateParentRemindTagInfo(5);
                        }
                        startActivity(new Intent(MyChildActivity.this, SchoolNoticeActivity.class));
                        break;
                    // Position 6 sends tag 8, which is written back through setAskLeave.
                    case 6:
                        //点击假条信息的红点角标处理
                        if (tinfo.getAskLeave() == 1) {
                            updateParentRemindTagInfo(8);
                        }
                        startActivity(new Intent(MyChildActivity.this, StudentLeaveListActivity.class));
                        break;
                    // Position 7 sends tag 9, which is written back through setScore.
                    case 7:
                        //点击考试成绩的红点角标处理
                        if (tinfo.getScore() == 1) {
                            //业务标签 9考试成绩
                            updateParentRemindTagInfo(9);
                        }

                        startActivity(new Intent(MyChildActivity.this, ExamListActivity.class));
                        break;
                    // The health code tile sends no tag and its badge slot stays 0.
                    case 8:
                        //健康码
                        tinfo.getScore().intValue();
                        startActivity(new Intent(MyChildActivity.this, PHealthCodeActivity.class));
                        break;
                }
            }
        });

    }

    /*
     * 获取学校的年级列表
     * */
    private void getAllGrades() {

        // Shows a progress dialog, clears the shared grade list and fetches grades for the current
        // child's school. On success it refills Utils.gradeList and rewrites the header.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.switch_child));
        pd.show();
        // Taken now, so the reply rewrites the header for this child even if the index changes
        // before it arrives.
        LoginEntity data = Utils.loginEntities.get(Utils.USER_NUM);

        //先清空上一个学校的年级班级
        Utils.gradeList.clear();

        // Builds a new Retrofit client on each call, with Gson turning the JSON reply into
        // GradeInfoBean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService loginService = retrofit.create(MgrService.class);

        Call<GradeInfoBean> call = loginService.getAllGrades(data.getSchoolId());
        call.enqueue(new Callback<GradeInfoBean>() {
            @Override
            public void onResponse(Call<GradeInfoBean> call, Response<GradeInfoBean> response) {
                // Dismissed before any check, so the dialog closes on every reply, good or bad.
                pd.dismiss();
                Log.e(TAG, "成功" + response.raw().toString());
                if (response.isSuccessful()) {
                    // Success at the app level means a body code of 200, checked on top of the
                    // HTTP status above.
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            Utils.gradeList.addAll(response.body().getData());
                            String className = data.getSchoolName() + " " +Utils.getGradeName(data.getStudyLevel(), data.getGradeIndex())+ data.getClassName();
                            tvName.setText(data.getStudentName());
                            tvSchool.setText(className);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GradeInfoBean> call, Throwable t) {
                // On a network failure the dialog closes, a toast appears, and the grade list
                // stays empty.
                pd.dismiss();
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
    * 功能：更新今日事务标签
    * 参数：tagFlag:0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知 8假条消息 9考试成绩 10未接通话记录
    */
    private void updateParentRemindTagInfo(Integer tagFlag) {
        // Taken now, so the reply updates the flags of the child that was current when the tile
        // was tapped.
        LoginEntity data = Utils.loginEntities.get(Utils.USER_NUM);
        // The token comes from the "login" preferences; if it is missing, an empty string is sent.
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN,"");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService loginService = retrofit.create(MgrService.class);

        Call<RemindFlagBean> call = loginService.updateParentRemindTagInfo(token,data.getStudentId(),data.getParentId(),tagFlag);
        call.enqueue(new Callback<RemindFlagBean>() {
            @Override
            public void onResponse(Call<RemindFlagBean> call, Response<RemindFlagBean> response) {

                Log.e(TAG, "成功 " + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The server's returned value becomes the new flag, so a dot stays lit if
                        // the server still answers 1.
                        Integer flag = response.body().getData();
                        ParentRemindTagInfo tinfo = data.getTinfo();
                        //0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知 8假条消息 9考试成绩 10未接通话记录
                        Log.e(TAG, "flag " + flag);
                        Log.e(TAG, "tagFlag " + tagFlag);
                        // Tag 4, for example, goes to setHomework(flag), and refreshRemindInfo
                        // then copies it into badge slot 4. A tag outside 0–10 matches no case,
                        // but the repaint still runs.
                        switch (tagFlag) {
                            case 0:
                                tinfo.setAttend(flag);
                                break;
                            case 1:
                                tinfo.setPickup(flag);
                                break;
                            case 2:
                                tinfo.setClassNotice(flag);
                                break;
                            case 3:
                                tinfo.setClassPosting(flag);
                                break;
                            case 4:
                                tinfo.setHomework(flag);
                                break;
                            case 5:
                                tinfo.setSchoolNotice(flag);
                                break;
                            case 6:
                                tinfo.setStudentLeaveMsg(flag);
                                break;
                            case 7:
                                tinfo.setTeacherLeaveMsg(flag);
                                break;
                            case 8:
                                tinfo.setAskLeave(flag);
                                break;
                            case 9:
                                tinfo.setScore(flag);
                                break;
                            case 10:
                                tinfo.setMissedCall(flag);
                                break;
                        }
                        // Repaints from the child current at this moment. If the user switched
                        // child while the request ran, the update landed on data, the earlier
                        // child, and the screen shows the new one.
                        refreshRemindInfo();
                    }

                }
            }

            @Override
            public void onFailure(Call<RemindFlagBean> call, Throwable t) {
                // On failure the flags are unchanged, so the badge stays lit.
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
     * When the attendance badge is lit, sends tag 0, then opens the attendance screen. tvNumber0
     * is repainted only after the server replies.
     */
    public void gotoAttendSign(View view) {
        if (Utils.loginEntities.get(Utils.USER_NUM).getTinfo().getAttend() == 1) {
            //0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知
            updateParentRemindTagInfo(0);
        }
        startActivity(new Intent(MyChildActivity.this, AttendanceActivity.class));
    }

    /**
     * When the student-message badge is lit, sends tag 6, then opens ChatActivity.
     */
    public void gotoChildMessage(View view) {
        if (Utils.loginEntities.get(Utils.USER_NUM).getTinfo().getStudentLeaveMsg() == 1) {
            //0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知
            updateParentRemindTagInfo(6);
        }

        startActivity(new Intent(MyChildActivity.this, ChatActivity.class));
    }

    /**
     * When the teacher-message badge is lit, sends tag 7, then opens TLeaveMsgListActivity.
     */
    public void gotoTeacherMessage(View view) {
        if (Utils.loginEntities.get(Utils.USER_NUM).getTinfo().getTeacherLeaveMsg() == 1) {
            //0签到消息 1接送通知 2班级通知 3班级圈通知 4作业通知 5学校通知 6学生留言通知 7老师留言通知
            updateParentRemindTagInfo(7);
        }
        startActivity(new Intent(MyChildActivity.this, TLeaveMsgListActivity.class));
    }

    /**
     * Opens the booth screen directly, with none of the isvip check the pickup tile uses.
     */
    public void gotoPhoneFunction(View view) {
        startActivity(new Intent(MyChildActivity.this, TelephoneBoothActivity.class));
    }

    public void gotoMineSetup(View view) {
        startActivity(new Intent(MyChildActivity.this, MineSetupActivity.class));
    }

    /**
     * 获取家长的视频通话信息，成功则进入通话页面
     */
    private void getParentsVideoInfo() {
        // Asks for a pending video call by account name. This request uses BASE_URL; the other
        // requests here use APP_URL.
        SharedPreferences sp = getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        // A missing account name is sent as an empty string.
        String currentUserName = sp.getString(Utils.SP_ACCOUNT, "");
        Log.e(TAG, "currentUserName =  " + currentUserName);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<VideoInfoBean> call = service.getParentsVideoInfo(currentUserName);
        call.enqueue(new Callback<VideoInfoBean>() {
            @Override
            public void onResponse(Call<VideoInfoBean> call, Response<VideoInfoBean> response) {
                Log.e(TAG, "MyChildActivity" + response.raw().toString());
                if (response.isSuccessful()) {

                    if (response.body().getCode() == 200) {
                        // The data field is a JSON string. A parse error or a missing key is
                        // caught and logged, and the call screen does not open.
                        String customContent = null;
                        try {
                            customContent = response.body().getData();

                            //对返回值解析
                            JSONObject jsonObject = new JSONObject(customContent);
                            Log.e(TAG, "1111111 get custom obj:" + jsonObject);
                            // startActivity comes after all six reads, so the call screen opens
                            // only when every field is present.
                            Intent intent = new Intent(MyChildActivity.this, RTCActivity.class);
                            try {
                                intent.putExtra("roomId", jsonObject.getString("roomId"));
                                intent.putExtra("userId", jsonObject.getString("userId"));
                                intent.putExtra("studentName", jsonObject.getString("studentName"));
                                intent.putExtra("imgUrl", jsonObject.getString("imgUrl"));
                                intent.putExtra("schoolId", jsonObject.getString("schoolId"));
                                // devType is read as an int; the other five fields are read as
                                // strings.
                                intent.putExtra("devType", jsonObject.getInt("devType"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            // Failure is silent: no toast, and the user stays on the home screen.
            @Override
            public void onFailure(Call<VideoInfoBean> call, Throwable t) {

            }
        });
    }
}
