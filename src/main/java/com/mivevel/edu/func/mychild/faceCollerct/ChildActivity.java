/*
 * Lets a parent pick or take a face photo for the current student, upload it, and see the server's
 * review result. On create, the screen shows the student's name and asks the server for the stored
 * photo and review status. The status value (0, 1 or 2) is passed to setImageStatus, which sets
 * the hint text and the isCheckSuccess flag; while that flag is true, the photo and submit taps
 * only show a lock dialog. A new photo arrives through onActivityResult, from the camera or the
 * picker screen, and waits in saveBitmap until postimg compresses it and uploads it as multipart
 * form data. Every upload outcome calls setImageStatus again.
 */
package com.mivevel.edu.func.mychild.faceCollerct;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityChildBinding;
import com.mivevel.edu.model.FaceUpdateResultRootBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.CommonDialog;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//人脸采集
public class ChildActivity extends AppCompatActivity {

    /**
     * Request code for the system camera; onActivityResult matches it and then reads the captured
     * image back from imageUri.
     */
    public static final int TAKE_PHOTO = 1;
    /**
     * Request code for the picker screen; its result carries a file path in the "images" extra.
     */
    public static final int TAKE_NEW_PHOTO = 12;

    private ActivityChildBinding binding;
    private NavigationView navigationView;
    private ProgressDialog pd;
    /**
     * Set to true only by setImageStatus(1); while it is true, both click handlers in init show
     * the lock dialog instead of acting.
     */
    private boolean isCheckSuccess = false;
    //保存图片的文件名
    private static final String IMAGE_FILE_NAME = "faceImages.jpg";
    /**
     * Output location handed to the camera through EXTRA_OUTPUT, so the full-size image is read
     * from here rather than from the result intent.
     */
    private Uri imageUri;
    private Context mContext;
    /**
     * Latest photo taken or picked; postimg refuses to upload while it is null.
     */
    private Bitmap saveBitmap = null;
    private static final String TAG = "ChildActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.e(TAG, "111111111111111111111111111 ");
        mContext = this;

