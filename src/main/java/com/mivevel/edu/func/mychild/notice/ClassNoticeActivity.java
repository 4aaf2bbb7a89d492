/*
 * Lists notices for the logged-in entry's class in an XRecyclerView and opens
 * NoticeDetailsActivity for a tapped row. onRefresh clears mList, resets pageIndex to 0 and
 * requests that page with a size of 100. Load-more does not fetch; it only ends the loading state.
 * Both the load in onCreate and the one in onRestart go through xry.refresh.
 */
package com.mivevel.edu.func.mychild.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.NoticeData;
import com.mivevel.edu.model.NoticeDataRootBean;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班级通知
 */
public class ClassNoticeActivity extends AppCompatActivity {
    private static final String TAG = "ClassNoticeActivity";
    private XRecyclerView xry;
    private NoticeListAdapter adapter;
    /**
     * The next page to request; onRefresh resets it to 0, and each reply with data moves it up.
     */
    private int pageIndex = 0;
    private ArrayList<NoticeData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("班级通知");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = findViewById(R.id.tsxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Clears before fetching, so a refresh does not append a second copy of the same
                // items.
                mList.clear();
                adapter.notifyDataSetChanged();
                getClassNotices();
            }

            @Override
            public void onLoadMore() {
                // Only ends the loading state, so every shown item comes from the single page of
                // up to 100.
                xry.refreshComplete();
            }
        });

        // With userType 2, NoticeListAdapter's delete check, which requires userType 1, stays
        // false, so no delete button shows. noticeType 2 selects the class icon.
        adapter = new NoticeListAdapter(this, mList, 2, 2, "");
        adapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                Intent intent = new Intent(ClassNoticeActivity.this, NoticeDetailsActivity.class);
                // Passes the NoticeData as the "dataBean" extra. NoticeDetailsActivity offers its
                // confirm button only when both isParent and isClass are true.
                intent.putExtra("dataBean", mList.get(position));
                intent.putExtra("isParent", true);
                intent.putExtra("isClass", true);
                startActivity(intent);
            }
        });
        xry.setAdapter(adapter);
        // Comes after setAdapter because onRefresh uses adapter.
        xry.refresh();
    }

    @Override
    protected void onRestart() {
        // Refreshing clears the list and requests it again, so a read confirmation made in the
        // details screen shows up here.
        super.onRestart();
        // 详情里确认已读后，重新取列表
        xry.refresh();
    }

    private void getClassNotices() {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        String token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");

        // The third argument is empty, and the page size is fixed at "100".
        Utils.getMgrService().getClassNoticeList(token, loginEntity.getSchoolId() + "", "",
                loginEntity.getClassId() + "", pageIndex + "", "100").enqueue(new Callback<NoticeDataRootBean>() {
            @Override
            public void onResponse(Call<NoticeDataRootBean> call, Response<NoticeDataRootBean> response) {
                if (response.isSuccessful()) {
                    // Code 500 goes to Utils.displayLoginInvalid. Any other code with non-null
                    // data is appended.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(ClassNoticeActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
                // Ends the refresh state whether or not the response succeeded.
                xry.refreshComplete();
            }

            @Override
            public void onFailure(Call<NoticeDataRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                xry.refreshComplete();
            }
        });
    }
}
