package com.mivevel.edu.func.mychild;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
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
import com.mivevel.edu.databinding.HomeFragmentBinding;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mychild.attend.AttendanceActivity;
import com.mivevel.edu.func.mychild.classforum.ClassForumActivity;
import com.mivevel.edu.func.mychild.communicate.TLeaveMsgListActivity;
import com.mivevel.edu.func.mychild.dialRecords.RecordsActivity;
import com.mivevel.edu.func.mychild.exam.ExamListActivity;
import com.mivevel.edu.func.mychild.faceCollerct.ChildActivity;
import com.mivevel.edu.func.mychild.faceCollerct.ParentActivity;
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
import com.mivevel.edu.third.my.RTCActivity;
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

public class HomeFragment extends Fragment {

    private HomeViewModel mViewModel;
    private HomeFragmentBinding binding;
    private final static String Refresh = "切换用户广播";

    private MyChildAdapter adapter;//家长首页的适配器
    private ProgressDialog pd;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private static final String TAG = "HomeFragment";
    private static final String mTag = "GB";

    private TeacherOrChildListAdapter childListAdapter;//侧滑的适配器

    @Override
    public void onAttach(Context context) {
        SharedPreferences sp = getActivity().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        sp.getString(Utils.SP_TOKEN, "");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        //判断是否打开了通知权限
        boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        //未打开通知
        if (!isOpened) {
            SystemNotifySetActivity();
        }
        init();
        initListener();
        //启用信鸽推送
        XGPushManager.registerPush(getActivity());

        getParentsVideoInfo();
    }