        navigationView = (NavigationView) super.findViewById(R.id.nav);
        navigationView.setTitle("人脸识别采集");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // init attaches the click handlers before the status request is sent; until the response
        // arrives, isCheckSuccess stays false, so taps are not locked.
        init();
        getImageStatus();
    }

    private void init() {
        // The entry at index Utils.USER_NUM in Utils.loginEntities is the current student; postimg
        // and getImageStatus use the same lookup.
        binding.tvStuName.setText(Utils.loginEntities.get(Utils.USER_NUM).getStudentName() + "同学");
        //提交图片
        binding.stuSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    postimg();
                }
            }
        });


        //选择拍照图片
        binding.ivStuFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckSuccess) {
                    showLockHint();
                } else {
                    Log.e(TAG, "2222222222222222222222 ");
                    // The picker reports back under TAKE_NEW_PHOTO, and the second case of
                    // onActivityResult handles its path.
                    PicSelectActivity.start(ChildActivity.this, false, 0, TAKE_NEW_PHOTO, IMAGE_FILE_NAME);
                }
            }
        });
    }

    /**
     * Called only from onRequestPermissionsResult, after the request with code 100 is granted.
     */
    private void startCamera() {
        // 启动系统相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定照片的保存位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 开启一个带有返回值的Activity，请求码为TAKE_PHOTO
        startActivityForResult(intent, TAKE_PHOTO);//跳转拍照页面
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "resultCode = "+resultCode);
        switch (requestCode) {
            case TAKE_PHOTO:
                Log.e(TAG, "resultCode = "+resultCode);
                // 判断是否拍摄成功
                if (resultCode == RESULT_OK) {
                    try {
                        Log.e(TAG, "imageUri = "+imageUri);
                        //显示照片
                        Bitmap bitmap = BitmapFactory.decodeStream
                                (getContentResolver().openInputStream(imageUri));
                        binding.ivStuFace.setImageBitmap(bitmap);
                        saveBitmap = bitmap;
                        Log.e("myimg", "--------------------------");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKE_NEW_PHOTO:
                // A null path ends the handling here, leaving the preview and saveBitmap as they
                // were.
                String imagePath = data.getStringExtra("images");
                Log.e("myimg", "--------------------------"+imagePath);
                if (imagePath == null) return;
                Log.e("myimg", "--------------------------");
                // The decoded bitmap replaces both the preview and saveBitmap, so the next submit
                // uploads this image.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                //display
                binding.ivStuFace.setImageBitmap(bitmap);
                saveBitmap = bitmap;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled here; the length check covers an empty grantResults
        // array.
        if (requestCode == 100) {
            //如果授权成功启动相机
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(mContext, "没有权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses the photo twice before sending. compressImage first brings the JPEG down to about
     * 200 KB and the result is decoded back to a bitmap. getFile then re-encodes that bitmap at
     * quality 50 into temp.jpg, and that file becomes the "facePic" part of the request.
     */
    private void postimg() {
        if (saveBitmap == null) {
            Toast.makeText(this, "请拍摄新的人脸图片", Toast.LENGTH_SHORT).show();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        String stuId = Utils.loginEntities.get(Utils.USER_NUM).getStudentId();
        String schoolId = Utils.loginEntities.get(Utils.USER_NUM).getSchoolId();
        // Falls back to an empty string when no token has been saved.
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        ByteArrayOutputStream byteArrayOutputStream = compressImage(saveBitmap);
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
        // Only this file's name, "output_image.jpg", is used: it becomes the file name in the form
        // data, while the bytes come from getFile.
        File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), getFile(bitmap));
        MultipartBody.Part bodys = MultipartBody.Part.createFormData("facePic", outputImage.getName(), fileBody);

        // A new Retrofit client is built for each request, with Gson turning the JSON reply into a
        // Generic.
        MgrService mgrClient = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MgrService.class);
        mgrClient
                .childFace(token, stuId, schoolId, bodys)
                .enqueue(new Callback<Generic>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic> call, @NotNull Response<Generic> response) {
                        if (response.isSuccessful()) {
                            // The code in the body is checked separately from the HTTP status. 200
                            // means accepted and sets status 1, which locks the screen; 201 means
                            // the photo was rejected; any other value counts as a failure. Every
                            // non-200 path resets the status to 0.
                            int code = response.body().getCode();
                            if (code == HttpURLConnection.HTTP_OK) {
                                Toast.makeText(ChildActivity.this, "提交人脸成功", Toast.LENGTH_SHORT).show();
                                setImageStatus(1);
                            } else if (code == 201) {
                                Toast.makeText(ChildActivity.this, "提交人脸图片不符合规范，请重新拍照", Toast.LENGTH_SHORT).show();
                                setImageStatus(0);
                            } else {
                                Toast.makeText(ChildActivity.this, "提交人脸失败", Toast.LENGTH_SHORT).show();
                                setImageStatus(0);
                            }
                        } else {
                            Toast.makeText(ChildActivity.this, "提交人脸失败", Toast.LENGTH_SHORT).show();
							setImageStatus(0);
                        }
                        // The progress dialog is dismissed on every path, success or failure.
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<Generic> call, @NotNull Throwable t) {
                        Toast.makeText(ChildActivity.this, "提交人脸失败", Toast.LENGTH_SHORT).show();
                        setImageStatus(0);
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
    }


    //压缩图片，直到不超过200kb
    public ByteArrayOutputStream compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while(baos.toByteArray().length / 1024 >200) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            Log.d("compressImage", "图片大小" + baos.toByteArray().length / 1024 + "kb");
        }
        return baos;
    }

    //压缩图片并写入文件
    public File getFile(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        File file = new File(getCacheDir(), "temp.jpg");

        try {
            // Returns false when temp.jpg already exists; FileOutputStream then truncates it, so
            // each call replaces the old contents.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            //把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while((len = isBm.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取人脸审核状态
     */
    public void getImageStatus() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        final LoginEntity currStu = Utils.loginEntities.get(Utils.USER_NUM);
        final String stuId = currStu.getStudentId();
        final String parId = currStu.getParentId();
        final String schoolId = currStu.getSchoolId();
        final String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        MgrService mgrClient = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MgrService.class);
        mgrClient.getFaceUpdateResult(token, schoolId, stuId, parId, "", "0").enqueue(new Callback<FaceUpdateResultRootBean>() {
            @Override
            public void onResponse(@NotNull Call<FaceUpdateResultRootBean> call, @NotNull Response<FaceUpdateResultRootBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    if (code == 500){
                        Utils.displayLoginInvalid(ChildActivity.this);
                    }else if (code == 200){
                        String facePicUrl = response.body().getData().getFacePicUrl();
                        if (!TextUtils.isEmpty(facePicUrl)) {
                            // Turns the returned path into a full URL using the school and student
                            // IDs; xstx is shown while it loads, and also when no path was
                            // returned.
                            facePicUrl = Utils.getStudentImgUrl(currStu.getSchoolId(), currStu.getStudentId(), facePicUrl);
                            Glide.with(ChildActivity.this).load(facePicUrl)
                                    .placeholder(R.drawable.xstx)
                                    .dontAnimate()
                                    .into(binding.ivStuFace);
                        } else {
                            binding.ivStuFace.setImageResource(R.drawable.xstx);
                        }
                        int updateResults = response.body().getData().getUpdateResults();
                        setImageStatus(updateResults);
                    }
                }
                if (pd != null)
                    pd.dismiss();
            }

            @Override
            public void onFailure(@NotNull Call<FaceUpdateResultRootBean> call, @NotNull Throwable t) {
                if (pd != null)
                    pd.dismiss();
            }
        });
    }

    /**
     * 0 asks the user to choose a photo, 1 marks the review passed and locks the screen, 2 marks
     * it failed. Any other value changes neither the text nor the flag, but imageStatusHint still
     * runs with the previous flag.
     */
    public void setImageStatus(int updateResults) {
        switch (updateResults) {
            case 0:
                binding.tvStuHint.setText("(请选择人脸头像)");
                binding.tvStuHint.setTextColor(getResources().getColor(R.color.black));
                isCheckSuccess = false;
                break;
            case 1:
                binding.tvStuHint.setText("(人脸审核通过)");
                binding.tvStuHint.setTextColor(getResources().getColor(R.color.track_line_39));
                isCheckSuccess = true;
                break;
            case 2:
                binding.tvStuHint.setText("(人脸审核失败)");
                binding.tvStuHint.setTextColor(getResources().getColor(R.color.track_line_39));
                isCheckSuccess = false;
                break;
        }
        imageStatusHint();
    }

    /**
     * When the photo is not locked, this shows the warning dialog on every call: after each failed
     * upload and whenever status 0 or 2 loads. Both of its buttons have empty handlers.
     */
    public void imageStatusHint() {
        if (isCheckSuccess){
            binding.tvLockStatus.setVisibility(View.VISIBLE);
        }
        else {
            binding.tvLockStatus.setVisibility(View.GONE);
            new CommonDialog(this).builder()
                    .setTitle("提示")
                    .setContentMsg("照片上传后，若照片审核成功后无法将再次使用该功能进行更改，如需更改请联系学校工作人员，请慎重操作")
                    .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                        @Override
                        public void onPositive(View view) {

                        }
                    })
                    .setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                        @Override
                        public void onNegative(View view) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Shown when the photo or submit button is tapped while isCheckSuccess is true; it has only a
     * confirm button, whose handler is empty.
     */
    public void  showLockHint(){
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
