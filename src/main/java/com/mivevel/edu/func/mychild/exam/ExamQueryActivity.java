/*
 * Shows the logged-in child's result in one exam, with class statistics per subject. onCreate
 * reads the exam ids from the intent and requests the student's score. showScore then fills the
 * subjects list and subjectIds from comma-separated strings and fetches statistics for the first
 * subject. Tapping a subject row fetches that subject's statistics through getSubjectScore, which
 * indexes subjectIds by row position, so showScore must run before any fetch.
 */
package com.mivevel.edu.func.mychild.exam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.databinding.ActivityExamQueryBinding;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.StudentScoreInfo;
import com.mivevel.edu.model.StudentScoreInfoRoot;
import com.mivevel.edu.model.VBatchSubject;
import com.mivevel.edu.model.VBatchSubjectRoot;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一场考试里小孩的成绩：总分与排名、各科成绩；点一科看全班的平均分、最高分、最低分
 */
public class ExamQueryActivity extends AppCompatActivity {
    private static final String TAG = "ExamQueryActivity";
    /**
     * Shows at most one decimal and drops a trailing zero: 90.0 shows as "90" and 88.56 as "88.6".
     */
    private final DecimalFormat df = new DecimalFormat("#.#");
    private ActivityExamQueryBinding binding;
    private MgrService request;
    private String token, examBatchId;
    /**
     * Rows of {subject name, score, ""}. The empty third entry hides the note line in
     * ScoreAdapter, and the missing fourth entry keeps the default colour.
     */
    private List<String[]> subjects = new ArrayList<>();
    /**
     * Server ids of the subjects, split from getRowItem and matched to the rows of subjects by
     * index.
     */
    private String[] subjectIds = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamQueryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.scoreNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        binding.studentName.setText(loginEntity.getStudentName());
        binding.examName.setText(getIntent().getStringExtra("examName"));
        examBatchId = getIntent().getStringExtra("examBatchId");

        ScoreAdapter adapter = new ScoreAdapter(this, subjects);
        // ScoreAdapter uses ExamAdapter's listener type. The position is a row index into
        // subjects.
        adapter.setOnItemClickListener(new ExamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getSubjectScore(position);
            }
        });
        binding.scoreRy.setLayoutManager(new LinearLayoutManager(this));
        binding.scoreRy.setAdapter(adapter);

        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        token = sp.getString(Utils.SP_TOKEN, "");
        request = Utils.getMgrService();
        request.getStudentScore(token, loginEntity.getSchoolId(), getIntent().getStringExtra("examNameId"), examBatchId,
                loginEntity.getStudentId()).enqueue(new Callback<StudentScoreInfoRoot>() {
            @Override
            public void onResponse(Call<StudentScoreInfoRoot> call, Response<StudentScoreInfoRoot> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                // 500 is treated as an expired login and other non-200 codes show the server
                // message. Null or empty data shows a no-score text instead of the summary.
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(ExamQueryActivity.this);
                } else if (response.body().getCode() != 200) {
                    ToastUtil.getInstance().show(response.body().getMsg());
                } else if (response.body().getData() == null || response.body().getData().isEmpty()) {
                    binding.score.setText("暂无成绩");
                } else {
                    // Only the first record is shown when several come back.
                    showScore(response.body().getData().get(0));
                }
            }

            @Override
            public void onFailure(Call<StudentScoreInfoRoot> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
            }
        });
    }

    private void showScore(StudentScoreInfo info) {
        binding.score.setText("总分 " + df.format(info.getAllTotal()) + "（主科 " + df.format(info.getMainTotal()) + "）"
                + "  班级第" + info.getAllRankClass() + "名  年级第" + info.getAlrRankGrade() + "名");
        // The lists are split on commas and paired by index. The loop stops at the shorter of
        // names and scores, so names "A,B" with scores "98" give one row.
        String[] names = info.getSubjectNameList().split(",");
        String[] scores = info.getSubjectScoreList().split(",");
        subjectIds = info.getRowItem().split(",");
        for (int i = 0; i < names.length && i < scores.length; i++) {
            subjects.add(new String[]{names[i], scores[i], ""});
        }
        // subjects is the list the adapter was built with, so notifying the adapter through the
        // view draws the new rows.
        binding.scoreRy.getAdapter().notifyDataSetChanged();
        if (!subjects.isEmpty()) {
            // Statistics for the first subject load right away, so the three summary views are
            // filled without a tap.
            getSubjectScore(0);
        }
    }

    private void getSubjectScore(final int position) {
        request.getSubjectScore(token, examBatchId, subjectIds[position]).enqueue(new Callback<VBatchSubjectRoot>() {
            @Override
            public void onResponse(Call<VBatchSubjectRoot> call, Response<VBatchSubjectRoot> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(ExamQueryActivity.this);
                } else if (response.body().getCode() != 200) {
                    ToastUtil.getInstance().show(response.body().getMsg());
                } else {
                    VBatchSubject subject = response.body().getData();
                    // The name comes from the row at the given position, not from the response, so
                    // the labels follow the row that was requested.
                    String name = subjects.get(position)[0];
                    binding.aveScoreView.setText(name + "平均分\n" + df.format(subject.getAveScore()));
                    binding.maxScoreView.setText(name + "最高分\n" + df.format(subject.getMaxScore()));
                    binding.minScoreView.setText(name + "最低分\n" + df.format(subject.getMinScore()));
                }
            }

            @Override
            public void onFailure(Call<VBatchSubjectRoot> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
            }
        });
    }
}
