/*
 * Lets a logged-in teacher attach up to three images to the newest health report and submit it
 * with a yes/no risk-area answer. onCreate reads the teacher id, name and school id from the login
 * entry and the token from the "login" preferences. It then asks the server for the newest report,
 * which decides whether the submit button shows and which reportId later calls use. Picked images
 * come back through onActivityResult into selectImage1-3. Submitting uploads them one after
 * another through the handler, replacing each local path with the server's returned string before
 * the final form is sent. Any failure clears all three slots and dismisses the progress dialog,
 * and success closes the screen.
 */
package com.mivevel.edu.func.mywork.healthcode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.model.StaffHealthCodeInfoBean;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfo;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HealCodeReportInfo;
import com.mivevel.edu.model.HealCodeReportInfoRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared state flows through the fields: reportId, riskArea and the three image slots are written
 * by callbacks and UI listeners and read by the final submission. No method here guards against
 * running twice, so a second submit started before the first chain ends would share the same
 * slots.
 */
public class THealthCodeActivity extends AppCompatActivity {

    private static final String TAG = "THealthCodeActivity";

    private NavigationView navigationView;
    private CheckBox yesCheckBox;
    private CheckBox noCheckBox;
    private Button bt_sure;
    private RelativeLayout noReportView;

    private ImageView iv_add_code_img1;
    private ImageView iv_add_code_img2;
    private ImageView iv_add_code_img3;
    private ProgressDialog pd;

    /**
     * Used only as the file name handed to PicSelectActivity. getTripCode and getNucleicCode both
     * pass IMAGE_TRIP_CODE.
     */
    private final String IMAGE_HEALTH_CODE = "healthCode.jpg";
    private final String IMAGE_TRIP_CODE = "tripCode.jpg";
    /**
     * Each slot holds a local file path after picking. After a successful upload it holds the
     * string the server returned, and that value is what uploadTeacherHealCode sends. null means
     * nothing is attached.
     */
    private String selectImage1 = null;
    private String selectImage2 = null;
    private String selectImage3 = null;

    /**
     * Starts at 1 and is replaced only when the newest-report response carries data. Uploads, the
     * record lookup and the department screen all read whatever value it holds when they run.
     */
    private Integer reportId = 1; // 当前健康报表ID
    private Integer riskArea = 0; // 0：否，1：是
    /**
     * Filled once in onCreate from the login entry and stays null until then.
     */
    private Integer teacherId = null;
    private String teacherName = null;
    private Integer schoolId = null;

    private String token = null;

