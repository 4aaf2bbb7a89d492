/*
 * Launch screen that asks the update service for the latest version number and, if it beats the
 * installed version code, downloads an APK to external storage, checks it against this app's
 * package and signatures, and opens the system installer. When no update is needed, the check
 * fails, permission is refused or the download is rejected, control falls into login(). login()
 * either opens LoginActivity or signs a parent in here. A parent sign-in chains into a grade
 * request, and both post to mHandler, which opens MainActivity on success or LoginActivity without
 * auto-login on any failure.
 */
package com.mivevel.edu;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.mivevel.edu.downlad.DownloadListener;
import com.mivevel.edu.downlad.DownloadUtil;
import com.mivevel.edu.model.GradeInfoBean;
import com.mivevel.edu.model.LoginBeank;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.VersionBean;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.LoadingDialog;

import java.io.File;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private TextView tvProgress;

    private LoadingDialog loadingDialog;


    /**
     * Each path out of the version check started here ends either in the package installer or in
     * login(), so onCreate does no navigation of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tvProgress = findViewById(R.id.processTextView);
        //检测版本信息
        checkVersion();
    }

    /**
     * Chooses the next screen from credentials saved in the "login" preferences. An empty account
     * or password opens LoginActivity with autoLogin false, and a saved staff role opens it with
     * autoLogin true so that screen signs in. Any other role is signed in here through
     * parentLogin, and the splash stays open until mHandler finishes it.
     */
    private void login() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("login", MODE_PRIVATE);
        String userName = sp.getString(Utils.SP_ACCOUNT, "");
        String passWord = sp.getString(Utils.SP_PASSWORD, "");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("autoLogin", false);
            Bundle options = null;
            // The scene transition bundle needs API 21; below that options stays null and the
            // activity starts without the animation.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
            }
            startActivity(loginIntent, options);
            finish();
        } else {
            //保存了账号密码需要自动登录
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("autoLogin", true);
            if (Utils.ROLE_STAFF.equals(sp.getString(Utils.SP_ROLE, ""))) {
                //教职工由登录页自动登录
                startActivity(loginIntent);
                finish();
            } else {
                parentLogin(userName, passWord);
            }
        }
    }

    int totalLength;

    /**
     * Only a server number strictly greater than the installed version code starts the update,
     * e.g. server 12 against installed 12 goes straight to login(). An unsuccessful HTTP status or
     * a network failure also goes to login(), so the app never stalls on the update service.
     */
    private void checkVersion() {
        Utils.getAppUpdateMgrService().appVersion(2)
                .enqueue(new Callback<VersionBean>() {
                    @Override
                    public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                        int versionCode = (int) Utils.getVersionCode(SplashActivity.this);

                        if (response.isSuccessful()) {
                            int number = response.body().getData().getNumber();
                            totalLength = response.body().getData().getFilelength();
                            if (number > versionCode) {
                                startUpdateApp();
                                Log.e("版本成功", "更新");
                            } else {
                                Log.e("版本成功", "不更新");
                                login();
                            }
                        } else {
                            login();
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionBean> call, Throwable t) {
                        login();
                    }
                });
    }


    /**
     * The APK is written to the root of external storage, so WRITE_EXTERNAL_STORAGE is needed
     * first. Without it the method only requests the permission and returns;
     * onRequestPermissionsResult calls it again once granted, and that second call starts the
     * download.
     */
    private void startUpdateApp() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //等授权后再下载
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        loadingDialog = new LoadingDialog(SplashActivity.this, "正在更新人脸数据...", R.drawable.ic_dialog_loading);
        loadingDialog.show();

        String savepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/" + "sstx.apk";
        DownloadUtil.getInstance().downloadFile(MgrService.URL.APP_UPDATE_URL, null,
                savepath, new DownloadListener() {

                    @Override
                    public void onFinish(File file) {

                        Log.e("版本", "下载的文件地址为：" + file.getAbsolutePath());
                        loadingDialog.hide();
                        loadingDialog.dismiss();
                        // A package whose name or signing certificates differ from the installed
                        // app is deleted and the flow continues to login(), so the installer is
                        // only offered an update Android could apply over this app.
                        if (!isSignedAsThisApp(file)) {
                            Log.e("版本", "安装包签名不一致");
                            file.delete();
                            login();
                            return;
                        }
                        finish();
                        //安装apk
                        installAPK(file, SplashActivity.this);

                    }

                    @Override
                    public void onProgress(int progress) {
                        // Integer division turns the count into whole KB, and the text refreshes
                        // only on multiples of 10 to limit dialog updates. For example, 10240
                        // shows "10 KB" and 11264 (11) is skipped. Every value under 1024 gives 0,
                        // which passes.
                        int bytes = progress / 1024;

                        if (bytes % 10 == 0) {
                            loadingDialog.setNewText(String.format("更新应用进度：%d KB", bytes));
                        }

                    }

                    @Override
                    public void onFailed(String erroInfo) {
                        Log.e("版本", "下载失败");
                        loadingDialog.dismiss();
                        login();
                    }
                });

    }

    /**
     * Only startUpdateApp requests a permission in this activity, so the request code is not
     * checked. An empty result array, as returned when the request is interrupted, is treated like
     * a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdateApp();
        } else {
            login();
        }
    }

    /**
     * Returns true only when the archive parses, names this same package and has a signature array
     * equal to the installed one element by element in order. An unparseable file, another package
     * name, missing signatures or a failed lookup all give false.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The authority passed below has to match a FileProvider declared for this app, or
     * getUriForFile throws.
     */
    public void installAPK(File file, Activity activity) {
        Intent installAppIntent = getInstallAppIntent(file,
                "com.mivevel.edu.fileprovider",
                true);
        activity.startActivity(installAppIntent);
    }

    private Intent getInstallAppIntent(File file, String authority, boolean isNewTask) {
        if (file == null) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);
        } else {
            // setFlags replaces all flags, so it has to come before getIntent adds the new-task
            // flag with addFlags; the other order would drop the read grant.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(this, authority, file);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return getIntent(intent, isNewTask);
    }

    private Intent getIntent(Intent intent, boolean isNewTask) {
        return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }


    /**
     * On code 200 it stores the phone, password and token, resets the selected index and grade
     * list, replaces the global login list with the server's list and loads grades for the first
     * entry's school. An empty list, a non-200 code, an HTTP error or a network failure each end
     * in loginFail(). All of these except the HTTP error also show a toast.
     */
    private void parentLogin(final String phone, final String pwd) {
        Utils.getMgrService().parentLogin(phone, pwd).enqueue(new Callback<LoginBeank>() {
            @Override
            public void onResponse(Call<LoginBeank> call, Response<LoginBeank> response) {
                Log.e("注册", "成功" + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        Log.e("注册", "TOken");
                        //保存登录成功的用户名和密码
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(Utils.LOGIN_SP_NAME, MODE_PRIVATE).edit();
                        editor.putString(Utils.SP_ACCOUNT, phone).apply();
                        editor.putString(Utils.SP_PASSWORD, pwd).apply();
                        editor.putString(Utils.SP_TOKEN, response.body().getData().getToken()).apply();
                        Utils.USER_NUM = 0;
                        Utils.gradeList.clear();
                        Utils.loginEntities.clear();
                        Utils.loginEntities = response.body().getData().getList();
                        if (Utils.loginEntities.size() > 0) {
                            LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
                            getAllGrades(loginEntity.getSchoolId());
                        } else {
                            loginFail();
                            Toast.makeText(SplashActivity.this, "您还没有在学校登记注册家长信息！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(SplashActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        loginFail();
                    }
                } else {
                    loginFail();
                }
            }

            @Override
            public void onFailure(Call<LoginBeank> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                loginFail();
            }
        });
    }

    /**
     * On code 200 the grades are appended to Utils.gradeList, which parentLogin has just cleared;
     * null data adds nothing. Message 1 then opens MainActivity. Any other code, HTTP error or
     * network failure ends in loginFail().
     */
    private void getAllGrades(String schoolId) {
        Utils.getMgrService().getAllGrades(schoolId).enqueue(new Callback<GradeInfoBean>() {
            @Override
            public void onResponse(Call<GradeInfoBean> call, Response<GradeInfoBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            Utils.gradeList.addAll(response.body().getData());
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else {
                        loginFail();
                        Toast.makeText(SplashActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loginFail();
                }
            }

            @Override
            public void onFailure(Call<GradeInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                loginFail();
            }
        });
    }

    /**
     * Failures go through mHandler as message 2 instead of opening LoginActivity directly, so
     * every failure path shares one navigation branch.
     */
    private void loginFail() {
        Message message = mHandler.obtainMessage();
        message.what = 2;
        mHandler.sendMessage(message);
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread constructing the
     * activity, the main thread. Message 1 opens MainActivity and message 2 opens LoginActivity
     * with autoLogin false; both finish the splash.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                    break;
                case 2:
                    Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    loginIntent.putExtra("autoLogin", false);
                    Bundle options = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        options = ActivityOptions.makeSceneTransitionAnimation(SplashActivity.this).toBundle();
                    }
                    startActivity(loginIntent, options);
                    finish();
                    break;
                case 3:
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 3000);
                    break;

            }
        }
    };
}
