/*
 * Builds a class forum post from a title, a body and up to four local images, then submits it.
 * onCreate picks the poster from the intent. With a classId extra it posts as staff (sendRole "0",
 * empty parentId) to that class; otherwise it posts as the logged-in parent (sendRole "1", empty
 * staffId) to the child's class. Sending uploads the paths in imgs one at a time through
 * uploadNext and collects the server results in uploaded. addPosting then submits the post with
 * four image fields. The send button stays disabled from the tap until a failure re-enables it or
 * success closes the screen.
 */
package com.mivevel.edu.func.mychild.classforum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HomeworkRootBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班级论坛发帖：标题、内容和最多四张图片（点图片可去掉）
 * 家长发到孩子的班级；教职工从班级论坛进来时 intent 带 classId，以当前身份发到该班级
 */
public class AddPostingActivity extends AppCompatActivity {
    private static final String TAG = "AddPostingActivity";
    /**
     * Request code for the picture picker, checked in onActivityResult.
     */
    private static final int PIC_CODE = 30;
    private EditText etTitle;
    private EditText etContent;
    private Button btSend;
    /**
     * Four fixed preview slots; slot i shows imgs.get(i) and is hidden when i is not below
     * imgs.size().
     */
    private ImageView[] imgViews;
    /**
     * Local file paths of the chosen images, in display and upload order.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Results returned by the upload endpoint, in the same order as imgs; its size is also the
     * index of the next image to upload.
     */
    private List<String> uploaded = new ArrayList<>();
    private String parentId;
    private String staffId;
    private String sendRole;
    private String classId;
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_posting);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("发帖");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Staff path: the ids come from the teacher login, numeric ids become strings, and the
        // class comes from the intent and not from a login.
        if (getIntent().hasExtra("classId")) {
            TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
            parentId = "";
            staffId = teacher.getId() + "";
            sendRole = "0";
            classId = getIntent().getStringExtra("classId");
            schoolId = teacher.getSchoolId() + "";
        } else {
            LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
            parentId = loginEntity.getParentId();
            staffId = "";
            sendRole = "1";
            classId = loginEntity.getClassId();
            schoolId = loginEntity.getSchoolId();
        }
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        btSend = findViewById(R.id.bt_send);
        imgViews = new ImageView[]{findViewById(R.id.img1), findViewById(R.id.img2),
                findViewById(R.id.img3), findViewById(R.id.img4)};
        for (int i = 0; i < imgViews.length; i++) {
            // Copy of the loop index that the listener captures, so each preview removes its own
            // slot.
            final int index = i;
            imgViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing an entry shifts later images left, and showImages then redraws the
                    // slots. Example: with three images, tapping slot 1 leaves two, shown in slots
                    // 0 and 1, and slot 2 hides.
                    imgs.remove(index);
                    showImages();
                }
            });
        }
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps imgs at four or fewer, matching the four preview slots and the four image
                // fields of the post.
                if (imgs.size() < 4) {
                    PicSelectActivity.start(AddPostingActivity.this, true, 0, PIC_CODE, "cposting.jpg");
                } else {
                    ToastUtil.getInstance().show("最多四张图片");
                }
            }
        });
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the post only when both title and content are blank after trimming;
                // either one alone is enough to send.
                if (etTitle.getText().toString().trim().isEmpty() && etContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.getInstance().show("请输入帖子内容");
                    return;
                }
                // Blocks a second tap while the upload chain runs; failed() turns the button back
                // on.
                btSend.setEnabled(false);
                // Cleared so that a retry after a failed upload starts again from the first image.
                uploaded.clear();
                uploadNext();
            }
        });
        showImages();
    }

    private void showImages() {
        for (int i = 0; i < imgViews.length; i++) {
            if (i < imgs.size()) {
                imgViews[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(imgs.get(i))).placeholder(R.mipmap.ic_launcher).dontAnimate().into(imgViews[i]);
            } else {
                imgViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a PIC_CODE result that carries an "images" path adds a picture; a result with null
        // data is ignored.
        if (requestCode == PIC_CODE && data != null && data.getStringExtra("images") != null) {
            imgs.add(data.getStringExtra("images"));
            showImages();
        }
    }

    private String getToken() {
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    /**
     * Shows the message and re-enables sending so the user can try again.
     */
    private void failed(String msg) {
        ToastUtil.getInstance().show(msg);
        btSend.setEnabled(true);
    }

    /** 依次上传图片，全部上传后发帖 */
    private void uploadNext() {
        // End of the chain: once every image has a result, or when there are no images, the post
        // itself is sent. With two images this runs three times: upload 0, upload 1, then
        // addPosting.
        if (uploaded.size() >= imgs.size()) {
            addPosting();
            return;
        }
        // uploaded.size() indexes the next image, because a result is appended only after a
        // successful upload.
        File file = new File(imgs.get(uploaded.size()));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The upload is sent with parentId, which is empty on the staff path.
        Utils.getMgrService().uploadCpostingsFile(getToken(), parentId, schoolId, body)
                .enqueue(new Callback<Generic<String>>() {
                    @Override
                    public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                        if (response.isSuccessful() && response.body().getCode() == 500) {
                            Utils.displayLoginInvalid(AddPostingActivity.this);
                        } else if (response.isSuccessful() && response.body().getCode() == 200) {
                            // Stores the result and starts the next upload from inside this
                            // callback, so uploads run one after another and never overlap.
                            uploaded.add(response.body().getData());
                            uploadNext();
                        } else {
                            // Any HTTP error, or any code other than 200 or 500, stops the chain
                            // here.
                            failed("图片上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic<String>> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        failed("网络请求失败!");
                    }
                });
    }

    /**
     * Returns the i-th upload result, or "" for an unused slot, so the post always carries four
     * image fields.
     */
    private String uploadedImg(int i) {
        return i < uploaded.size() ? uploaded.get(i) : "";
    }

    private void addPosting() {
        Utils.getMgrService().addClassPostings(getToken(), parentId, staffId, sendRole, classId,
                Utils.getCurrentTime(), schoolId, uploadedImg(0), uploadedImg(1), uploadedImg(2),
                uploadedImg(3), etTitle.getText().toString(), etContent.getText().toString())
                .enqueue(new Callback<HomeworkRootBean>() {
                    @Override
                    public void onResponse(Call<HomeworkRootBean> call, Response<HomeworkRootBean> response) {
                        if (response.isSuccessful() && response.body().getCode() == 500) {
                            Utils.displayLoginInvalid(AddPostingActivity.this);
                        } else if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.getInstance().show("发帖成功");
                            finish();
                        } else {
                            // On a successful HTTP reply with a code other than 200 or 500, the
                            // server's message is shown; otherwise a generic one.
                            failed(response.isSuccessful() ? response.body().getMsg() : "发帖失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeworkRootBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        failed("网络请求失败!");
                    }
                });
    }
}
