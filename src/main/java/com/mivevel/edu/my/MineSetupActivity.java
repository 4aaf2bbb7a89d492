/*
 * Settings screen: two rows open the change-password and feedback screens, and the logout button
 * signs the user out. Logout fires a server call without waiting for it and removes the stored
 * password, token and role, keeping the account name. It then opens the login screen as the only
 * activity of a fresh task.
 */
package com.mivevel.edu.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.LoginActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置：修改密码、意见反馈、退出登录
 */
public class MineSetupActivity extends AppCompatActivity {

    private static final String TAG = "MineSetupActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setup);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("设置");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                MineSetupActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        findViewById(R.id.tv_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineSetupActivity.this, ChangePasswordActivity.class));
            }
        });
        findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineSetupActivity.this, FeedbackActivity.class));
            }
        });
        findViewById(R.id.bt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * 退出登录：通知服务器，清除保存的密码、token和身份，回到登录页
     */
    private void logout() {
        SharedPreferences sp = getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        // The token is read into the request before the preferences are cleared below, so the
        // server still receives it even though the call completes later.
        Utils.getMgrService().logout(sp.getString(Utils.SP_TOKEN, "")).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                // The reply is only logged; sign-out goes ahead locally whatever the server
                // answers.
                Log.e(TAG, "logout " + response.raw().toString());
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "logout", t);
            }
        });
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the login screen started next already sees these keys gone.
        sp.edit().remove(Utils.SP_PASSWORD).remove(Utils.SP_TOKEN).remove(Utils.SP_ROLE).apply();
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen receives autoLogin=false here; Utils.displayLoginInvalid starts it
        // without this extra.
        intent.putExtra("autoLogin", false);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so pressing back on the
        // login screen cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
