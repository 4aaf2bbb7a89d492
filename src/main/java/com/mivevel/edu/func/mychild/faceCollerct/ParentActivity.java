/*
 * Lets a logged-in parent view the face photo of each of the current child's parents and upload a
 * new one. On start it loads the child's parents and selects the one that matches the login. Each
 * selection fetches that parent's stored photo and review status, and the status sets
 * isCheckSuccess, which locks both photo taking and uploading. Otherwise a photo taken through
 * PicSelectActivity is kept in imagePath and sent as a multipart upload, after which the status is
 * fetched again. The click handlers and the network callbacks share parent, imagePath and
 * isCheckSuccess.
 */
package com.mivevel.edu.func.mychild.faceCollerct;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityParentBinding;
import com.mivevel.edu.func.mychild.askLeave.picker.OptionPicker;
import com.mivevel.edu.model.ChildParentsRootBean;
import com.mivevel.edu.model.FaceUpdateResultRootBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.ParentInfo;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//家长人脸采集
public class ParentActivity extends AppCompatActivity {

    /**
     * Request code for the photo picker. onActivityResult ignores results with any other code.
     */
    public static final int TAKE_NEW_PHOTO = 13;
    private static final String IMAGE_FILE_NAME = "parentFaceImages.jpg";
    private static final String TAG = "ParentActivity";

    private ActivityParentBinding binding;
    private ProgressDialog pd;
    /**
     * True only after the server reports review status 1. It then blocks new photos and uploads
     * for the selected parent.
     */
    private boolean isCheckSuccess = false;
    /**
     * Local path of a newly taken photo, null until one is taken. It is cleared on each parent
     * switch and after each upload reply, so a photo is never sent for a parent it was not taken
     * for.
     */
    private String imagePath = null;
    private List<ParentInfo> parents = new ArrayList<>();
    //当前选择的家长
    private ParentInfo parent;
    private LoginEntity currStu;
    private String token;
    private MgrService mgrClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityParentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle("家长人脸采集");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        currStu = Utils.loginEntities.get(Utils.USER_NUM);
        token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        mgrClient = Utils.getMgrService();

