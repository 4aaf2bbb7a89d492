/*
 * Shows the exams of one class in a pull-to-refresh list and opens the score screen for a tapped
 * exam. onCreate wires up the list and starts a refresh, which calls getExams. Its response
 * replaces the contents of the mList that the adapter reads, and every outcome ends the refresh
 * spinner. classId and openExam are protected, overridable hooks that decide which class is
 * queried and what a tap opens.
 */
package com.mivevel.edu.func.mychild.exam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityExamListBinding;
import com.mivevel.edu.model.ExamInfo;
import com.mivevel.edu.model.ExamInfoRoot;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成绩查询：班级的考试列表，点一场考试看成绩
 */
public class ExamListActivity extends AppCompatActivity {
    private static final String TAG = "ExamListActivity";
    private ActivityExamListBinding binding;
    private ExamAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<ExamInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle("成绩查询");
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
                getExams();
            }

            @Override
            public void onLoadMore() {
                // Loading more is not supported. The footer spinner is stopped at once so it does
                // not stay visible.
                binding.examRy.refreshComplete();
            }
        });
        adapter = new ExamAdapter(this, mList);
        adapter.setOnItemClickListener(new ExamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openExam(mList.get(position));
            }
        });
        binding.examRy.setAdapter(adapter);
        // Triggers onRefresh, so the first load takes the same path as a pull by the user.
        binding.examRy.refresh();
    }

    /** 要看的班级：家长看小孩所在的班 */
    protected String classId() {
        // Reads the class of the login entry at index Utils.USER_NUM in the stored login list.
        return Utils.loginEntities.get(Utils.USER_NUM).getClassId();
    }

    protected void openExam(ExamInfo exam) {
        Intent intent = new Intent(this, ExamQueryActivity.class);
        // ExamQueryActivity reads these three extras under these exact keys.
        intent.putExtra("examBatchId", exam.getId());
        intent.putExtra("examNameId", exam.getExamNameId());
        intent.putExtra("examName", exam.getExamName());
        startActivity(intent);
    }

    private void getExams() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Utils.getMgrService().getClassScoreList(token, classId()).enqueue(new Callback<ExamInfoRoot>() {
            @Override
            public void onResponse(Call<ExamInfoRoot> call, Response<ExamInfoRoot> response) {
                if (response.isSuccessful()) {
                    // Code 500 inside a successful HTTP reply is treated as an expired login.
                    // Other non-200 codes show the server message, and a 200 with null data leaves
                    // the list unchanged.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ExamListActivity.this);
                    } else if (response.body().getCode() != 200) {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    } else if (response.body().getData() != null) {
                        // Clearing before adding makes each refresh a full replacement, so
                        // repeated pulls never duplicate exams.
                        mList.clear();
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs for every HTTP outcome, non-2xx replies included, so the header always
                // collapses.
                binding.examRy.refreshComplete();
            }

            @Override
            public void onFailure(Call<ExamInfoRoot> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.examRy.refreshComplete();
            }
        });
    }
}
