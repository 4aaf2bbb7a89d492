package com.mivevel.edu.func.mywork.classforum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.classforum.AddPostingActivity;
import com.mivevel.edu.model.teacher.ClassPostingsBean;
import com.mivevel.edu.model.teacher.ClassPostingsInfo;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班级论坛（教职工）：所带班级的帖子，点开可回复、删除回复或删除帖子，右上角发帖
 */
public class ClassPostingsActivity extends AppCompatActivity {
    private static final String TAG = "ClassPostingsActivity";
    private XRecyclerView xry;
    private ClassPostingsAdapter adapter;
    private int pageIndex = 0;
    private ArrayList<ClassPostingsInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_forum);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("班级论坛");
        navigationView.setRightViewVisible();
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Integer classId = getClassId(Utils.tLoginEntities.get(Utils.USER_NUM));
                if (classId == null) {
                    ToastUtil.getInstance().show("您没有所带的班级");
                    return;
                }
                Intent intent = new Intent(ClassPostingsActivity.this, AddPostingActivity.class);
                intent.putExtra("classId", classId + "");
                startActivity(intent);
            }
        });

        xry = findViewById(R.id.cfxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                mList.clear();
                adapter.notifyDataSetChanged();
                getPostings();
            }

            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });

        adapter = new ClassPostingsAdapter(this, mList);
        adapter.setOnItemClickListener(new ClassPostingsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                ClassPostingsInfo posting = mList.get(position);
                Intent intent = new Intent(ClassPostingsActivity.this, CPostingDetailsActivity.class);
                intent.putExtra("postingsId", posting.getId());
                intent.putExtra("title", posting.getTitle());
                intent.putExtra("type", 0);
                intent.putExtra("perId", Utils.tLoginEntities.get(Utils.USER_NUM).getId() + "");
                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        xry.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 删帖回来后重新取列表
        xry.refresh();
    }

    /** 班主任的班级，否则所教的第一个班级 */
    private Integer getClassId(TeacherLoginEntity teacher) {
        if (teacher.getClassId() != null) {
            return teacher.getClassId();
        }
        return teacher.getTclist() == null || teacher.getTclist().isEmpty() ? null : teacher.getTclist().get(0).getClassId();
    }

    private void getPostings() {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer classId = getClassId(teacher);
        if (classId == null) {
            ToastUtil.getInstance().show("您没有所带的班级");
            xry.refreshComplete();
            return;
        }
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        Utils.getMgrService().getClassPostingsList(token, teacher.getSchoolId() + "", classId + "",
                pageIndex + "", "100").enqueue(new Callback<ClassPostingsBean>() {
            @Override
            public void onResponse(Call<ClassPostingsBean> call, Response<ClassPostingsBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ClassPostingsActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
                xry.refreshComplete();
            }

            @Override
            public void onFailure(Call<ClassPostingsBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                xry.refreshComplete();
            }
        });
    }
}
