/*
 * Lets a teacher write and publish a notice, either to chosen classes or to the whole school,
 * depending on the boolean "isClass" intent extra read once in onCreate. In class mode, the
 * send-class row fetches the teacher's classes and shows a multi-choice dialog, and the choices
 * are kept in the parallel fields classes and checked. release() checks the title and content,
 * joins the checked class ids and posts through the matching MgrService call. A 500 code from
 * either request leads to the login-invalid screen, and a 200 from publishing closes the activity.
 */
package com.mivevel.edu.func.mywork.notice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.databinding.ActivityReleaseNoticeBinding;
import com.mivevel.edu.model.NoticeDataRootBean;
import com.mivevel.edu.model.teacher.ClassDataBean;
import com.mivevel.edu.model.teacher.TeacherClassInfo;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布通知：班级通知发到所选的班级（"isClass" 为 true），或学校通知
 */
public class ReleaseNoticeActivity extends AppCompatActivity {
    private static final String TAG = "ReleaseNoticeActivity";
    private ActivityReleaseNoticeBinding binding;
    /**
     * Set only from the intent in onCreate; it decides the title, whether the class picker is
     * shown and which endpoint release() calls.
     */
    private boolean isClass;
    private List<TeacherClassInfo> classes = new ArrayList<>();
    /**
     * Parallel to classes: checked[i] tells whether classes.get(i) is selected. It starts empty,
     * so in school mode, where the picker never runs, no class ids are collected.
     */
    private boolean[] checked = new boolean[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReleaseNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isClass = getIntent().getBooleanExtra("isClass", false);
        binding.nav.setTitle(isClass ? "发布班级通知" : "发布校园通知");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        binding.noticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the typed length over 500; for example, 12 characters give
                // "12/500".
                binding.tvCmtCount.setText(s.length() + "/500");
            }
        });
        if (isClass) {
            binding.sendClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Classes are fetched again on every tap, so the dialog lists whatever the
                    // server returns at that moment.
                    getClasses();
                }
            });
        } else {
            // In school mode the picker is hidden, and release() skips the class selection check.
            binding.sendClass.setVisibility(View.GONE);
        }
        binding.btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    private String getToken() {
        // Reads the token saved under Utils.SP_TOKEN in the "login" preferences; an empty string
        // is sent when none is stored.
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    private String className(TeacherClassInfo info) {
        // The label is the grade name built from study level and grade index, followed directly by
        // the class name.
        return Utils.getGradeName(info.getStudyLevel(), info.getGradeIndex()) + info.getClassName();
    }

    /** 取所教的班级（本学段），多选 */
    private void getClasses() {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        // A null study level is sent as an empty string, since concatenating null would send the
        // text "null".
        String studyLevel = teacher.getStudyLevel() == null ? "" : teacher.getStudyLevel() + "";
        Utils.getMgrService().getClassList(getToken(), studyLevel, teacher.getSchoolId() + "").enqueue(new Callback<ClassDataBean>() {
            @Override
            public void onResponse(Call<ClassDataBean> call, Response<ClassDataBean> response) {
                if (response.isSuccessful()) {
                    // Code 500 is treated as an expired login. Any other body with data opens the
                    // picker, and one without data shows the server message. Unsuccessful HTTP
                    // responses produce no message.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ReleaseNoticeActivity.this);
                    } else if (response.body().getData() != null) {
                        showClasses(response.body().getData());
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassDataBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("网络请求失败!");
            }
        });
    }

    private void showClasses(List<TeacherClassInfo> data) {
        // Earlier ticks carry over by index. With was = [true, false, true] and two new classes,
        // checked becomes [true, false], and index 2 is dropped.
        boolean[] was = checked;
        classes = data;
        checked = new boolean[data.size()];
        String[] names = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            names[i] = className(data.get(i));
            checked[i] = i < was.length && was[i];
        }
        new AlertDialog.Builder(this).setTitle("选择发送班级")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The dialog reports ticks by index into names, which lines up with
                        // classes and checked.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                // Selected names are joined with "、" and with no leading
                                // separator; two ticked classes A and B give "A、B".
                                text.append(text.length() > 0 ? "、" : "").append(className(classes.get(i)));
                            }
                        }
                        binding.noticeClassName.setText(text.toString());
                    }
                })
                .show();
    }

    private void release() {
        String title = binding.noticeTitle.getText().toString().trim();
        String content = binding.noticeContent.getText().toString().trim();
        // Both fields are checked after trimming, so input of only spaces counts as empty.
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtil.getInstance().show("请输入通知标题和内容");
            return;
        }
        StringBuilder classIds = new StringBuilder();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // Ids are joined with commas in list order; ticked classes with ids 11 and 14 give
                // "11,14".
                classIds.append(classIds.length() > 0 ? "," : "").append(classes.get(i).getClassId());
            }
        }
        // Only class mode needs a selection; school notices are sent with no class ids.
        if (isClass && classIds.length() == 0) {
            ToastUtil.getInstance().show("请选择发送班级");
            return;
        }
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        MgrService service = Utils.getMgrService();
        // Both calls take the school id, teacher id, current time, title and content; only the
        // class call also carries the joined class ids.
        Call<NoticeDataRootBean> call = isClass
                ? service.addClassNotice(getToken(), teacher.getSchoolId() + "", teacher.getId() + "", classIds.toString(),
                Utils.getCurrentTime(), title, content)
                : service.addSchoolNotice(getToken(), teacher.getSchoolId() + "", teacher.getId() + "",
                Utils.getCurrentTime(), title, content);
        // The button stays disabled until a callback runs, so repeated taps cannot post the same
        // notice twice; both callbacks enable it again.
        binding.btSure.setEnabled(false);
        call.enqueue(new Callback<NoticeDataRootBean>() {
            @Override
            public void onResponse(Call<NoticeDataRootBean> call, Response<NoticeDataRootBean> response) {
                binding.btSure.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ReleaseNoticeActivity.this);
                    } else if (response.body().getCode() == 200) {
                        ToastUtil.getInstance().show("发布成功");
                        // When opened from TSchoolNoticeActivity, closing returns to a list that
                        // reloads itself in onRestart.
                        finish();
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeDataRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.btSure.setEnabled(true);
                ToastUtil.getInstance().show("网络请求失败!");
            }
        });
    }
}
