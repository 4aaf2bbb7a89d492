/*
 * Lists a class's homework in a pull-to-refresh list and lets the parent mark an item as finished.
 * A refresh resets pageIndex and empties the shared list, then getHomeworks appends one page of up
 * to 100 items and advances pageIndex. Load-more is stopped at once, so the list screen fetches
 * only the first page. Tapping an item's button sends the finish confirmation, and on success the
 * item's read flag is set locally instead of reloading the list.
 */
package com.mivevel.edu.func.mychild.homework;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HomeworkInfo;
import com.mivevel.edu.model.HomeworkRootBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 家庭作业：班级的作业，家长可确认已完成
 */
public class HomeWorkActivity extends AppCompatActivity {
    private static final String TAG = "HomeWorkActivity";
    private XRecyclerView xry;
    private HomeworkListAdapter adapter;
    /**
     * Zero-based page number sent with each request. It moves forward after each reply that
     * carries data.
     */
    private int pageIndex = 0;
    private ArrayList<HomeworkInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("家庭作业");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = findViewById(R.id.hwxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset and clear happen before the request, so a refresh replaces the list.
                // Notifying right away keeps the adapter from binding rows that no longer exist.
                pageIndex = 0;
                mList.clear();
                adapter.notifyDataSetChanged();
                getHomeworks();
            }

            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });

        adapter = new HomeworkListAdapter(this, mList, true);
        adapter.setOnButtonClickListener(new HomeworkListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // The position indexes mList, the list shared with the adapter.
                sureFinish(mList.get(position));
            }
        });
        xry.setAdapter(adapter);
        xry.refresh();
    }

    private String getToken() {
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    private void getHomeworks() {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        Utils.getMgrService().getPHomeworkList(getToken(), loginEntity.getSchoolId(), loginEntity.getClassId(),
                pageIndex + "", "100").enqueue(new Callback<HomeworkRootBean>() {
            @Override
            public void onResponse(Call<HomeworkRootBean> call, Response<HomeworkRootBean> response) {
                if (response.isSuccessful()) {
                    // Only code 500 is checked. Any other code with non-null data is appended.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(HomeWorkActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        // The page moves forward only when data is non-null, so a failed reply
                        // asks for the same page next time.
                        pageIndex++;
                    }
                }
                xry.refreshComplete();
            }

            @Override
            public void onFailure(Call<HomeworkRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                xry.refreshComplete();
            }
        });
    }

    private void sureFinish(final HomeworkInfo homework) {
        String schoolId = Utils.loginEntities.get(Utils.USER_NUM).getSchoolId();
        Utils.getMgrService().sureFinishHomework(getToken(), schoolId, homework.getId() + "", "1")
                .enqueue(new Callback<Generic>() {
                    @Override
                    public void onResponse(Call<Generic> call, Response<Generic> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(HomeWorkActivity.this);
                            } else if (response.body().getCode() == 200) {
                                // The item is changed in place and the list redrawn, so the whole
                                // list is not reloaded.
                                homework.setReadFlag(1);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        // Unlike the list load, a failed confirmation is shown to the user.
                        ToastUtil.getInstance().show("网络请求失败!");
                    }
                });
    }
}
