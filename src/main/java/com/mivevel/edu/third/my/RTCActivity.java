/*
 * Video call screen for a call from the school gate. It takes the room id and the calling child's
 * name and photo from the intent, and lays a centered photo-and-name overlay on the remote video
 * frame. The hang-up button or the back key posts a hangup for the room to the gate endpoint and
 * closes at once, without waiting for the reply. The exited flag makes that exit run a single
 * time.
 */
package com.mivevel.edu.third.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityRtcBinding;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.util.CircleImageView;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 校门视频通话：显示呼叫的孩子（姓名、照片），远端与本地视频画面，挂断后关闭
 */
public class RTCActivity extends AppCompatActivity {
    private static final String TAG = "RTCActivity";
    private ActivityRtcBinding binding;
    private String roomId;
    /**
     * Set by the first exitRoom call; later calls return early, so a back press while finishing
     * sends no second hangup.
     */
    private boolean exited;

    /**
     * 视频 SDK 退出房间时校门设备随之挂断；这里由校门设备的挂断接口代替（见 stubs/server 的 CoreRoutes）
     */
    interface GateService {
        @FormUrlEncoded
        @POST("dev/schoolgate/hangup")
        Call<Generic> hangup(@Field("roomId") String roomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRtcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        roomId = getIntent().getStringExtra("roomId");
        // Only roomId, studentName and imgUrl are used further; userId, schoolId and devType are
        // just logged, with devType defaulting to 0.
        Log.e(TAG, "roomId = " + roomId + ", userId = " + getIntent().getStringExtra("userId")
                + ", schoolId = " + getIntent().getStringExtra("schoolId")
                + ", devType = " + getIntent().getIntExtra("devType", 0));
        showCaller(getIntent().getStringExtra("studentName"), getIntent().getStringExtra("imgUrl"));
        binding.videoTalkExitRoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoom();
            }
        });
    }

    /** 远端画面上显示呼叫的孩子 */
    private void showCaller(String studentName, String imgUrl) {
        LinearLayout caller = new LinearLayout(this);
        caller.setOrientation(LinearLayout.VERTICAL);
        caller.setGravity(Gravity.CENTER_HORIZONTAL);
        // 96 dp converted to pixels; at a density of 2.0 the photo is 192 by 192 pixels.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        // Built in code with null attributes, since CircleImageView only offers the (Context,
        // AttributeSet) constructor.
        ImageView photo = new CircleImageView(this, null);
        caller.addView(photo, new LinearLayout.LayoutParams(size, size));
        // A null or empty URL shows the default drawable directly; otherwise Glide loads
        // BASE_IMGURL_PATH plus the relative imgUrl, with that same drawable as placeholder while
        // loading.
        if (TextUtils.isEmpty(imgUrl)) {
            photo.setImageResource(R.drawable.xstx);
        } else {
            Glide.with(this).load(Utils.BASE_IMGURL_PATH + imgUrl).placeholder(R.drawable.xstx).dontAnimate().into(photo);
        }
        TextView name = new TextView(this);
        name.setText(studentName);
        name.setTextColor(Color.WHITE);
        name.setTextSize(20);
        caller.addView(name);
        // Centered in the remote-video frame at its wrapped size, drawn on top of views added to
        // the frame earlier.
        binding.videoTalkPlayerFl.addView(caller, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that leaving by the back key also sends the
        // hangup.
        exitRoom();
    }

    /** 挂断：通知校门设备，关闭界面 */
    private void exitRoom() {
        if (exited) {
            return;
        }
        exited = true;
        // Built on each hangup against MgrService.URL.BASE_URL, the same prefix BASE_IMGURL_PATH
        // starts with, not the APP_URL that Utils.getMgrService uses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(GateService.class).hangup(roomId).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                Log.e(TAG, "hangup " + response.code());
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
            }
        });
        // finish() runs right after enqueue, so the callbacks above fire while the screen is
        // closing, and they only log.
        finish();
    }
}
