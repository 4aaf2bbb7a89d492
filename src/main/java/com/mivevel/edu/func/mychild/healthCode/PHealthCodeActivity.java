/*
 * Lets a parent submit a student's health report: it fetches the newest report for the school,
 * then collects up to three images, a relationship choice and a yes/no risk answer. On submit the
 * images are uploaded one at a time. Each success replaces the local file path in its selectImage
 * field with the path the server returns, then posts a Handler message that starts the next step.
 * An unpicked second or third image is skipped, and after the last image the form data is posted
 * with the server paths. A failure anywhere in the chain clears all three selections and
 * thumbnails; a successful form submit closes the activity.
 */
package com.mivevel.edu.func.mychild.healthCode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.StudentHealthCodeInfoActivity;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HealCodeReportInfo;
import com.mivevel.edu.model.HealCodeReportInfoRootBean;
import com.mivevel.edu.model.LoginEntity;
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

public class PHealthCodeActivity extends AppCompatActivity {

    private static final String TAG = "PHealthCodeActivity";

    private NavigationView navigationView;
    private String studentName;
    private Integer studentId;
    private Integer schoolId;
    private String token;
    /**
     * 1 when the yes box is checked and 0 when the no box is; the checkbox listeners keep it in
     * step, and the final form sends it as is.
     */
    private Integer riskArea = 0;
    /**
     * Stays 0 until getNewestHealthCodeReport succeeds; every image upload and the final form send
     * it, and the title-bar right button passes it to the info screen.
     */
    private Integer reportId = 0;
    /**
     * Zero-based spinner position into starArray; uploadParentHealCode sends it plus one, so the
     * first label goes as 1 and the eighth as 8.
     */
    private Integer parentType = 0;

    /**
     * Relationship labels shown in the spinner; their order fixes the numeric type sent to the
     * server.
     */
    private String [] starArray = {"爸爸","妈妈","爷爷","奶奶","外公","外婆","亲人","学生"};
    private CheckBox yesCheckBox;
    private CheckBox noCheckBox;
    private RelativeLayout noReportView;
    private Button bt_sure;
    private ImageView iv_add_code_img1;
    private ImageView iv_add_code_img2;
    private ImageView iv_add_code_img3;
    /**
     * File names handed to PicSelectActivity for the three image slots.
     */
    private final String IMAGE_HEALTH_CODE = "healthCode.jpg";
    private final String IMAGE_TRIP_CODE = "tripCode.jpg";
    private final String IMAGE_NUCLEIC_CODE = "nucleicCode.jpg";
    /**
     * Each of these holds a local file path after picking, then the server path once its upload
     * succeeds; null means the slot is empty.
     */
    private String selectImage1 = null;//健康码图片地址
    private String selectImage2 = null;//行程码图片地址
    private String selectImage3 = null;//核酸码图片地址

