package com.mivevel.edu.func.mywork;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.tencent.android.tpush.XGPushManager;
import com.mivevel.edu.R;
import com.mivevel.edu.adapter.TeacherOrChildListAdapter;
import com.mivevel.edu.databinding.FragmentTeacherHomeBinding;
import com.mivevel.edu.func.mychild.HomeViewModel;
import com.mivevel.edu.func.mychild.MyChildAdapter;
import com.mivevel.edu.func.mywork.attend.TeacherAttendActivity;
import com.mivevel.edu.func.mywork.attend.TeacherDayAttendActivity;
import com.mivevel.edu.func.mywork.attend.department.DepartmentAttendActivity;
import com.mivevel.edu.func.mywork.classforum.ClassPostingsActivity;
import com.mivevel.edu.func.mywork.collect.TFaceCollectActivity;
import com.mivevel.edu.func.mywork.epidemic.EpidemicMonitorActivity;
import com.mivevel.edu.func.mywork.exam.TExamListActivity;
import com.mivevel.edu.func.mywork.healthcode.SchoolHealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.THealthCodeActivity;
import com.mivevel.edu.func.mywork.homework.THomeworkActivity;
import com.mivevel.edu.func.mywork.leavemsg.ContactParentActivity;
import com.mivevel.edu.func.mywork.leavemsg.PLeavemsgListActivity;
import com.mivevel.edu.func.mywork.leavemsg.SchoolParentActivity;
import com.mivevel.edu.func.mywork.notice.TClassNoticeActivity;
import com.mivevel.edu.func.mywork.notice.TSchoolNoticeActivity;
import com.mivevel.edu.func.mywork.pickup.PPickupActivity;
import com.mivevel.edu.func.mywork.stuattend.signin.SchoolSignInActivity;
import com.mivevel.edu.func.mywork.stuleave.StuAskleaveActivity;
import com.mivevel.edu.func.mywork.teachers.TeacherAddressBookActivity;
import com.mivevel.edu.func.mywork.tealeave.LeaderLeaveActivity;
import com.mivevel.edu.func.mywork.tealeave.TeacherLeaveListActivity;
import com.mivevel.edu.model.GradeInfoBean;
import com.mivevel.edu.model.RemindFlagBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.model.teacher.TeacherRemindTagInfo;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.CommonDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TeacherHomeFragment extends Fragment {

    private MyChildAdapter adapter;
    private HomeViewModel mViewModel;
    private static final String TAG = "TeacherHomeFragment";

    private ProgressDialog pd;
    private TeacherOrChildListAdapter teacherListAdapter;// 老师孩子列表适配器

    private FragmentTeacherHomeBinding binding;

    public static TeacherHomeFragment newInstance(String param1, String param2) {
        TeacherHomeFragment fragment = new TeacherHomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        SharedPreferences sp = getActivity().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTeacherHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (!isOpened) {
            SystemNotifySetActivity();
        }
        init();
        initListener();
        XGPushManager.registerPush(getActivity());
    }

    // 通知权限提示框，确认后跳转到应用详情设置页
    private void SystemNotifySetActivity() {
        new CommonDialog(getActivity()).builder().setTitle("通知管理")
                .setContentMsg("请打开应用所有通知\n以方便您及时准确的接收学校信息！")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View v) {
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(i);
                    }
                }).setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
            @Override
            public void onNegative(View v) {

            }
        }).show();
    }


    private void init() {
        TeacherLoginEntity te = Utils.tLoginEntities.get(Utils.USER_NUM);
        String school = te.getSchoolName() + "  " + te.getDepartmentName();

        te.setSelect(true);
        binding.tvName.setText(te.getStaffName());
        binding.tvSchool.setText(school);
        initImage("" + te.getSchoolId(), "" + te.getId(), te.getFacePicUrl());
        if (Utils.tLoginEntities.size() > 1)
            binding.teacher.setVisibility(View.VISIBLE);
        else
            binding.teacher.setVisibility(View.INVISIBLE);

        //设置侧滑菜单宽度,侧滑宽度占屏幕宽度的70%
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams layoutParams = binding.llUserinfoList.getLayoutParams();
        layoutParams.width = (int) (wm.getDefaultDisplay().getWidth() * 0.7);
        binding.llUserinfoList.setLayoutParams(layoutParams);
        //设置侧滑菜单不可滑动
        binding.dlZxMyTeacher.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        myChild_Home_Function();

        binding.ry.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    private void initListener() {
        binding.teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("小孩", "点击切换列表" + Utils.childData.size());
                toogleMenuInfo();
            }
        });
    }

    /**
     * 切换老师信息列表弹出框
     */

    private void toogleMenuInfo() {
        if (binding.dlZxMyTeacher != null && binding.dlZxMyTeacher.isDrawerOpen(Gravity.LEFT)) {
            binding.dlZxMyTeacher.closeDrawer(Gravity.LEFT);
        } else {
            binding.dlZxMyTeacher.openDrawer(Gravity.LEFT);
            //初始化老师列表
            if (teacherListAdapter == null) {
                teacherListAdapter = new TeacherOrChildListAdapter(getActivity(), 1);
                binding.rvUserinfoList.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.rvUserinfoList.setAdapter(teacherListAdapter);
                teacherListAdapter.setOnItemClickListener(new TeacherOrChildListAdapter.onItemClickListener() {
                    @Override
                    public void setItemClick(int pos) {
                        Utils.USER_NUM = pos;
                        for (TeacherLoginEntity teacherLoginEntity : Utils.tLoginEntities) {
                            teacherLoginEntity.setSelect(false);
                        }

                        getAllGrades();

                        //设置点击控件内容
                        TeacherLoginEntity tle = Utils.tLoginEntities.get(Utils.USER_NUM);
                        String school = tle.getSchoolName() + "  " + tle.getDepartmentName();

                        binding.tvName.setText(tle.getStaffName());
                        binding.tvSchool.setText(school);
                        initImage("" + tle.getSchoolId(), "" + tle.getId(), tle.getFacePicUrl());

                        tle.setSelect(true);
                        teacherListAdapter.notifyDataSetChanged();
                        //刷新提醒信息
                        refreshRemindInfo();
                        toogleMenuInfo();
                    }
                });
            }
        }
    }

    private void refreshRemindInfo() {
        TeacherRemindTagInfo tinfo = Utils.tLoginEntities.get(Utils.USER_NUM).getTinfo();
        int[] remindFlags = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        remindFlags[0] = tinfo.getClassNotice();//班级通知
        remindFlags[1] = tinfo.getClassPosting();//班级论坛
        remindFlags[2] = tinfo.getHomework();//发布作业
        remindFlags[3] = tinfo.getParentLeaveMsg();//家长留言
        remindFlags[5] = tinfo.getAttend();//校园签到
        remindFlags[6] = tinfo.getPickup();//接送通知
        remindFlags[7] = tinfo.getSchoolNotice();//校园通知
        remindFlags[10] = tinfo.getAskLeave();//学生请假
        remindFlags[11] = tinfo.getAbnormal();//疫情监控
        remindFlags[12] = tinfo.getScore();//成绩查询
        adapter.changeStatus(remindFlags);
        adapter.notifyDataSetChanged();
    }

    private void getAllGrades() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.switch_teacher));
        pd.show();

        TeacherLoginEntity te = Utils.tLoginEntities.get(Utils.USER_NUM);
        Utils.gradeList.clear();
        MgrService service = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL).addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MgrService.class);

        Call<GradeInfoBean> call = service.getAllGrades("" + te.getSchoolId());
        call.enqueue(new Callback<GradeInfoBean>() {
            @Override
            public void onResponse(Call<GradeInfoBean> call, Response<GradeInfoBean> response) {
                pd.dismiss();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    if (response.body().getData() != null)
                        Utils.gradeList.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GradeInfoBean> call, Throwable t) {
                pd.dismiss();
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    //初始化通知图标和点击事件
    private void myChild_Home_Function() {
        int[] icons = {R.drawable.xyqd, R.drawable.m_class_forum, R.drawable.m_homework, R.drawable.m_pt_leavemsg, R.drawable.rlsb,
                R.drawable.m_dial_record, R.drawable.jstz, R.drawable.m_school_notice,
                R.drawable.em_chat_voice_call_pressed, R.drawable.jstz, R.drawable.leave, R.drawable.ease_chat_location_pressed,
                R.drawable.achievement, R.drawable.dht, R.drawable.school_parent_call, R.drawable.stu_healthcode,
                R.drawable.tea_healthcode, R.drawable.dht, R.drawable.teacher_check, R.drawable.teacher_check, R.drawable.teacher_check
        };
        int[] remindFlags = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        TeacherRemindTagInfo tinfo = Utils.tLoginEntities.get(Utils.USER_NUM).getTinfo();
        remindFlags[0] = tinfo.getClassNotice();//班级通知
        remindFlags[1] = tinfo.getClassPosting();//班级论坛
        remindFlags[2] = tinfo.getHomework();//发布作业
        remindFlags[3] = tinfo.getParentLeaveMsg();//家长留言
        remindFlags[5] = tinfo.getAttend();//校园签到
        remindFlags[6] = tinfo.getPickup();//接送通知
        remindFlags[7] = tinfo.getSchoolNotice();//校园通知
        remindFlags[10] = tinfo.getAskLeave();//学生请假
        remindFlags[11] = tinfo.getAbnormal();//疫情监控
        remindFlags[12] = tinfo.getScore();//成绩查询

        String[] names = {"班级通知", "班级论坛", "发布作业", "家长留言", "人脸采集", "校园签到", "接送通知", "校园通知", "联系家长", "学生考勤统计", "学生请假", "疫情监控",
                "成绩查询", "教师通讯录", "家长通讯录", "学生健康码", "老师健康码", "教职工请假", "请假审批", "考勤补签", "教职工考勤"};
        if (adapter != null) {
            adapter = null;
        }
        adapter = new MyChildAdapter(getActivity(), icons, names, remindFlags);
        binding.ry.setAdapter(adapter);
        adapter.setOnItemclickListener(new MyChildAdapter.OnItemclickListener() {
            @Override
            public void setOnItemclickListener(int pos) {
                TeacherRemindTagInfo tinfo = Utils.tLoginEntities.get(Utils.USER_NUM).getTinfo();
                switch (pos) {
                    case 0://班级通知
                        if (tinfo.getClassNotice() == 1)
                            updateTeacherRemindTagInfo(3);
                        startActivity(new Intent(getContext(), TClassNoticeActivity.class));
                        break;
                    case 1://班级论坛
                        if (tinfo.getClassPosting() == 1)
                            updateTeacherRemindTagInfo(4);
                        startActivity(new Intent(getContext(), ClassPostingsActivity.class));
                        break;
                    case 2:    //发布作业
                        if (tinfo.getHomework() == 1)
                            updateTeacherRemindTagInfo(2);
                        startActivity(new Intent(getContext(), THomeworkActivity.class));
                        break;
                    case 3:    //家长留言
                        if (tinfo.getParentLeaveMsg() == 1)
                            updateTeacherRemindTagInfo(6);
                        startActivity(new Intent(getContext(), PLeavemsgListActivity.class));
                        break;
                    case 4:    //人脸采集
                        startActivity(new Intent(getContext(), TFaceCollectActivity.class));
                        break;
                    case 5:// 考勤
                        if (tinfo.getAttend() == 1)
                            updateTeacherRemindTagInfo(0);
                        startActivity(new Intent(getContext(), TeacherAttendActivity.class));
                        break;
                    case 6:// 接送通知
                        if (tinfo.getPickup() == 1)
                            updateTeacherRemindTagInfo(1);
                        startActivity(new Intent(getContext(), PPickupActivity.class));
                        break;
                    case 7:// 校园通知
                        if (tinfo.getSchoolNotice() == 1)
                            updateTeacherRemindTagInfo(5);
                        startActivity(new Intent(getContext(), TSchoolNoticeActivity.class));
                        break;
                    case 8://联系家长
                        startActivity(new Intent(getContext(), ContactParentActivity.class));
                        break;
                    case 9:// 学生考勤统计
                        startActivity(new Intent(getContext(), SchoolSignInActivity.class));
                        break;
                    case 10://学生请假
                        if (tinfo.getAskLeave() == 1)
                            updateTeacherRemindTagInfo(7);
                        startActivity(new Intent(getContext(), StuAskleaveActivity.class));

                        break;
                    case 11:// 疫情监控
                        if (tinfo.getAbnormal() == 1)
                            updateTeacherRemindTagInfo(8);
                        startActivity(new Intent(getContext(), EpidemicMonitorActivity.class));
                        break;
                    case 12:// 成绩查询
                        if (tinfo.getScore() == 1)
                            updateTeacherRemindTagInfo(9);
                        startActivity(new Intent(getContext(), TExamListActivity.class));
                        break;
                    case 13:// 教师通讯录
                        startActivity(new Intent(getContext(), TeacherAddressBookActivity.class));
                        break;
                    case 14: // 家长通讯录
                        startActivity(new Intent(getContext(), SchoolParentActivity.class));
                        break;
                    case 15:// 学生健康码
                        startActivity(new Intent(getContext(), SchoolHealthCodeActivity.class));
                        break;
                    case 16:// 老师健康码
                        startActivity(new Intent(getContext(), THealthCodeActivity.class));
                        break;
                    case 17:// 教职工请假
                        startActivity(new Intent(getContext(), TeacherLeaveListActivity.class));
                        break;
                    case 18:// 请假审批
                        startActivity(new Intent(getContext(), LeaderLeaveActivity.class));
                        break;
                    case 19:// 考勤补签
                        startActivity(new Intent(getContext(), TeacherDayAttendActivity.class));
                        break;
                    case 20:// 教职工考勤
                        startActivity(new Intent(getContext(), DepartmentAttendActivity.class));
                        break;
                }
            }
        });
    }

    //    加载教师图片
    private void initImage(String schoolId, String staffId, String picUrl) {

        if (!TextUtils.isEmpty(picUrl)) {
            String url = Utils.getStaffImgUrl(schoolId, staffId, picUrl);
            Glide.with(getActivity()).load(url).placeholder(R.drawable.xstx).dontAnimate().into(binding.imageview);
        } else {
            binding.imageview.setImageResource(R.drawable.xstx);

        }
    }

    private void updateTeacherRemindTagInfo(final Integer tagFlag) {
        final TeacherLoginEntity te = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        MgrService service = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(MgrService.class);
        Call<RemindFlagBean> call = service.updateTeacherRemindTagInfo(token, te.getId(), tagFlag);
        call.enqueue(new Callback<RemindFlagBean>() {
            @Override
            public void onResponse(Call<RemindFlagBean> call, Response<RemindFlagBean> response) {
                Log.e(TAG, "成功" + response.raw().toString());
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    Integer flag = response.body().getData();
                    TeacherRemindTagInfo info = te.getTinfo();
                    switch (tagFlag) {
                        case 0:
                            info.setAttend(flag);//校园签到
                            break;
                        case 1:
                            info.setPickup(flag);//接送通知
                            break;
                        case 2:
                            info.setHomework(flag);//发布作业
                            break;
                        case 3:
                            info.setClassNotice(flag);//班级通知
                            break;
                        case 4:
                            info.setClassPosting(flag);//班级论坛
                            break;
                        case 5:
                            info.setSchoolNotice(flag);//校园通知
                            break;
                        case 6:
                            info.setParentLeaveMsg(flag);//家长留言
                            break;
                        case 7:
                            info.setAskLeave(flag);//学生请假
                            break;
                        case 8:
                            info.setAbnormal(flag);//疫情监控
                            break;
                        case 9:
                            info.setScore(flag);//成绩查询
                            break;
                        default:
                            break;
                    }
                    refreshRemindInfo();
                }
            }

            @Override
            public void onFailure(Call<RemindFlagBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }
}
