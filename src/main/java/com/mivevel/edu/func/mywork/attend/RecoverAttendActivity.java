/*
 * Shows one attendance slot and submits a make-up request for it with a typed reason. onCreate
 * reads the date, time, point and action from the starting Intent. commit requires a non-empty
 * reason, then uploadRecoverSignInfo posts it with the logged-in teacher's id, school and token,
 * and closes the screen on success.
 */
package com.mivevel.edu.func.mywork.attend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecoverAttendActivity extends AppCompatActivity {
	private NavigationView navigationView;
	private TextView attendTimeView;
	private EditText reasonView;
	private String attendDate, attendTime;
	/**
	 * Defaults to 0 when the Intent has no "point" extra.
	 */
	private Integer attendPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recover_attend);
		navigationView = (NavigationView) this.findViewById(R.id.nav);
		navigationView.setTitle("考勤补签");
		navigationView.setClickCallback(new NavigationView.ClickCallback() {
			@Override
			public void onBackClick() {
				RecoverAttendActivity.this.finish();
			}

			@Override
			public void onRightClick() {

			}
		});
		attendTimeView = (TextView) findViewById(R.id.attendTimeView);
		reasonView = (EditText) findViewById(R.id.reasonView);
		Intent intent = getIntent();
		attendDate = intent.getStringExtra("date");
		attendTime = intent.getStringExtra("time");
		attendPoint = intent.getIntExtra("point", 0);
		// A missing action counts as 2, which shows the not-signed text instead of the date and
		// time.
		Integer action = intent.getIntExtra("action", 2);
		if (action == 2) {
			attendTimeView.setText("未签到");
		} else {
			// For example, a date extra and a time extra are joined with one space between them.
			String attendStatus = attendDate + " " + attendTime;
			attendTimeView.setText(attendStatus);
		}
	}

	/**
	 * 补签界面提交按钮
	 */
	public void commit(View v) {
		String reason = reasonView.getText().toString();
		// Only an empty field is refused; a reason made only of spaces still passes.
		if (reason.length() == 0) {
			ToastUtil.getInstance().show("请输入补签原因！");
			return;
		}
		uploadRecoverSignInfo(reason);
	}

	//提交考勤补签信息
	private void uploadRecoverSignInfo(String reason) {
		TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		String token = sp.getString(Utils.SP_TOKEN, "");
		Integer staffId = teacher.getId();
		Integer schoolNo = teacher.getSchoolId();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(MgrService.URL.APP_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		MgrService service = retrofit.create(MgrService.class);
		// attendDate and attendTime are sent as received, even when the action was 2.
		Call<Generic> call = service.uploadRecoverSignInfo(token, schoolNo, staffId, attendDate, attendTime, attendPoint, reason);
		call.enqueue(new Callback<Generic>() {
			@Override
			public void onResponse(Call<Generic> call, Response<Generic> response) {
				if (response.isSuccessful()) {
					Integer code = response.body().getCode();
					// 500 means an expired login, 200 closes the screen, and any other code only
					// shows a generic failure toast, so the form stays filled for another try.
					if (code == 500) {
						Utils.displayLoginInvalid(RecoverAttendActivity.this);
					} else if (code == 200) {
						ToastUtil.getInstance().show("提交成功！");
						RecoverAttendActivity.this.finish();
					} else {
						ToastUtil.getInstance().show("提交失败！");
					}
				}
			}

			@Override
			public void onFailure(Call<Generic> call, Throwable t) {
				ToastUtil.getInstance().show("网络请求失败！");
			}
		});
    }
}