    //系统通知权限打开
    private void SystemNotifySetActivity() {
        CommonDialog dialog = new CommonDialog(getActivity()).builder().setTitle("通知管理")
                .setContentMsg("请打开应用所有通知\n以方便您及时准确的接收学校信息！").setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                    @Override
                    public void onNegative(View view) {

                    }
                });
        dialog.show();
    }

    private void init() {
        //获取当前选中的子女信息
        LoginEntity childBean = Utils.loginEntities.get(Utils.USER_NUM);
        String mschoolinfo = childBean.getSchoolName() + " " + Utils.getGradeName(childBean.getStudyLevel(), childBean.getGradeIndex()) + childBean.getClassName();
        childBean.setSelect(true);
        binding.tvName.setText(childBean.getStudentName());//设置姓名
        binding.tvSchool.setText(mschoolinfo);//班级信息

        //图片显示
        initImage(childBean.getSchoolId(), childBean.getStudentId(), childBean.getSfacePicUrl());
        // 显示侧滑的图标
        if (Utils.loginEntities.size() > 1) {
            binding.child.setVisibility(View.VISIBLE);
        } else {
            binding.child.setVisibility(View.INVISIBLE);
        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams param = binding.llUserinfoList.getLayoutParams();//获取DrawerLayout中左侧菜单的布局参数
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕宽带
        param.width = (int) (0.7 * width);//将DrawerLayout中左侧菜单的宽度设置为屏幕宽度的0.7
        binding.llUserinfoList.setLayoutParams(param);
        binding.dlZxMychild.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        myChild_Home_Function();

        //三列网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.ry.setLayoutManager(layoutManager);
    }

    private void initListener() {
        binding.child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("小孩", "点击切换列表" + Utils.childData.size());
                toogleMenuInfo();
            }

        });
    }

    /**
     * 拨打电话需要付费弹出框
     */
    private void disPayPrompt() {
        CommonDialog dialog = new CommonDialog(getActivity()).builder()
                .setTitle("激活电话亭")
                .setContentMsg("您还没有开通此功能，需要\"激活电话亭\"，祝您使用愉快，谢谢！")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        Intent intent = new Intent(getContext(), TelephoneBoothActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                    @Override
                    public void onNegative(View view) {

                    }
                });
        dialog.show();
    }

    private void toogleMenuInfo() {
        //左侧滑
        if (binding.dlZxMychild != null && binding.dlZxMychild.isDrawerOpen(Gravity.LEFT)) {
            binding.dlZxMychild.closeDrawer(Gravity.LEFT);
        } else {
            binding.dlZxMychild.openDrawer(Gravity.LEFT);
            if (childListAdapter == null) {
                childListAdapter = new TeacherOrChildListAdapter(getActivity(), 2);
                binding.rvUserinfoList.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.rvUserinfoList.setAdapter(childListAdapter);

                //回调 切换小孩
                childListAdapter.setOnItemClickListener(new TeacherOrChildListAdapter.onItemClickListener() {
                    @Override
                    public void setItemClick(int pos) {
                        Utils.USER_NUM = pos;//设置用户编号

                        for (LoginEntity childBean : Utils.loginEntities) {
                            childBean.setSelect(false);
                        }
                        LoginEntity childBean = Utils.loginEntities.get(Utils.USER_NUM);

                        getAllGrades();

                        String mschoolinfo = childBean.getSchoolName() + " " + Utils.getGradeName(childBean.getStudyLevel(), childBean.getGradeIndex()) + childBean.getClassName();
                        binding.tvName.setText(childBean.getStudentName());//设置姓名
                        binding.tvSchool.setText(mschoolinfo);

                        //图片展示
                        initImage(childBean.getSchoolId(), childBean.getStudentId(), childBean.getSfacePicUrl());
                        //修改状态
                        childBean.setSelect(true);
                        childListAdapter.notifyDataSetChanged();
                        //切换小孩后给出相应的提醒
                        refreshRemindInfo();
                        toogleMenuInfo();
                    }
                });
            }
        }
    }

    /**
     * 切换小孩后刷新提醒提示
     */
    private void refreshRemindInfo() {
        int[] status = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        ParentRemindTagInfo info = Utils.loginEntities.get(Utils.USER_NUM).getTinfo();
        status[0] = info.getAttend();
        status[1] = info.getPickup();
        status[3] = info.getStudentLeaveMsg();
        status[6] = info.getMissedCall();
        status[7] = info.getClassNotice();
        status[8] = info.getClassPosting();
        status[9] = info.getHomework();
        status[10] = info.getTeacherLeaveMsg();
        status[11] = info.getSchoolNotice();
        status[12] = info.getAskLeave();
        status[13] = info.getScore();
        adapter.changeStatus(status);
        adapter.notifyDataSetChanged();
    }

    private void initImage(String schoolId, String studentId, String face_address) {
        //头像请求地址拼接
        if (!TextUtils.isEmpty(face_address)) {
            String imgUrl = Utils.getStudentImgUrl(schoolId, studentId, face_address);
            Glide.with(getActivity()).load(imgUrl)
                    .placeholder(R.drawable.xstx).dontAnimate().into(binding.imageview);
        } else {
            binding.imageview.setImageResource(R.drawable.xstx);
        }
    }

    /**
     * 家长功能展示列表
     */
    private void myChild_Home_Function() {
        int[] icons = {
                R.drawable.ease_chat_location_pressed,  //行迹
                R.drawable.jstz,                  //接送通知
                R.drawable.dht,                   //电话亭
                R.drawable.hdly,                  //互动留言
                R.drawable.rlsb,                  //小孩人脸采集
                R.drawable.rlsb,                  //家长人脸采集
                R.drawable.m_dial_record,         //通话记录
                R.drawable.xyqd,                  //班级通知
                R.drawable.m_class_forum,         //班级论坛
                R.drawable.m_homework,            //家庭作业
                R.drawable.m_pt_leavemsg,         //老师留言
                R.drawable.m_school_notice,       //学校通知
                R.drawable.leave,                 //学生请假
                R.drawable.achievement,           //成绩查询
                R.drawable.stu_healthcode,           //健康码
        };
        int[] status = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        ParentRemindTagInfo info = Utils.loginEntities.get(Utils.USER_NUM).getTinfo();
        status[0] = info.getAttend();
        status[1] = info.getPickup();
        status[3] = info.getStudentLeaveMsg();
        status[6] = info.getMissedCall();
        status[7] = info.getClassNotice();
        status[8] = info.getClassPosting();
        status[9] = info.getHomework();
        status[10] = info.getTeacherLeaveMsg();
        status[11] = info.getSchoolNotice();
        status[12] = info.getAskLeave();
        status[13] = info.getScore();
        String[] titles = {
                "校园轨迹",
                "接送通知",
                "激活电话亭",
                "互动留言",
                "小孩人脸采集",
                "家长人脸采集",
                "通话记录",
                "班级通知",
                "班级论坛",
                "家庭作业",
                "老师留言",
                "学校通知",
                "学生请假",
                "成绩查询",
                "学生健康码"};

        if (adapter != null) {
            adapter = null;
        }
        adapter = new MyChildAdapter(getActivity(), icons, titles, status);
        binding.ry.setAdapter(adapter);

        adapter.setOnItemclickListener(new MyChildAdapter.OnItemclickListener() {
            @Override
            public void setOnItemclickListener(int pos) {
                LoginEntity childBean = Utils.loginEntities.get(Utils.USER_NUM);

                if(pos == 0 && childBean.getIsvip() == 0){
                    disPayPrompt();
                }else {
                    ParentRemindTagInfo tinfo = childBean.getTinfo();
                    switch (pos) {
                        case 0:
                            if (tinfo.getAttend() == 1) {
                                updateParentRemindTagInfo(0);
                            }
                            startActivity(new Intent(getContext(), AttendanceActivity.class));
                            break;
                        case 1:
                            if (tinfo.getPickup() == 1) {
                                updateParentRemindTagInfo(1);
                            }
                            startActivity(new Intent(getContext(), PickUpActivity.class));
                            break;
                        case 2:
                            Intent intent = new Intent(getContext(), TelephoneBoothActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            if (tinfo.getStudentLeaveMsg() == 1) {
                                updateParentRemindTagInfo(6);
                            }
                            startActivity(new Intent(getContext(), ChatActivity.class));
                            break;
                        case 4:
                            startActivity(new Intent(getContext(), ChildActivity.class));
                            break;
                        case 5:
                            startActivity(new Intent(getContext(), ParentActivity.class));
                            break;
                        case 6:
                            if (tinfo.getMissedCall() == 1) {
                                updateParentRemindTagInfo(10);
                            }
                            startActivity(new Intent(getContext(), RecordsActivity.class));
                            break;
                        case 7:
                            if (tinfo.getClassNotice() == 1) {
                                updateParentRemindTagInfo(2);
                            }
                            startActivity(new Intent(getContext(), ClassNoticeActivity.class));
                            break;
                        case 8:
                            if (tinfo.getClassPosting() == 1) {
                                updateParentRemindTagInfo(3);
                            }
                            startActivity(new Intent(getContext(), ClassForumActivity.class));
                            break;
                        case 9:
                            if (tinfo.getHomework() == 1) {
                                updateParentRemindTagInfo(4);
                            }
                            startActivity(new Intent(getContext(), HomeWorkActivity.class));
                            break;
                        case 10:
                            if (tinfo.getTeacherLeaveMsg() == 1) {
                                updateParentRemindTagInfo(7);
                            }
                            startActivity(new Intent(getContext(), TLeaveMsgListActivity.class));
                            break;
                        case 11:
                            if (tinfo.getSchoolNotice() == 1) {
                                updateParentRemindTagInfo(5);
                            }
                            startActivity(new Intent(getContext(), SchoolNoticeActivity.class));
                            break;
                        case 12:
                            if (tinfo.getAskLeave() == 1) {
                                updateParentRemindTagInfo(8);
                            }
                            startActivity(new Intent(getContext(), StudentLeaveListActivity.class));
                            break;
                        case 13:
                            if (tinfo.getScore() == 1) {
                                updateParentRemindTagInfo(9);
                            }
                            startActivity(new Intent(getContext(), ExamListActivity.class));
                            break;
                        case 14:
                            tinfo.getScore().intValue();
                            startActivity(new Intent(getContext(), PHealthCodeActivity.class));
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取所有在校年级
     */
    private void getAllGrades() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.switch_child));
        pd.show();
        LoginEntity childBean = Utils.loginEntities.get(Utils.USER_NUM);//获取儿童信息
        Utils.gradeList.clear();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        service.getAllGrades(childBean.getSchoolId()).enqueue(new Callback<GradeInfoBean>() {
            @Override
            public void onResponse(Call<GradeInfoBean> call, Response<GradeInfoBean> response) {
                pd.dismiss();
                Log.e(TAG, "成功" + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            Utils.gradeList.addAll(response.body().getData());
                            String mschoolinfo = childBean.getSchoolName() + " " + Utils.getGradeName(childBean.getStudyLevel(), childBean.getGradeIndex()) + childBean.getClassName();
                            binding.tvName.setText(childBean.getStudentName());//设置姓名
                            binding.tvSchool.setText(mschoolinfo);//班级信息
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GradeInfoBean> call, Throwable t) {
                pd.dismiss();
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
     * 更新提醒小红点状态
     */
    private void updateParentRemindTagInfo(Integer tagFlag) {
        LoginEntity childBean = Utils.loginEntities.get(Utils.USER_NUM);
        SharedPreferences msp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = msp.getString(Utils.SP_TOKEN, "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        service.updateParentRemindTagInfo(token, childBean.getStudentId(), childBean.getParentId(), tagFlag).enqueue(new Callback<RemindFlagBean>() {
            @Override
            public void onResponse(Call<RemindFlagBean> call, Response<RemindFlagBean> response) {
                Log.e(TAG, "成功 " + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        Integer flag = response.body().getData();
                        ParentRemindTagInfo tinfo = childBean.getTinfo();
                        Log.e(TAG, "flag " + flag);
                        Log.e(TAG, "tagFlag " + tagFlag);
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
                            default:
                                break;
                        }
                        refreshRemindInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<RemindFlagBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    private void getParentsVideoInfo() {
        SharedPreferences sp = getActivity().getSharedPreferences(Utils.LOGIN_SP_NAME,Context.MODE_PRIVATE);
        String currentUserName = sp.getString(Utils.SP_ACCOUNT,"");
        Log.e("TPush ","currentUserName =  "+currentUserName);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService service = retrofit.create(MgrService.class);
        service.getParentsVideoInfo(currentUserName).enqueue(new Callback<VideoInfoBean>() {
            @Override
            public void onResponse(Call<VideoInfoBean> call, Response<VideoInfoBean> response) {
                Log.e("TPush ","TPush " + response.raw().toString());
                if (response.isSuccessful() && isAdded()) {
                    if (response.body().getCode() == 200) {
                        try {
                            String custom_content = response.body().getData();
                            JSONObject jsonObject = new JSONObject(custom_content);
                            Log.e("TPush","1111111 get custom obj:" + jsonObject);
                            //跳转到视频界面
                            Intent intent = new Intent(getActivity(), RTCActivity.class);
                            try {
                                intent.putExtra("roomId", jsonObject.getString("roomId"));
                                intent.putExtra("userId", jsonObject.getString("userId"));
                                intent.putExtra("studentName", jsonObject.getString("studentName"));
                                intent.putExtra("imgUrl", jsonObject.getString("imgUrl"));
                                intent.putExtra("schoolId", jsonObject.getString("schoolId"));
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
            @Override
            public void onFailure(Call<VideoInfoBean> call, Throwable t) {

            }
        });
    }
}
