/*
 * Shows the ranked score table of a whole class for one exam. onCreate sets the title from the
 * intent's examName, wires pull-to-refresh to getClassScores and starts the first refresh.
 * getClassScores sends the token, the school id and the two exam ids from the intent. On a 200
 * reply it rebuilds rows, which ScoreAdapter shares by reference. Each row is three strings: rank
 * and name, total score, and the subject line.
 */
package com.mivevel.edu.func.mywork.exam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityExamListBinding;
import com.mivevel.edu.func.mychild.exam.ScoreAdapter;
import com.mivevel.edu.model.StudentScoreInfo;
import com.mivevel.edu.model.teacher.ClassScoreInfoRoot;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全班成绩：按名次列出每个学生的各科成绩和总分
 */
public class ClassScoreActivity extends AppCompatActivity {
    private static final String TAG = "ClassScoreActivity";
    /**
     * '#.#' keeps at most one decimal and drops a trailing zero, so a total of 452.0 shows as 452
     * and 87.56 as 87.6.
     */
    private final DecimalFormat df = new DecimalFormat("#.#");
    private ActivityExamListBinding binding;
    /**
     * Handed to ScoreAdapter by reference, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<String[]> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle(getIntent().getStringExtra("examName"));
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        XRecyclerViewTool.initLoadAndMore(this, binding.examRy, "拼命为小主加载ing", "加载完毕....", false);
        binding.examRy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getClassScores();
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more just ends the footer's loading state at once.
                binding.examRy.refreshComplete();
            }
        });
        binding.examRy.setAdapter(new ScoreAdapter(this, rows));
        // Starts the first load through the refresh listener above.
        binding.examRy.refresh();
    }

    private void getClassScores() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // The token comes from the 'login' preferences and is empty if none is stored. The exam
        // name id and batch id are the extras put in by TExamListActivity.
        Utils.getMgrService().getClassStudentScore(sp.getString(Utils.SP_TOKEN, ""), Utils.tLoginEntities.get(Utils.USER_NUM).getSchoolId() + "",
                getIntent().getStringExtra("examNameId"), getIntent().getStringExtra("examBatchId"))
                .enqueue(new Callback<ClassScoreInfoRoot>() {
                    @Override
                    public void onResponse(Call<ClassScoreInfoRoot> call, Response<ClassScoreInfoRoot> response) {
                        if (response.isSuccessful()) {
                            // Code 500 is handled as an expired login and any other non-200 code
                            // shows the server message. A 200 with null data leaves the previous
                            // rows on screen.
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(ClassScoreActivity.this);
                            } else if (response.body().getCode() != 200) {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                // Rows are cleared only after a good reply, so a failed refresh
                                // keeps the previous table.
                                rows.clear();
                                for (StudentScoreInfo info : response.body().getData()) {
                                    // Subject names and scores are parallel comma-separated lists.
                                    // The loop stops at the shorter list, so unmatched entries are
                                    // dropped. For example, names 'Math,English' with scores
                                    // '98,87' give 'Math98 English87'.
                                    String[] subjects = info.getSubjectNameList().split(",");
                                    String[] values = info.getSubjectScoreList().split(",");
                                    StringBuilder line = new StringBuilder();
                                    for (int i = 0; i < subjects.length && i < values.length; i++) {
                                        line.append(i == 0 ? "" : " ").append(subjects[i]).append(values[i]);
                                    }
                                    // A student at class rank 3 gets '第3名 ' followed by the name.
                                    rows.add(new String[]{"第" + info.getAllRankClass() + "名 " + info.getStudentName(),
                                            "总分 " + df.format(info.getAllTotal()), line.toString()});
                                }
                                binding.examRy.getAdapter().notifyDataSetChanged();
                            }
                        }
                        // This runs for every response, including unsuccessful HTTP ones, so the
                        // refresh header always stops.
                        binding.examRy.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<ClassScoreInfoRoot> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        binding.examRy.refreshComplete();
                    }
                });
    }
}
