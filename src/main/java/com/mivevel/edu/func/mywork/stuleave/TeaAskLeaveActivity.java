/*
 * Reuses the parent leave form so a teacher can file leave for a student of their own class.
 * initView lets the base class build the form, then shows the student picker row, retitles the bar
 * and fills the spinner from the class roster fetched from the server. submit then sends the
 * request for whichever student the spinner points at, through the base class's pushStudentLeave.
 */
package com.mivevel.edu.func.mywork.stuleave;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.AskLeaveActivity;
import com.mivevel.edu.model.teacher.StudentInfo;
import com.mivevel.edu.model.teacher.StudentInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班主任代本班学生请假：选学生，填写与家长请假相同的内容，提交即为已同意
 */
public class TeaAskLeaveActivity extends AskLeaveActivity {
    private static final String TAG = "TeaAskLeaveActivity";
    /**
     * students and names are parallel lists filled together in roster order, so a spinner position
     * is also the index of the matching StudentInfo.
     */
    private List<StudentInfo> students = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private Spinner spinner;

    @Override
    protected void initView() {
        // Runs first so the base layout and its views exist before this screen changes them.
        super.initView();
        ((View) findViewById(R.id.select_stu).getParent()).setVisibility(View.VISIBLE);
        ((NavigationView) findViewById(R.id.nav)).setTitle("代学生请假");
        spinner = findViewById(R.id.student_name);
        // Backed by names itself, so adding to that list and calling notifyDataSetChanged updates
        // the spinner without a new adapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_select, names);
        adapter.setDropDownViewResource(R.layout.item_dropdown);
        spinner.setAdapter(adapter);

        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        Utils.getMgrService().getClassStudents(sp.getString(Utils.SP_TOKEN, ""), entity.getClassId() + "", entity.getSchoolId() + "")
                .enqueue(new Callback<StudentInfoBean>() {
                    @Override
                    public void onResponse(Call<StudentInfoBean> call, Response<StudentInfoBean> response) {
                        // A non-2xx HTTP reply is dropped silently, leaving the spinner empty.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getCode() == 500) {
                            Utils.displayLoginInvalid(TeaAskLeaveActivity.this);
                        } else if (response.body().getCode() != 200) {
                            ToastUtil.getInstance().show(response.body().getMsg());
                        } else if (response.body().getData() != null) {
                            for (StudentInfo info : response.body().getData()) {
                                students.add(info);
                                names.add(info.getStudentName());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentInfoBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                    }
                });
    }

    @Override
    protected void submit() {
        // An empty roster, whether from a failed fetch or one still pending, blocks submission
        // with a prompt to pick a student.
        if (students.isEmpty()) {
            ToastUtil.getInstance().show("请选择学生");
            return;
        }
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        StudentInfo student = students.get(spinner.getSelectedItemPosition());
        // School and class come from the logged-in teacher; the student id comes from the selected
        // roster entry.
        pushStudentLeave(entity.getSchoolId() + "", "", student.getStudentId() + "", entity.getClassId() + "", "1");
    }
}