    // 按顺序依次上传图片，最后提交健康码
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what names the slot that just uploaded, and each case starts the following step
            // (1 → slot 2, 2 → slot 3, 3 → final form). The no-argument Handler binds to the
            // looper of the thread that builds the activity, so these steps run there.
            switch (msg.what) {
                case 1:
                    uploadSelectImage2();
                    break;
                case 2:
                    uploadSelectImage3();
                    break;
                case 3:
                    uploadTeacherHealCode();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_health_code);
        navigationView = (NavigationView) super.findViewById(R.id.nav);
        navigationView.setTitle("老师健康码");
        // The right-hand button is hidden until the newest-report response shows it for code 202
        // or 203. It passes the reportId current at click time.
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(THealthCodeActivity.this, DepartmentHealthCodeActivity.class);
                intent.putExtra("reportId", reportId);
                startActivity(intent);
            }

            @Override
            public void onBackClick() {
                THealthCodeActivity.this.finish();
            }
        });

        yesCheckBox = (CheckBox)findViewById(R.id.yesCheckBox);
        noCheckBox = (CheckBox)findViewById(R.id.noCheckBox);
        // The two listeners keep exactly one box checked and riskArea matching the "yes" box.
        // Trace for checking yes: noCheckBox is set false, and its listener sets yes true. Yes is
        // already true, so no further callback fires. riskArea ends at 1.
        yesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    noCheckBox.setChecked(false);
                    riskArea = 1;
                }else {
                    noCheckBox.setChecked(true);
                    riskArea = 0;
                }
            }
        });

        noCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    yesCheckBox.setChecked(false);
                    riskArea = 0;
                }else {
                    yesCheckBox.setChecked(true);
                    riskArea = 1;
                }
            }
        });

        // Sets the starting answer to "no". The explicit riskArea assignment keeps the field at 0
        // whether or not the listeners fire here.
        yesCheckBox.setChecked(false);
        noCheckBox.setChecked(true);
        riskArea = 0;

        noReportView = (RelativeLayout) findViewById(R.id.noReportView);
        bt_sure = (Button) findViewById(R.id.bt_sure);
        // Stays hidden until the newest-report response carries data for a code other than 500,
        // 201 or 203.
        bt_sure.setVisibility(View.INVISIBLE);

        iv_add_code_img1 = (ImageView) findViewById(R.id.iv_add_code_img1);
        iv_add_code_img2 = (ImageView) findViewById(R.id.iv_add_code_img2);
        iv_add_code_img3 = (ImageView) findViewById(R.id.iv_add_code_img3);

        // The entry is looked up in Utils.tLoginEntities by Utils.USER_NUM. The three fields
        // copied here are used in every request and in the record screen's extras.
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        teacherId = teacherLoginEntity.getId();
        teacherName = teacherLoginEntity.getStaffName();
        schoolId = teacherLoginEntity.getSchoolId();
        SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
        // Falls back to an empty string when no token was saved, and that value is still sent.
        token = sp.getString(Utils.SP_TOKEN,"");

        // Asynchronous: until it answers, reportId is still 1 and the submit button stays hidden.
        getNewestHealthCodeReport();
    }

    /**
     * Runs the result lookup, which opens the detail screen only on a 200 response.
     */
    public void gotoTHealthCodeRecord(View view) {
        getStaffHealthCodeDetails();

    }

    public void sureRelease(View view) {
        // Only the first slot is required. Slots 2 and 3 are skipped later when null.
        if (selectImage1 == null) {
            ToastUtil.getInstance().show("还没有提交健康码图片！");
            return;
        }

        // Created here only. The error and success paths check it for null because they can run
        // without a submit having shown a dialog.
        pd = new ProgressDialog(THealthCodeActivity.this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        uploadSelectImage1();
    }

    /**
     * Request codes 24, 25 and 26 match the cases in onActivityResult that fill slots 1, 2 and 3.
     */
    public void getHealthCode(View view) {
        PicSelectActivity.start(THealthCodeActivity.this, true, 0, 24, IMAGE_HEALTH_CODE);
    }

    public void getTripCode(View view) {
        PicSelectActivity.start(THealthCodeActivity.this, true, 0, 25, IMAGE_TRIP_CODE);
    }

    public void getNucleicCode(View view) {
        PicSelectActivity.start(THealthCodeActivity.this, true, 0, 26, IMAGE_TRIP_CODE);
    }

    /**
     * First step of the upload chain. A 200 code with non-empty data moves on to slot 2 through
     * the handler. A non-2xx HTTP status, another code, empty data or a network failure all end in
     * uploadHealthCodeError.
     */
    private void uploadSelectImage1() {
        Log.e(TAG, "selectImage1 = " + selectImage1);
        File file = new File(selectImage1);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
        // Each image goes as one multipart part named "hcimg", carrying the local file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("hcimg",file.getName(),body);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService uploadService = retrofit.create(MgrService.class);

        // The user argument is built by string concatenation: with teacherId 42 it is "142".
        Call<Generic<String>> call = uploadService.uploadHealthCodeFile(token,schoolId,"1"+teacherId,reportId,part);

        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    int code = response.body().getCode();
                    Log.e(TAG,"response.body().getMsg() = " +response.body().getMsg());
                    if (code == 200){
                        String path = response.body().getData();
                        Log.e(TAG,"path.length() = " +path.length());
                        if (path.length() > 0) {
                            // Replaces the local path with the server's string, so the final form
                            // refers to the uploaded copy.
                            selectImage1 = response.body().getData();
                            Log.e(TAG,"selectImage1 = " + selectImage1);
                            Message message = new Message();
                            message.what = 1;
                            myHandler.sendMessage(message);
                        }else {
                            uploadHealthCodeError();
                        }
                    }else {
                        uploadHealthCodeError();
                    }
                }else {
                    uploadHealthCodeError();
                }

            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });
    }

    private void uploadSelectImage2() {
        Log.e(TAG, "selectImage2 = " + selectImage2);
        // With no second image, slot 3's step is called directly instead of going through the
        // handler.
        if (selectImage2 == null) {
            uploadSelectImage3();
            return;
        }

        File file = new File(selectImage2);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("hcimg",file.getName(),body);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService uploadService = retrofit.create(MgrService.class);
        Call<Generic<String>> call = uploadService.uploadHealthCodeFile(token, schoolId,"1"+teacherId, reportId, part);
        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    Log.e(TAG,"response.body().getMsg() = " +response.body().getMsg());
                    if (response.body().getCode() == 200) {
                        Log.e(TAG,"response.body().getData() = " +response.body().getData());
                        if (response.body().getData().length() > 0) {
                            // Same swap as slot 1. Message 2 then starts slot 3.
                            selectImage2 = response.body().getData();
                            Message message = new Message();
                            message.what = 2;
                            myHandler.sendMessage(message);
                        }else {
                            uploadHealthCodeError();
                        }
                    }else {
                        uploadHealthCodeError();
                    }
                }else {
                    uploadHealthCodeError();
                }

            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });

    }

    private void uploadSelectImage3() {
        Log.e(TAG, "selectImage3 = " + selectImage3);
        // With no third image, the form is sent directly, so a report with only slot 1 makes one
        // upload and one form call.
        if (selectImage3 == null) {
            uploadTeacherHealCode();
            return;
        }

        File file = new File(selectImage3);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("hcimg",file.getName(),body);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService uploadService = retrofit.create(MgrService.class);
        Call<Generic<String>> call = uploadService.uploadHealthCodeFile(token,schoolId,"1"+teacherId, reportId, part);
        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    Log.e(TAG,"response.body().getMsg() = " +response.body().getMsg());
                    if (response.body().getCode() == 200) {
                        Log.e(TAG,"response.body().getData() = " +response.body().getData());
                        if (response.body().getData().length() > 0) {
                            // Message 3 triggers the final form submission.
                            selectImage3 = response.body().getData();
                            Message message = new Message();
                            message.what = 3;
                            myHandler.sendMessage(message);
                        }else {
                            uploadHealthCodeError();
                        }
                    }else {
                        uploadHealthCodeError();
                    }
                }else {
                    uploadHealthCodeError();
                }

            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });
    }

    private void uploadTeacherHealCode() {
        // This is the only request here given its own client, with a 10 s connect timeout and 20 s
        // read and write timeouts. The others use Retrofit's default client.
        OkHttpClient client = new OkHttpClient().newBuilder()
                // 设置超时时间
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // Slots that were skipped are sent as null, and uploaded slots as the server-returned
        // strings.
        Call<Generic> call = mgrService.uploadTeacherHealCode(token,reportId,teacherId,riskArea,selectImage1,selectImage2,selectImage3,schoolId);
        call.enqueue(new Callback<Generic>() {

            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if (response.isSuccessful()){
                    // A non-200 code shows the server's own message. HTTP errors and network
                    // failures show the generic failure text.
                    if (response.body().getCode() == 200){
                        uploadHealthCodeSuccess();
                    }else {
                        uploadHealthCodeError(response.body().getMsg());
                    }
                }else {
                    uploadHealthCodeError();
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                uploadHealthCodeError();
            }
        });

    }

    /**
     * Reads the newest report for this teacher and school and sets the screen's state from the
     * response code. Codes and their effects are traced below.
     */
    private void getNewestHealthCodeReport() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<HealCodeReportInfoRootBean> call = mgrService.getNewestHealthCodeReport(token,schoolId,teacherId);
        call.enqueue(new Callback<HealCodeReportInfoRootBean>() {
            @Override
            public void onResponse(Call<HealCodeReportInfoRootBean> call, Response<HealCodeReportInfoRootBean> response) {
                if (response.isSuccessful()){
                    int code = response.body().getCode();
                    // 500 hands control to Utils.displayLoginInvalid, and no view on this screen
                    // changes.
                    if (code == 500) {
                        Utils.displayLoginInvalid(THealthCodeActivity.this);
                    } else if (code == 201 || code == 203){
                        noReportView.setVisibility(View.VISIBLE);
                        bt_sure.setVisibility(View.INVISIBLE);
                        if (code == 203){
                            navigationView.setRightViewVisible();
                        }
                    }else if (response.body().getData() != null) {
                        HealCodeReportInfo healCodeReportInfo = response.body().getData();
                        navigationView.setTitle(healCodeReportInfo.getReportName());
                        // From here on, uploads and the record lookup use the server's report id
                        // instead of the default 1.
                        reportId = healCodeReportInfo.getId();
                        noReportView.setVisibility(View.INVISIBLE);
                        bt_sure.setVisibility(View.VISIBLE);
                        if (code == 202) {
                            navigationView.setRightViewVisible();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HealCodeReportInfoRootBean> call, Throwable t) {
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }


    // 教师健康码结果查询
    private void getStaffHealthCodeDetails() {
        // Looks up this teacher's stored result for the current reportId.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        Call<StaffHealthCodeInfoBean> call = mgrService.getStaffHealthCodeDetails(token,schoolId,reportId,teacherId);
        call.enqueue(new Callback<StaffHealthCodeInfoBean>() {
            @Override
            public void onResponse(Call<StaffHealthCodeInfoBean> call, Response<StaffHealthCodeInfoBean> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        // The data is read as StudentHealthCodeInfo, and its risk value and three
                        // image values are passed on as extras with the teacher name.
                        StudentHealthCodeInfo healCodeInfo = response.body().getData();
                        Intent intent = new Intent(THealthCodeActivity.this,TeacherHealthCodeInfoActivity.class);
                        intent.putExtra("teacherName",teacherName);
                        intent.putExtra("risk",healCodeInfo.getRisk());
                        intent.putExtra("tripCodeImage",healCodeInfo.getTripCodeImage());
                        intent.putExtra("healthCodeImage",healCodeInfo.getHealthCodeImage());
                        intent.putExtra("nucleicCodeImage",healCodeInfo.getNucleicCodeImage());
                        startActivity(intent);
                    }else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }else {
                    ToastUtil.getInstance().show("请求失败！！！");
                }
            }

            @Override
            public void onFailure(Call<StaffHealthCodeInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("请求失败！！！");
            }
        });
    }

    // 上传健康码失败
    private void uploadHealthCodeError(String msg) {
        // Used when the server returns a non-200 code for the final form, so its message is shown
        // instead of the fixed text.
        ToastUtil.getInstance().show(msg);
        selectImage1 = null;
        iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage2 = null;
        iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage3 = null;
        iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        if (pd != null){
            pd.dismiss();
        }
    }

    private void uploadHealthCodeError() {
        ToastUtil.getInstance().show("提交健康码失败！");
        // Both error handlers reset all three slots and thumbnails, so a retry needs every image
        // picked again, even ones already uploaded.
        selectImage1 = null;
        iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage2 = null;
        iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage3 = null;
        iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        if (pd != null){
            pd.dismiss();
        }
    }

    // 上传健康码成功
    private void uploadHealthCodeSuccess() {
        // Only reached after the final form returns 200. finish then closes the screen.
        ToastUtil.getInstance().show("提交健康码成功！");
        if (pd != null){
            pd.dismiss();
        }
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases are matched on resultCode, and the values 24 to 26 are the same numbers passed as
        // request codes to PicSelectActivity.
        switch (resultCode) {
            case 24:
                // A null extra leaves the slot null and returns without touching the thumbnail.
                // The literal text "null" is treated the same way.
                selectImage1 = data.getStringExtra("images");
                if (selectImage1 == null) return;
                if (selectImage1.equals("null")) {
                    selectImage1 = null;
                    return;
                }
                Log.e(TAG, "selectImage1 = " + selectImage1);
                // The type is the text after the last dot. With no dot, lastIndexOf gives -1 and
                // the whole path is compared. The comparison is case-sensitive, so "photo.PNG"
                // yields "PNG" and is rejected.
                String type = selectImage1.substring(selectImage1.lastIndexOf(".") + 1);
                if (!("jpg".equals(type) || "jpeg".equals(type) || "png".equals(type) || "pneg".equals(type))) {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage1 = null;
                    iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                    return;
                }
                // Shows the picked file in the slot's thumbnail without a fade, using the launcher
                // icon while it loads.
                Glide.with(this).load(selectImage1).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img1);
                break;
            case 25:
                // Same checks as slot 1, applied to slot 2 and its thumbnail.
                selectImage2 = data.getStringExtra("images");
                if (selectImage2 == null) return;
                if (selectImage2.equals("null")) {
                    selectImage2 = null;
                    return;
                }
                Log.e(TAG, "selectImage2 = " + selectImage2);
                String type2 = selectImage2.substring(selectImage2.lastIndexOf(".") + 1);
                if (!("jpg".equals(type2) || "jpeg".equals(type2) || "png".equals(type2) || "pneg".equals(type2))) {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage2 = null;
                    iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                    return;
                }
                Glide.with(this).load(selectImage2).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img2);
                break;
            case 26:
                // Same checks as slot 1, applied to slot 3 and its thumbnail.
                selectImage3 = data.getStringExtra("images");
                if (selectImage3 == null) return;
                if (selectImage3.equals("null")) {
                    selectImage3 = null;
                    return;
                }
                Log.e(TAG, "selectImage3 = " + selectImage3);
                String type3 = selectImage3.substring(selectImage3.lastIndexOf(".") + 1);
                if (!("jpg".equals(type3) || "jpeg".equals(type3) || "png".equals(type3) || "pneg".equals(type3))) {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage3 = null;
                    iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                    return;
                }
                Glide.with(this).load(selectImage3).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img3);
                break;
        }
    }
}
