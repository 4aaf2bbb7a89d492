/*
 * Runs a two-step password reset screen: the user enters a phone number and asks for a
 * verification code, then submits that code with a new password. Both buttons read the text fields
 * at click time, check only that the fields are not empty, and send an asynchronous request
 * through the service from Utils.getMgrService(), reporting the result in a toast. The screen
 * closes after a successful reset.
 */
package com.mivevel.edu.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivevel.edu.R;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LoginBeank;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码：手机号获取验证码，验证码和新密码设置密码
 */
public class ChangePasswordActivity extends AppCompatActivity {

    /** 验证码类型：找回密码 */
    private static final int VCODE_FIND_PASSWORD = 2;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("找回密码");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ChangePasswordActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVcode();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPasswd();
            }
        });
    }

    /**
     * Sends the trimmed phone number with the find-password code type. A non-2xx HTTP reply shows
     * nothing, a reply with code 200 shows the sent message, and any other code shows the server's
     * msg.
     */
    private void getVcode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().show("请输入手机号");
            return;
        }
        // Retrofit runs the call off the main thread and delivers the callback back on it, so the
        // toast can be shown directly.
        Utils.getMgrService().getvcode(phone, VCODE_FIND_PASSWORD).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if (response.isSuccessful()) {
                    ToastUtil.getInstance().show(response.body().getCode() == 200 ? "验证码已发送" : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
     * All three fields must be non-empty after trimming, so a password made only of spaces is
     * refused and surrounding spaces never reach the server.
     */
    private void findPasswd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.getInstance().show("请填写手机号、验证码和新密码");
            return;
        }
        // The service takes phone, then password, then code, which is not the order the fields are
        // read in, so keep this argument order if the call changes.
        Utils.getMgrService().findPasswd(phone, password, code).enqueue(new Callback<LoginBeank>() {
            @Override
            public void onResponse(Call<LoginBeank> call, Response<LoginBeank> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.getInstance().show("密码修改成功，请重新登录");
                        // Only code 200 closes the screen; on any other code the screen stays open
                        // so the input can be corrected.
                        finish();
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBeank> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }
}