    /**
     * Created anew on each submit and dismissed by both the success and the error handlers.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_health_code);

        navigationView = super.findViewById(R.id.nav);
        navigationView.setTitle("学生健康码");
        navigationView.setRightViewVisible();
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(PHealthCodeActivity.this, StudentHealthCodeInfoActivity.class);
                intent.putExtra("studentId", studentId);
                intent.putExtra("studentName", studentName);
                intent.putExtra("reportId", reportId);
                intent.putExtra("schoolId", schoolId);
                startActivity(intent);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        yesCheckBox = (CheckBox)findViewById(R.id.yesCheckBox);
        noCheckBox = (CheckBox)findViewById(R.id.noCheckBox);
        // Starts with "no" checked, matching the initial riskArea of 0.
        yesCheckBox.setChecked(false);
        noCheckBox.setChecked(true);
        riskArea = 0;

        // Keeps exactly one of the two boxes checked. Checking yes unchecks no, whose listener
        // then calls setChecked(true) on yes; yes is already checked, so no further callback
        // fires, and both listeners leave riskArea at 1. Tapping yes while it is checked moves the
        // check to no and gives riskArea 0.
        yesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    noCheckBox.setChecked(false);
                    riskArea = 1;
                }else{
                    noCheckBox.setChecked(true);
                    riskArea = 0;
                }
            }
        });
        // Mirror of the yes listener, so tapping either box simply moves the check to the other
        // one.
        noCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    yesCheckBox.setChecked(false);
                    riskArea = 0;
                }else{
                    yesCheckBox.setChecked(true);
                    riskArea = 1;
                }
            }
        });

        noReportView = (RelativeLayout) findViewById(R.id.noReportView);
        bt_sure = (Button) findViewById(R.id.bt_sure);
        // Stays invisible until getNewestHealthCodeReport has received a report and set reportId.
        bt_sure.setVisibility(View.INVISIBLE);
        iv_add_code_img1 = (ImageView) findViewById(R.id.iv_add_code_img1);
        iv_add_code_img2 = (ImageView) findViewById(R.id.iv_add_code_img2);
        iv_add_code_img3 = (ImageView) findViewById(R.id.iv_add_code_img3);

        initSpinner();

        // Reads the current user's student and school from the shared login list at index
        // Utils.USER_NUM; the ids arrive as strings and are parsed here, so a non-numeric value
        // throws NumberFormatException.
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        studentId = Integer.valueOf(loginEntity.getStudentId());
        studentName = loginEntity.getStudentName();
        schoolId = Integer.valueOf(loginEntity.getSchoolId());
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // The token defaults to an empty string when none is stored.
        token = sp.getString(Utils.SP_TOKEN,"");
        // Must run after token and schoolId are set above, because the request sends both.
        getNewestHealthCodeReport();
    }

    /**
     * Binds starArray to the spinner with separate layouts for the closed item and the drop-down
     * list, and selects the first label by default.
     */
    private void initSpinner() {

        ArrayAdapter start_adapter = new ArrayAdapter(this,R.layout.item_select,starArray);
        start_adapter.setDropDownViewResource(R.layout.item_dropdown);

        Spinner spinner = (Spinner) findViewById(R.id.typeSpinner);
        spinner.setPrompt("请选择亲人");
        spinner.setAdapter(start_adapter);
        spinner.setSelection(0);//设置默认值
        spinner.setOnItemSelectedListener(new PHealthCodeActivity.MySelectedListener());
    }

