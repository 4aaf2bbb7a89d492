/*
 * Lists the current child's class forum posts, opens a post's details on tap, and starts
 * AddPostingActivity from the right nav button. Pull-to-refresh sets pageIndex to 0, empties mList
 * and calls getPostings. getPostings builds the list call and hands it to showPostings, whose
 * callback appends the results, advances pageIndex and stops the spinner. Load-more only stops the
 * spinner, so the list comes from one request with page size 100. addPosting, posterType,
 * posterId, getPostings and showPostings are protected hooks, so a subclass can change who posts
 * and which list is fetched.
 */
package com.mivevel.edu.func.mychild.classforum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.classforum.CPostingDetailsActivity;
import com.mivevel.edu.func.mywork.classforum.ClassPostingsAdapter;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.ClassPostingsBean;
import com.mivevel.edu.model.teacher.ClassPostingsInfo;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班级论坛：班级的帖子，点开看回复，右上角发帖
 */
public class ClassForumActivity extends AppCompatActivity {
    private static final String TAG = "ClassForumActivity";
    protected XRecyclerView xry;
    private ClassPostingsAdapter adapter;
    /**
     * Zero-based page counter. It goes up after each page that has data, but it is only sent from
     * onRefresh, where it has just been set to 0.
     */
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
                addPosting();
            }
        });

        xry = findViewById(R.id.cfxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                mList.clear();
                // Notifies at once so the emptied list is drawn before the new request returns.
                adapter.notifyDataSetChanged();
                getPostings(pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Fetches nothing; it only ends the loading state.
                xry.refreshComplete();
            }
        });

        adapter = new ClassPostingsAdapter(this, mList);
        adapter.setOnItemClickListener(new ClassPostingsAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The tapped row's post. The detail screen also gets the viewer's role and id from
                // posterType and posterId.
                ClassPostingsInfo posting = mList.get(position);
                Intent intent = new Intent(ClassForumActivity.this, CPostingDetailsActivity.class);
                intent.putExtra("postingsId", posting.getId());
                intent.putExtra("title", posting.getTitle());
                intent.putExtra("type", posterType());
                intent.putExtra("perId", posterId());
                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        // Starts the first load through the refresh listener.
        xry.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 发帖或删帖回来后重新取列表
        xry.refresh();
    }

    /** 右上角：发帖 */
    protected void addPosting() {
        startActivity(new Intent(this, AddPostingActivity.class));
    }

    /** 帖子详情里自己的身份："type" 0 教职工 1 家长 */
    protected int posterType() {
        // Always 1 here, which marks the viewer as a parent in the detail screen.
        return 1;
    }

    /** 帖子详情里自己的 id："perId" 教职工ID或家长ID */
    protected String posterId() {
        return Utils.loginEntities.get(Utils.USER_NUM).getParentId();
    }

    /** 取第 page 页帖子 */
    protected void getPostings(String page) {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        // Asks for the child's school and class, the given page, with page size 100.
        showPostings(Utils.getMgrService().getClassPostingsList(token, loginEntity.getSchoolId(), loginEntity.getClassId(),
                page, "100"));
    }

    protected void showPostings(Call<ClassPostingsBean> postings) {
        postings.enqueue(new Callback<ClassPostingsBean>() {
            @Override
            public void onResponse(Call<ClassPostingsBean> call, Response<ClassPostingsBean> response) {
                if (response.isSuccessful()) {
                    // Code 500 means the login is invalid; otherwise any reply with non-null data
                    // is appended, whatever its code.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ClassForumActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        // Advances only when a page with data was added.
                        pageIndex++;
                    }
                }
                // Ends the spinner for every HTTP response, errors included.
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