        //选择拍照图片
        binding.ryHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the parent list has loaded and a parent is selected.
                if (parent == null) {
                    return;
                }
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    // The photo path comes back through onActivityResult under TAKE_NEW_PHOTO.
                    PicSelectActivity.start(ParentActivity.this, false, 0, TAKE_NEW_PHOTO, IMAGE_FILE_NAME);
                }
            }
        });
        //切换家长
        binding.tvChangeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseParent();
            }
        });
        //提交图片
        binding.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parent == null) {
                    return;
                }
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    postImg();
                }
            }
        });
        getChildParents();
    }

    /**
     * 获取孩子的家长，默认选择当前登录的家长
     */
    private void getChildParents() {
        mgrClient.getChildParents(token, currStu.getSchoolId(), currStu.getStudentId()).enqueue(new Callback<ChildParentsRootBean>() {
            @Override
            public void onResponse(Call<ChildParentsRootBean> call, Response<ChildParentsRootBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                Integer code = response.body().getCode();
                if (code == 500) {
                    Utils.displayLoginInvalid(ParentActivity.this);
                } else if (code == 200 && response.body().getData() != null && response.body().getData().size() > 0) {
                    parents = response.body().getData();
                    // The first parent is the fallback. The loop keeps the last entry whose id,
                    // compared as text, equals the login's parent id.
                    ParentInfo selected = parents.get(0);
                    for (ParentInfo info : parents) {
                        if (String.valueOf(info.getParentId()).equals(currStu.getParentId())) {
                            selected = info;
                        }
                    }
                    showParent(selected);
                } else {
                    Toast.makeText(ParentActivity.this, "没有家长信息", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChildParentsRootBean> call, Throwable t) {
                Log.e(TAG, "getChildParents: " + t);
            }
        });
    }

    private void chooseParent() {
        // No picker is shown before the list loads or when it is empty.
        if (parents.isEmpty()) {
            return;
        }
        String[] names = new String[parents.size()];
        for (int i = 0; i < parents.size(); i++) {
            names[i] = Utils.getRelationshipName(parents.get(i).getParentType()) + " " + parents.get(i).getParentName();
        }
        OptionPicker picker = new OptionPicker(this, names);
        // Preselects the currently shown parent by its index in the list.
        picker.setSelectedIndex(parents.indexOf(parent));
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                showParent(parents.get(index));
            }
        });
        picker.show();
    }

    private void showParent(ParentInfo info) {
        parent = info;
        // Dropping the photo path keeps a photo taken for the previous parent from being uploaded
        // for this one.
        imagePath = null;
        binding.userPhoneTxt.setText(Utils.getRelationshipName(info.getParentType()) + " " + info.getParentName()
                + " " + info.getPhoneNumber());
        getImageStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, cancelled picks and results without the images
        // extra.
        if (requestCode != TAKE_NEW_PHOTO || data == null || data.getStringExtra("images") == null) {
            return;
        }
        imagePath = data.getStringExtra("images");
        // Decodes the photo from its path for a preview before upload.
        binding.ivFace.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    private void postImg() {
        // An upload needs a newly taken photo. The stored server photo is not sent again.
        if (imagePath == null) {
            Toast.makeText(this, "请拍摄新的人脸图片", Toast.LENGTH_SHORT).show();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Sent as the multipart field facePic, with the file's own name and the image/jpeg type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("facePic", file.getName(), fileBody);
        mgrClient.parentFace(token, String.valueOf(parent.getParentId()), currStu.getSchoolId(), body).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (!response.isSuccessful()) {
                    Toast.makeText(ParentActivity.this, "提交人脸失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 200 means accepted and 201 means the photo failed the format check. 500 means
                // the login expired and skips the status reload. Any other code shows the server
                // message.
                int code = response.body().getCode();
                if (code == 500) {
                    Utils.displayLoginInvalid(ParentActivity.this);
                    return;
                } else if (code == 200) {
                    Toast.makeText(ParentActivity.this, "提交人脸成功", Toast.LENGTH_SHORT).show();
                } else if (code == 201) {
                    Toast.makeText(ParentActivity.this, "提交人脸图片不符合规范，请重新拍照", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ParentActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                // For every code except 500 the photo is discarded and the status fetched again,
                // so another attempt needs a new photo.
                imagePath = null;
                getImageStatus();
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                Toast.makeText(ParentActivity.this, "提交人脸失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取所选家长的人脸审核状态
     */
    private void getImageStatus() {
        // The parent is captured here so a reply that arrives after a switch can be recognised.
        final ParentInfo info = parent;
        mgrClient.getFaceUpdateResult(token, currStu.getSchoolId(), currStu.getStudentId(), String.valueOf(info.getParentId()), "", "1")
                .enqueue(new Callback<FaceUpdateResultRootBean>() {
            @Override
            public void onResponse(Call<FaceUpdateResultRootBean> call, Response<FaceUpdateResultRootBean> response) {
                // Replies for a parent that is no longer selected are dropped, so a slow reply
                // cannot show another parent's photo or lock state.
                if (!response.isSuccessful() || info != parent) {
                    return;
                }
                Integer code = response.body().getCode();
                if (code == 500) {
                    Utils.displayLoginInvalid(ParentActivity.this);
                } else if (code == 200) {
                    String facePicUrl = response.body().getData().getFacePicUrl();
                    if (!TextUtils.isEmpty(facePicUrl)) {
                        // The stored relative path is joined to Utils.BASE_IMGURL_PATH, and the
                        // placeholder shows while the image loads.
                        Glide.with(ParentActivity.this).load(Utils.BASE_IMGURL_PATH + facePicUrl)
                                .placeholder(R.drawable.parentheadimage)
                                .dontAnimate()
                                .into(binding.ivFace);
                    } else {
                        binding.ivFace.setImageResource(R.drawable.parentheadimage);
                    }
                    setImageStatus(response.body().getData().getUpdateResults());
                }
            }

            @Override
            public void onFailure(Call<FaceUpdateResultRootBean> call, Throwable t) {
                Log.e(TAG, "getFaceUpdateResult: " + t);
            }
        });
    }

    /**
     * Status 1 means passed and locks the photo, and 2 means rejected. Any other value asks for a
     * photo and unlocks.
     */
    private void setImageStatus(int updateResults) {
        switch (updateResults) {
            case 1:
                binding.tvHint.setText("(人脸审核通过)");
                binding.tvHint.setTextColor(getResources().getColor(R.color.track_line_39));
                isCheckSuccess = true;
                break;
            case 2:
                binding.tvHint.setText("(人脸审核失败，请重新拍照)");
                binding.tvHint.setTextColor(getResources().getColor(R.color.red));
                isCheckSuccess = false;
                break;
            default:
                binding.tvHint.setText("(请选择人脸头像)");
                binding.tvHint.setTextColor(getResources().getColor(R.color.black));
                isCheckSuccess = false;
                break;
        }
        // The lock marker is visible exactly when isCheckSuccess is true.
        binding.tvLockStatus.setVisibility(isCheckSuccess ? View.VISIBLE : View.GONE);
    }

    /**
     * Informs the user only; the confirm listener does nothing more.
     */
    private void showLockHint() {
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
}
