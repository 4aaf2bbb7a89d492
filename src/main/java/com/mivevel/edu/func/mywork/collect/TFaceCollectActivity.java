/*
 * Lets the signed-in staff member view and replace their face picture. On start it fetches the
 * review state and any stored picture. A state of 1 locks the picture, so taps on the image or on
 * submit show a dialog instead of acting. Otherwise, tapping the image opens PicSelectActivity;
 * the chosen file returns in onActivityResult as a bitmap, and submit compresses it to JPEG,
 * uploads it as a multipart part, and refetches the state on success.
 */
package com.mivevel.edu.func.mywork.collect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityChildBinding;
import com.mivevel.edu.model.FaceUpdateResultRootBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.CommonDialog;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 老师人脸采集（与小孩人脸采集同一布局）：审核状态，拍照或选图，上传
 */
public class TFaceCollectActivity extends AppCompatActivity {
    private static final String TAG = "TFaceCollectActivity";
    /**
     * Request code that onActivityResult matches to recognise the picture selection result.
     */
    private static final int TAKE_NEW_PHOTO = 12;
    /**
     * Used both as the file name handed to PicSelectActivity and as the upload part's file name.
     */
    private static final String IMAGE_FILE_NAME = "faceImages.jpg";
    private ActivityChildBinding binding;
    private TeacherLoginEntity teacher;
    private String str_token;
    /**
     * Set only by setImageStatus; while true, both the image and the submit button show the lock
     * dialog.
     */
    private boolean isCheckSuccess = false;
    /**
     * The last picked picture, or null until a selection returns, which postImg checks before
     * uploading.
     */
    private Bitmap saveBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        // The token is read once here and reused for every request on this screen.
        str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        binding.nav.setTitle("人脸识别采集");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        binding.tvStuName.setText(teacher.getStaffName() + "老师");
        binding.ivStuFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    PicSelectActivity.start(TFaceCollectActivity.this, false, 0, TAKE_NEW_PHOTO, IMAGE_FILE_NAME);
                }
            }
        });
        binding.stuSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    postImg();
                }
            }
        });
        getImageStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null images path are checked; when both match, the
        // returned file replaces the picture shown.
        if (requestCode == TAKE_NEW_PHOTO && data != null && data.getStringExtra("images") != null) {
            // decodeFile gives null for a file it cannot decode, and postImg then asks for a new
            // picture instead of uploading.
            saveBitmap = BitmapFactory.decodeFile(data.getStringExtra("images"));
            binding.ivStuFace.setImageBitmap(saveBitmap);
        }
    }

    /**
     * 获取人脸审核状态
     */
    private void getImageStatus() {
        // Requests the review result with the school id, the staff id and type "2", leaving the
        // two parameters between them empty.
        Utils.getMgrService().getFaceUpdateResult(str_token, teacher.getSchoolId() + "", "", "", teacher.getId() + "", "2")
                .enqueue(new Callback<FaceUpdateResultRootBean>() {
            @Override
            public void onResponse(Call<FaceUpdateResultRootBean> call, Response<FaceUpdateResultRootBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                // Code 500 brings up the login-invalid prompt; only code 200 updates the picture
                // and hint, and other codes are ignored.
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(TFaceCollectActivity.this);
                } else if (response.body().getCode() == 200) {
                    String facePicUrl = response.body().getData().getFacePicUrl();
                    // With no stored picture the image view keeps what it already shows, such as a
                    // freshly picked bitmap.
                    if (!TextUtils.isEmpty(facePicUrl)) {
                        Glide.with(TFaceCollectActivity.this)
                                .load(Utils.getStaffImgUrl(teacher.getSchoolId() + "", teacher.getId() + "", facePicUrl))
                                .placeholder(R.drawable.xstx)
                                .dontAnimate()
                                .into(binding.ivStuFace);
                    }
                    // The lock state follows the server on every fetch, including the one after a
                    // successful upload.
                    setImageStatus(response.body().getData().getUpdateResults());
                }
            }

            @Override
            public void onFailure(Call<FaceUpdateResultRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
            }
        });
    }

    private void setImageStatus(int updateResults) {
        // A result of 1 locks the picture, 2 shows the failed hint in red, and any other value,
        // for example 0, asks for a picture in black.
        isCheckSuccess = updateResults == 1;
        binding.tvStuHint.setText(updateResults == 1 ? "(人脸审核通过)" : updateResults == 2 ? "(人脸审核失败)" : "(请选择人脸头像)");
        binding.tvStuHint.setTextColor(getResources().getColor(updateResults == 2 ? R.color.red : R.color.black));
        binding.tvLockStatus.setVisibility(isCheckSuccess ? View.VISIBLE : View.GONE);
    }

    private void showLockHint() {
        // Shown while the picture is locked; the confirm handler adds no further action.
        new CommonDialog(this).builder()
                .setTitle("提示")
                .setContentMsg("当前用户照片已锁定，更改请咨询学校工作人员")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {

                    }
                })
                .show();
    }

    /** 压缩到不超过 200kb 后上传 */
    private void postImg() {
        if (saveBitmap == null) {
            ToastUtil.getInstance().show("请拍摄新的人脸图片");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 until the JPEG is at most 200 KB or quality would
        // reach 0. For example, if 100 gives 450 KB, 90 gives 260 KB and 80 gives 180 KB, the loop
        // stops after writing at 80. The last try is at quality 10, and its bytes are sent even if
        // still larger. Integer division lets 205,700 bytes (200 KB) pass.
        int options = 100;
        do {
            // Drops the previous attempt's bytes so the stream holds only the output at the
            // current quality.
            baos.reset();
            saveBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        } while (baos.size() / 1024 > 200 && options > 0);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray());
        // The picture is sent under the form field "facePic".
        MultipartBody.Part part = MultipartBody.Part.createFormData("facePic", IMAGE_FILE_NAME, fileBody);
        // Disabled to block repeat submits until a response or failure turns it back on.
        binding.stuSubmit.setEnabled(false);
        Utils.getMgrService().teacherFace(str_token, teacher.getId() + "", teacher.getSchoolId() + "", part)
                .enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                binding.stuSubmit.setEnabled(true);
                if (!response.isSuccessful()) {
                    ToastUtil.getInstance().show("提交人脸失败");
                } else if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(TFaceCollectActivity.this);
                } else if (response.body().getCode() == 200) {
                    ToastUtil.getInstance().show("提交人脸成功");
                    // Refetching the status after success may lock the picture if the server
                    // already accepts it.
                    getImageStatus();
                } else if (response.body().getCode() == 201) {
                    // Code 201 gets its own message asking for a new photo; every other unexpected
                    // code shows the generic failure.
                    ToastUtil.getInstance().show("提交人脸图片不符合规范，请重新拍照");
                } else {
                    ToastUtil.getInstance().show("提交人脸失败");
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.stuSubmit.setEnabled(true);
                ToastUtil.getInstance().show("提交人脸失败");
            }
        });
    }
}
