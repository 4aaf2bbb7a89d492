package com.mivevel.edu.func.mychild.communicate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.databinding.ActivityTLeavemsgBinding;
import com.mivevel.edu.func.mychild.leaveMsg.LeaveMsgAdapter;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LeaveMsg;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.PLeaveMsgsBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 家长与老师的留言对话，家长和老师共用（"isParent"）：家长端传 staffId，老师端传 parentId；
 * 下拉加载更早的留言，回复文字留言
 */
public class TLeavemsgActivity extends AppCompatActivity {
    private static final String TAG = "TLeavemsgActivity";
    private ActivityTLeavemsgBinding binding;
    private LeaveMsgAdapter adapter;
    private ArrayList<LeaveMsg> mList = new ArrayList<>();
    private int pageIndex = 0;
    private boolean isParent;
    private String str_token;
    private String schoolId;
    private String parentId;
    private int staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTLeavemsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        isParent = getIntent().getBooleanExtra("isParent", true);
        if (isParent) {
            LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
            schoolId = loginEntity.getSchoolId();
            parentId = loginEntity.getParentId();
            staffId = getIntent().getIntExtra("staffId", 0);
        } else {
            TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
            schoolId = teacher.getSchoolId() + "";
            parentId = getIntent().getIntExtra("parentId", 0) + "";
            staffId = teacher.getId();
        }

        binding.nav.setTitle(getIntent().getStringExtra("name"));
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        binding.rvChatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveMsgAdapter(this, mList, isParent ? 0 : 1);
        binding.rvChatList.setAdapter(adapter);
        binding.swipeChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLeaveMsgs();
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
        getLeaveMsgs();
    }

    /** 取下一页（更早的）留言，插到列表最前面 */
    private void getLeaveMsgs() {
        Utils.getMgrService().getParentLmsgkDetails(str_token, schoolId, parentId, staffId + "", staffId,
                pageIndex + "", "20").enqueue(new Callback<PLeaveMsgsBean>() {
            @Override
            public void onResponse(Call<PLeaveMsgsBean> call, Response<PLeaveMsgsBean> response) {
                binding.swipeChat.setRefreshing(false);
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(TLeavemsgActivity.this);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    if (response.body().getData().isEmpty()) {
                        if (pageIndex > 0) {
                            ToastUtil.getInstance().show("没有更早的留言了");
                        }
                        return;
                    }
                    for (LeaveMsg leaveMsg : response.body().getData()) {
                        mList.add(0, leaveMsg);
                    }
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 0) {
                        binding.rvChatList.scrollToPosition(mList.size() - 1);
                    }
                    pageIndex++;
                } else {
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<PLeaveMsgsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.swipeChat.setRefreshing(false);
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    private void reply() {
        final String text = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.getInstance().show("留言内容不能为空");
            return;
        }
        binding.btnSend.setEnabled(false);
        Call<Generic> call = isParent
                ? Utils.getMgrService().replayTeacherLmsg(str_token, schoolId, parentId, staffId + "", "0", "0", text)
                : Utils.getMgrService().replayParentLmsg(str_token, schoolId, parentId, staffId + "", "0", "0", text);
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                binding.btnSend.setEnabled(binding.etContent.getText().toString().trim().length() > 0);
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(TLeavemsgActivity.this);
                } else if (response.body().getCode() == 200) {
                    LeaveMsg leaveMsg = new LeaveMsg();
                    leaveMsg.setSendType(isParent ? 0 : 1);
                    leaveMsg.setMsgType(0);
                    leaveMsg.setMsg(text);
                    leaveMsg.setDuration(0);
                    leaveMsg.setDateTime(Utils.getCurrentTime());
                    mList.add(leaveMsg);
                    adapter.notifyItemInserted(mList.size() - 1);
                    binding.rvChatList.scrollToPosition(mList.size() - 1);
                    binding.etContent.setText("");
                } else {
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.btnSend.setEnabled(true);
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }
}