    /**
     * Only records the chosen position; nothing else reacts to the choice until the form is sent.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //position为当前的选项位置
            parentType = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            //没有选中任何东西
        }
    }

    /**
     * Drives the upload chain: message 1 follows a successful first image, 2 the second and 3 the
     * third, and each case starts the next step. Built with the no-argument constructor, it
     * handles messages on the looper of the thread that creates the activity.
     */
    private Handler myHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    uploadSelectImage2();
                    break;
                case 2:
                    uploadSelectImage3();
                    break;
                case 3:
                    uploadParentHealCode();
            }
        }
    };

    /**
     * The first image is required; without it a toast is shown and nothing is sent. Otherwise a
     * progress dialog opens and the chain begins with the first image, with the others following
     * through myHandler.
     */
    public void sureRelease(View view){
        if(null == selectImage1){
            ToastUtil.getInstance().show("还没有提交健康码图片！");
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        uploadSelectImage1();
    }

    /**
     * 获取健康码
     * @param view
     */
    public void getHealthCode(View view){
        // The numbers 24, 25 and 26 are compared with the result code in onActivityResult to tell
        // which slot a picked image belongs to.
        PicSelectActivity.start(this, true, 0, 24, IMAGE_HEALTH_CODE);
    }
    /**
     * 获取行程码
     * @param view
     */
    public void getTripCode(View view){
        PicSelectActivity.start(this, true, 0, 25, IMAGE_TRIP_CODE);
    }
    /**
     * 获取核酸码
     * @param view
     */
    public void getNucleicCode(View view){
        PicSelectActivity.start(this, true, 0, 26, IMAGE_NUCLEIC_CODE);
    }

    private void uploadSelectImage1(){
        File file = new File(selectImage1);
        Log.e(TAG, "selectImage1 = " + selectImage1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("hcimg", file.getName(), requestBody);

        // Built per call with Retrofit's default client, unlike the final form request, which sets
        // its own timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<Generic<String>> call = service.uploadHealthCodeFile(token,schoolId,"0"+studentId,reportId,body);
        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    int code = response.body().getCode();
                    Log.e(TAG, "response.body().getMsg() = "+response.body().getMsg());
                    if(code == 200){
                        String path = response.body().getData();
                        Log.e(TAG, "path.length() = "+path.length());
                        if(path.length() > 0){
                            selectImage1 = response.body().getData();
                            Log.e(TAG, "selectImage1 = "+selectImage1);
                            android.os.Message msg = new android.os.Message();
                            msg.what = 1;
                            myHandler.sendMessage(msg);
                        }else{
                            uploadHealthCodeError();
                        }
                    }else{
                        uploadHealthCodeError();
                    }
                }else{
                    uploadHealthCodeError();
                }

            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });
    }

    /**
     * 上传行程码图片
     */
    private void uploadSelectImage2(){
        // Uses the same request and checks as the first image, but this slot is optional: with no
        // second image the chain goes straight to the third step. Success posts message 2.
        Log.e(TAG, "selectImage2 = " + selectImage2);
        if(null == selectImage2){
            uploadSelectImage3();
            return;
        }

        File file = new File(selectImage2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("hcimg", file.getName(), requestBody);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<Generic<String>> call = service.uploadHealthCodeFile(token, schoolId, "0"+studentId, reportId,body);
        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    Log.e(TAG, "response.body().getMsg() = "+response.body().getMsg());
                    if(response.body().getCode() == 200){
                        Log.e(TAG, "response.body().getData() = " + response.body().getData());
                        if(response.body().getData().length() > 0){
                            selectImage2 = response.body().getData();
                            Message msg = new Message();
                            msg.what = 2;
                            myHandler.sendMessage(msg);
                        }else{
                            uploadHealthCodeError();
                        }
                    }else{
                        uploadHealthCodeError();
                    }
                }else{
                    uploadHealthCodeError();
                }
            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });
    }

    /**
     * 上传核酸码图片
     */
    private void uploadSelectImage3(){
        // Also optional; with no third image the form is posted directly. Success posts message 3.
        Log.e(TAG, "selectImage3 = " + selectImage3);
        if(null == selectImage3){
            uploadParentHealCode();
            return;
        }
        File file = new File(selectImage3);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("hcimg", file.getName(), requestBody);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<Generic<String>> call = service.uploadHealthCodeFile(token, schoolId, "0"+studentId, reportId,body);
        call.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if(response.isSuccessful()){
                    Log.e(TAG, "response.body().getMsg() = "+response.body().getMsg());
                    if(response.body().getCode() == 200){
                        Log.e(TAG, "response.body().getData() = " + response.body().getData());
                        if(response.body().getData().length() > 0){
                            selectImage3 = response.body().getData();
                            Message msg = new Message();
                            msg.what = 3;
                            myHandler.sendMessage(msg);
                        }else{
                            uploadHealthCodeError();
                        }
                    }else{
                        uploadHealthCodeError();
                    }
                }else{
                    uploadHealthCodeError();
                }
            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                uploadHealthCodeError();
            }
        });
    }

    /**
     * 上传家长健康码相关数据
     */
    private void uploadParentHealCode(){

        // Timeouts are 10 seconds to connect and 20 seconds each to read and write.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        // By this point each non-null selectImage field holds a server path rather than a local
        // one, and empty slots go as null. The relationship is sent as spinner position plus one.
        Call<Generic> call = service.uploadParentHealCode(token,reportId, studentId, parentType+1,riskArea, selectImage1, selectImage2, selectImage3, schoolId);
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if(response.isSuccessful()){
                    // A 200 code closes the activity; any other code shows the server's own
                    // message through the string overload of the error handler.
                    if(response.body().getCode() == 200) {
                        uploadHealthCodeSuccess();
                    } else {
                        uploadHealthCodeError(response.body().getMsg());
                    }
                } else {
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
     * Loads the current report for the school. On code 200 the report name becomes the title, its
     * id becomes reportId, the no-report view is hidden and the submit button is shown. Code 500
     * is treated as an invalid login, and other codes leave the screen unchanged. HTTP errors and
     * network failures show a busy-network toast.
     */
    private void getNewestHealthCodeReport(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.HEALTH_CODE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        Call<HealCodeReportInfoRootBean> call = service.getNewestHealthCodeReport(token, schoolId,null);
        call.enqueue(new Callback<HealCodeReportInfoRootBean>() {
            @Override
            public void onResponse(Call<HealCodeReportInfoRootBean> call, Response<HealCodeReportInfoRootBean> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode() == 200){
                        HealCodeReportInfo reportInfo = response.body().getData();
                        navigationView.setTitle(reportInfo.getReportName());
                        reportId = reportInfo.getId();
                        noReportView.setVisibility(View.INVISIBLE);
                        bt_sure.setVisibility(View.VISIBLE);
                    } else if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(PHealthCodeActivity.this);
                    }
                } else {
                    ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                }
            }
            @Override
            public void onFailure(Call<HealCodeReportInfoRootBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
     * Resets all three slots, not just the one that failed, so a retry needs every image picked
     * again; the dialog is dismissed if one was created.
     */
    private void uploadHealthCodeError(String msg){
        ToastUtil.getInstance().show(msg);
        selectImage1 = null;
        iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage2 = null;
        iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage3 = null;
        iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        if(null != pd)
            pd.dismiss();
    }

    /**
     * Same reset as the overload above, but with a fixed failure message.
     */
    private void uploadHealthCodeError(){
        ToastUtil.getInstance().show("提交健康码失败！");
        selectImage1 = null;
        iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage2 = null;
        iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        selectImage3 = null;
        iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
        if(null != pd)
            pd.dismiss();
    }

    /**
     * Dismisses the dialog and closes the screen after a successful form submit.
     */
    private void uploadHealthCodeSuccess(){
        ToastUtil.getInstance().show("提交健康码成功！");
        if(null != pd)
            pd.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, comparing it with the 24, 25 and 26 used when starting the
        // picker; any other value leaves the slots unchanged.
        switch (resultCode) {
            case 24:
                // The slot is assigned before the null check, so a null extra clears any earlier
                // pick for this slot while its thumbnail stays. A literal "null" string is also
                // treated as no pick.
                String imagePath = data.getStringExtra("images");
                selectImage1 = imagePath;
                if(null == imagePath) return;
                if (imagePath.equals("null")) {
                    selectImage1 = null;
                    return;
                }
                Log.e(TAG, "selectImage1 = " + selectImage1);
                // The extension is the text after the last dot: for "/a/b.png" it is "png". A path
                // without a dot yields the whole path. The comparison is case-sensitive, so
                // "b.PNG" is rejected. Accepted images are shown in the first thumbnail through
                // Glide, and rejected ones clear the slot.
                String imageTag = selectImage1.substring(selectImage1.lastIndexOf(".") + 1);
                if ("jpg".equals(imageTag) || "jpeg".equals(imageTag) || "png".equals(imageTag)|| "pneg".equals(imageTag))
                    Glide.with(this).load(selectImage1).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img1);
                else {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage1 = null;
                    iv_add_code_img1.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                }
                break;
            case 25:
                // Same handling as case 24, applied to the second slot.
                String imagePath2 = data.getStringExtra("images");
                selectImage2 = imagePath2;
                if(null == imagePath2) return;
                if (imagePath2.equals("null")) {
                    selectImage2 = null;
                    return;
                }
                Log.e(TAG, "selectImage2 = " + selectImage2);
                String imageTag2 = selectImage2.substring(selectImage2.lastIndexOf(".") + 1);
                if ("jpg".equals(imageTag2) || "jpeg".equals(imageTag2) || "png".equals(imageTag2)|| "pneg".equals(imageTag2))
                    Glide.with(this).load(selectImage2).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img2);
                else {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage2 = null;
                    iv_add_code_img2.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                }
                break;
            case 26:
                // Same handling as case 24, applied to the third slot.
                String imagePath3 = data.getStringExtra("images");
                selectImage3 = imagePath3;
                if(null == imagePath3) return;
                if (imagePath3.equals("null")) {
                    selectImage3 = null;
                    return;
                }
                Log.e(TAG, "selectImage3 = " + selectImage3);
                String imageTag3 = selectImage3.substring(selectImage3.lastIndexOf(".") + 1);
                if ("jpg".equals(imageTag3) || "jpeg".equals(imageTag3) || "png".equals(imageTag3)|| "pneg".equals(imageTag3))
                    Glide.with(this).load(selectImage3).placeholder(R.mipmap.ic_launcher).dontAnimate().into(iv_add_code_img3);
                else {
                    ToastUtil.getInstance().show("图片只允许jpg与png格式");
                    selectImage3 = null;
                    iv_add_code_img3.setImageDrawable(getResources().getDrawable(R.drawable.add_info));
                }
                break;
        }
    }
}
