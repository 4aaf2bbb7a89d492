/*
 * Lets a teacher post homework by choosing one class and subject from the logged-in teacher's
 * list, typing text and attaching images picked through PicSelectActivity. Submitting checks the
 * choices and the text, then uploads the images one at a time, each step scheduled 3 seconds after
 * the previous response, and collects the returned server paths in imgPath. When the index reaches
 * the number of picked images, the homework is posted with up to four of those paths and the text.
 * sureRelease resets the shared upload state, and the request callbacks dismiss its progress
 * dialog.
 */
package com.mivevel.edu.func.mywork.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityReleaseHomeworkBinding;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HomeworkRootBean;
import com.mivevel.edu.model.teacher.TeacherClassInfo;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发布家庭作业
 */
public class ReleaseHomeworkActivity extends AppCompatActivity {
    private static final String TAG = "ReleaseHomeworkActivity";
    private ActivityReleaseHomeworkBinding binding;
    private ProgressDialog pd;
    private NavigationView navigationView;
    private SelectImgListAdapter selectImgListAdapter;
    /**
     * Slots for up to four uploaded image paths, sent as separate request parameters. sureRelease
     * resets them to empty, so a slot with no uploaded image does not keep a value from an earlier
     * submission.
     */
    private String img1path = "";
    private String img2path = "";
    private String img3path = "";
    private String img4path = "";
    private final String IMAGE_HOEM_WORK = "sendHmWk.jpg";
    /**
     * Local paths the user picked, in pick order; this list is handed to the adapter and is the
     * list that uploadHomeworkImg walks through.
     */
    private List<String> hmwkImgs = new ArrayList<>();
    /**
     * Server paths returned by successful uploads, in upload order. A skipped image adds nothing
     * here, so this list can be shorter than hmwkImgs.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * Index into hmwkImgs of the next image to upload. It advances on success, on an unexpected
     * code and on a network failure alike, so an image that fails is skipped, not retried.
     */
    private int count = 0;
    /**
     * Both stay null until an action-sheet item is chosen, and sureRelease refuses to submit while
     * either is null.
     */
    private Integer classId = null;
    private Integer subjectId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReleaseHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigationView = findViewById(R.id.nav);
        navigationView.setTitle("发布作业");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
                ReleaseHomeworkActivity.this.finish();
            }

            @Override
            public void onBackClick() {
                ReleaseHomeworkActivity.this.finish();
            }
        });
        binding.ivAddHmwkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while fewer than four images are picked, and this is the
                // only place the limit is applied. The 22 passed here is the resultCode that
                // onActivityResult accepts.
                if (hmwkImgs.size() < 4) {
                    PicSelectActivity.start(ReleaseHomeworkActivity.this, true, 0, 22, IMAGE_HOEM_WORK);
                }
            }
        });

        binding.homeworkContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp; //监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the live length against 200, for example "37/200" after 37 characters;
                // this only updates the label.
                int length = editable.length();
                binding.tvCmtCount.setText(length + "/200");
            }
        });
    }

    /**
     * Builds an action sheet with one item for each class-subject entry of the teacher at
     * Utils.USER_NUM in Utils.tLoginEntities. Each item is labelled with the grade name plus class
     * name, a space, then the subject.
     */
    public void selectSubject(View view) {
        Utils.subjectList.clear();
        List<TeacherClassInfo> tclist = Utils.tLoginEntities.get(Utils.USER_NUM).getTclist();
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(false).setCanceledOnTouchOutside(true);
        for (int i = 0; i < tclist.size(); i++) {
            TeacherClassInfo data = tclist.get(i);
            String className = Utils.getGradeName(data.getStudyLevel(), data.getGradeIndex()) + data.getClassName();
            String subjectName = data.getSubjectName();
            dialog.addSheetItem(className + " " + subjectName,
                    ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Each listener captures its own loop entry, so picking an item sets
                            // that entry's classId and subjectId together and shows its label.
                            classId = data.getClassId();
                            subjectId = data.getSubjectId();
                            binding.selectSubject.setText(className + " " + subjectName);
                        }
                    });
        }
        dialog.show();
    }

    public void sureRelease(View view) {
        String content = binding.homeworkContent.getText().toString();

        if (subjectId == null) {
            Toast.makeText(ReleaseHomeworkActivity.this, "请先选择科目!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (classId == null) {
            Toast.makeText(ReleaseHomeworkActivity.this, "请先选择班级!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only empty text is rejected; text made only of spaces passes this check.
        if (content.length() <= 0) {
            Toast.makeText(ReleaseHomeworkActivity.this, "请输入想要发布的作业内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Resets the upload state, so a second tap after a failed attempt starts again from the
        // first image instead of adding to old server paths.
        count = 0;
        imgPath.clear();
        img1path = img2path = img3path = img4path = "";
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));
        pd.show();
        uploadHomeworkImg(subjectId, classId, content);
    }

    /**
     * 发布作业
     */
    private void releaseHomework(Integer subjectId, Integer classId, String content) {
        // Reads the token from the "login" SharedPreferences, with an empty string when none is
        // stored.
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences loginSP = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = loginSP.getString(Utils.SP_TOKEN, "");
        // Copies the first four server paths into the slots. For example, two entries fill
        // img1path and img2path and leave the other two empty; any entries past the fourth are
        // ignored.
        for (int i = 0; i < imgPath.size(); i++) {
            if (i == 0) {
                img1path = imgPath.get(0);
            } else if (i == 1) {
                img2path = imgPath.get(1);
            } else if (i == 2) {
                img3path = imgPath.get(2);
            } else if (i == 3) {
                img4path = imgPath.get(3);
            }
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<HomeworkRootBean> call = retrofit.create(MgrService.class).addHomeworks(token,
                teacherLoginEntity.getSchoolId() + "", teacherLoginEntity.getId() + "",
                classId + "", Utils.getCurrentTime(), subjectId + "", img1path, img2path, img3path, img4path, content);

        // 请求服务器发布作业
        call.enqueue(new Callback<HomeworkRootBean>() {
            @Override
            public void onResponse(Call<HomeworkRootBean> call, Response<HomeworkRootBean> response) {
                // A body code of 500 is handled as an invalid login, 200 as success, and any other
                // code as a failed post. An HTTP error status shows no message here.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ReleaseHomeworkActivity.this);
                    } else {
                        if (response.body().getCode() == 200) {
                            Toast.makeText(ReleaseHomeworkActivity.this, "发布作业成功!", Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ReleaseHomeworkActivity.this.finish();
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(ReleaseHomeworkActivity.this, "发布作业失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // The progress dialog is dismissed on every response path.
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HomeworkRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                Toast.makeText(ReleaseHomeworkActivity.this, "网络请求失败!", Toast.LENGTH_SHORT).show();
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * 上传作业图片
     */
    private void uploadHomeworkImg(Integer subjectId, Integer classId, String content) {
        // One step of the upload chain: it uploads the image at index count, and 3000 ms after the
        // response it calls itself again.
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences loginSP = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = loginSP.getString(Utils.SP_TOKEN, "");

        // Once every image has been tried, the post waits another 3000 ms. With two images the
        // fixed waits add up to 9 s (after each upload and before the post); with no images, count
        // 0 is not below size 0, so the post goes out after 3 s.
        if (count >= hmwkImgs.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseHomework(subjectId, classId, content);
                }
            }, 3000);
            return;
        }
        String img = hmwkImgs.get(count);
        File file = new File(img);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("hwimg", file.getName(), requestFile);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<Generic<String>> singleValueResultCall = retrofit.create(MgrService.class).uploadHomeworkFile(token, teacherLoginEntity.getId() + "",
                teacherLoginEntity.getSchoolId() + "", body);

        singleValueResultCall.enqueue(new Callback<Generic<String>>() {
            @Override
            public void onResponse(Call<Generic<String>> call, Response<Generic<String>> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // Code 500 ends the chain: the invalid-login handler runs, the dialog closes
                    // and no homework is posted.
                    if (code == 500) {
                        Utils.displayLoginInvalid(ReleaseHomeworkActivity.this);
                        pd.dismiss();
                    } else {
                        if (code == 200) {
                            Log.e(TAG, "response.body().getData() = " + response.body().getData());
                            // Only a 200 response with a non-empty path is kept; any other code
                            // still advances count, so that image is left out of the post.
                            if (response.body().getData().length() > 0) {
                                imgPath.add(response.body().getData());
                            }
                        }
                        count++;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadHomeworkImg(subjectId, classId, content);
                            }
                        }, 3000);
                    }
                } else {
                    // An HTTP error status ends the chain with a failure toast and no post.
                    Toast.makeText(ReleaseHomeworkActivity.this, "发布作业失败!", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Generic<String>> call, Throwable t) {
                // A network failure does not end the chain: the image is skipped and the homework
                // is still posted without it.
                count++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uploadHomeworkImg(subjectId, classId, content);
                    }
                }, 3000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 22 is handled, and requestCode is not checked. The "images" extra
        // carries one chosen path, and null or the text "null" means nothing was picked.
        if (resultCode == 22) {
            String picPath = data.getStringExtra("images");
            if (picPath == null) {
                return;
            }
            if (picPath.equals("null")) {
                return;
            }
            // Takes the text after the last dot as the extension, so "/x/a.b.jpg" gives "jpg". A
            // path with no dot gives the whole path, and the check is case-sensitive, so "PNG" is
            // refused.
            String format = picPath.substring(picPath.lastIndexOf(".") + 1);
            if (!"jpg".equals(format) && !"jpeg".equals(format) && !"png".equals(format) && !"pneg".equals(format)) {
                ToastUtil.getInstance().show("图片只允许jpg与png格式");
                return;
            }
            hmwkImgs.add(picPath);
            // The adapter and the horizontal list are set up only on the first accepted image;
            // later results just notify the existing adapter.
            if (selectImgListAdapter == null) {
                selectImgListAdapter = new SelectImgListAdapter(ReleaseHomeworkActivity.this, hmwkImgs);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.vrHmwkList.setLayoutManager(layoutManager);
                binding.vrHmwkList.setAdapter(selectImgListAdapter);
                selectImgListAdapter.setItemClickListener(new SelectImgListAdapter.onItemClickListener() {
                    @Override
                    public void setItemClick(int position) {
                        // Tapping an item removes that image from hmwkImgs by position and
                        // refreshes the list, which lets the add button open the picker again.
                        hmwkImgs.remove(position);
                        selectImgListAdapter.notifyDataSetChanged();
                    }
                });
            }
            selectImgListAdapter.notifyDataSetChanged();
        }
    }
}
