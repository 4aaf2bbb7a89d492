/*
 * Collects a feedback text and posts it to the server with the token saved at login. An empty or
 * whitespace-only entry is refused with a toast before any request is made. The reply code then
 * decides the outcome: 200 thanks the user and closes the screen, 500 opens the login-expired
 * dialog, and any other code shows the server's message.
 */
package com.mivevel.edu.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivevel.edu.databinding.ActivityFeedbackBinding;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AppCompatActivity {

    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle("意见反馈");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                FeedbackActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        binding.btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces or line breaks counts as empty and
                // is never sent.
                String feedback = binding.remarkTextview.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.getInstance().show("请输入反馈内容");
                    return;
                }
                sendFeedback(feedback);
            }
        });
    }

    private void sendFeedback(String feedback) {
        // An empty string is used when no token is stored; the request is still sent and the
        // server's reply code decides what happens.
        String token = getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        Utils.getMgrService().sendFeedback(token, feedback).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                // Only 2xx HTTP responses are examined; any other status ends here with no
                // message, and the screen stays open.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.getInstance().show("提交成功，感谢您的反馈！");
                        // The toast is shown on the application context, so it stays visible after
                        // this screen closes.
                        finish();
                    } else if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(FeedbackActivity.this);
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                // Network and response-conversion failures land here; the text stays in the box so
                // the user can press the button again.
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }
}
