/*
 * Shows one notice passed in the "dataBean" extra. The isParent and isClass extras choose the
 * title and whether the confirm-read button is offered. Only when both are true is the button
 * wired to sureRead, which sends the read confirmation and, on code 200, marks this copy read and
 * disables the button. The update touches only this activity's dataBean; ClassNoticeActivity
 * reloads its list in onRestart.
 */
package com.mivevel.edu.func.mychild.notice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.databinding.ActivityNoticeDetailsBinding;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.NoticeData;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通知详情：标题、发布人、发布时间、内容；家长查看班级通知时可确认已读
 */
public class NoticeDetailsActivity extends AppCompatActivity {
    private static final String TAG = "NoticeDetailsActivity";
    private ActivityNoticeDetailsBinding binding;
    private NoticeData dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoticeDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dataBean = (NoticeData) getIntent().getSerializableExtra("dataBean");
        boolean isParent = getIntent().getBooleanExtra("isParent", false);
        // Both flags default to false, so a caller that omits them gets the school title and no
        // button.
        boolean isClass = getIntent().getBooleanExtra("isClass", false);

        binding.nav.setTitle(isClass ? "班级通知" : "学校通知");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        binding.noticeTitle.setText(dataBean.getTitle());
        binding.releaseName.setText("发布人：" + dataBean.getStaffName());
        binding.releaseTime.setText(dataBean.getDatetime());
        binding.textView4.setText(dataBean.getContent());

        if (isParent && isClass) {
            // A null readFlag counts as unread; only the value 1 shows the confirmed state.
            if (dataBean.getReadFlag() != null && dataBean.getReadFlag() == 1) {
                showRead();
            }
            // The listener is attached even when the notice is already read, but a disabled button
            // does not receive clicks.
            binding.btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureRead();
                }
            });
        } else {
            binding.btSure.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the initial read state and a successful confirmation.
     */
    private void showRead() {
        binding.btSure.setText("已确认");
        binding.btSure.setEnabled(false);
    }

    private void sureRead() {
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        String schoolId = Utils.loginEntities.get(Utils.USER_NUM).getSchoolId();

        // The notice id is sent as text, along with the fixed value "1".
        Utils.getMgrService().sureReadClassNotice(token, schoolId, dataBean.getId() + "", "1")
                .enqueue(new Callback<Generic>() {
                    @Override
                    public void onResponse(Call<Generic> call, Response<Generic> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(NoticeDetailsActivity.this);
                            } else if (response.body().getCode() == 200) {
                                // Keeps the local copy consistent with the server, so the button
                                // state matches dataBean.
                                dataBean.setReadFlag(1);
                                showRead();
                            } else {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        // The button stays enabled after a failure, so the user can retry.
                        ToastUtil.getInstance().show("网络请求失败!");
                    }
                });
    }
}
