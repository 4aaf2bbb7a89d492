/*
 * Shows notices to a staff member in a pull-to-refresh list, in school mode, or in class mode when
 * a subclass overrides isClass(). That one flag chooses the title, the list and delete endpoints,
 * the adapter's type argument and the extras passed on. Every reload goes through the
 * XRecyclerView refresh callback, which clears mList and fetches again from page 0. The first
 * load, returning from another screen and a successful delete all trigger that reload. The right
 * navigation button opens ReleaseNoticeActivity, a row tap opens NoticeDetailsActivity, and a
 * delete tap sends a delete request for that notice.
 */
package com.mivevel.edu.func.mywork.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityTSchoolNoticeBinding;
import com.mivevel.edu.func.mychild.notice.NoticeDetailsActivity;
import com.mivevel.edu.func.mychild.notice.NoticeListAdapter;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.NoticeData;
import com.mivevel.edu.model.NoticeDataRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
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
 * 校园通知（教职工）：学校的通知，可删除自己发布的，右上角发布新通知
 */
public class TSchoolNoticeActivity extends AppCompatActivity {
    private static final String TAG = "TSchoolNoticeActivity";
    private XRecyclerView xry;
    private NoticeListAdapter adapter;
    /**
     * The page number sent with the next request; it is reset to 0 on refresh and advanced only
     * when a response carries data.
     */
    private int pageIndex = 0;
    /**
     * Shared by reference with the adapter, so it is cleared and filled in place and never
     * replaced.
     */
    private ArrayList<NoticeData> mList = new ArrayList<>();

    /** 班级通知（TClassNoticeActivity）为 true */
    protected boolean isClass() {
        // Every mode-dependent choice in this class calls this hook, so overriding it switches
        // them all together.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTSchoolNoticeBinding binding = ActivityTSchoolNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle(isClass() ? "班级通知" : "校园通知");
        binding.nav.setRightViewVisible();
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(TSchoolNoticeActivity.this, ReleaseNoticeActivity.class);
                intent.putExtra("isClass", isClass());
                startActivity(intent);
            }
        });

        xry = binding.tsxry;
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                mList.clear();
                // Notifying right after clearing stops the adapter from binding rows that no
                // longer exist while the request is in flight.
                adapter.notifyDataSetChanged();
                getNotices();
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches nothing and only ends the loading state, so the list holds
                // what the page-0 request for up to 100 items returned.
                xry.refreshComplete();
            }
        });

        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        // The adapter gets the teacher id as a string and a type of 2 for class notices or 1 for
        // school notices.
        adapter = new NoticeListAdapter(this, mList, 1, isClass() ? 2 : 1, teacher.getId() + "");
        adapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                Intent intent = new Intent(TSchoolNoticeActivity.this, NoticeDetailsActivity.class);
                // NoticeData is put into the intent as an extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("dataBean", mList.get(position));
                intent.putExtra("isParent", false);
                intent.putExtra("isClass", isClass());
                startActivity(intent);
            }
        });
        adapter.setOnDeleteClickListener(new NoticeListAdapter.OnDeleteClickListener() {
            @Override
            public void setOnDeleteClickListener(int position) {
                deleteNotice(mList.get(position));
            }
        });
        xry.setAdapter(adapter);
        // The refresh runs after the adapter is created because onRefresh calls
        // adapter.notifyDataSetChanged().
        xry.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 发布通知回来后重新取列表
        xry.refresh();
    }

    private String getToken() {
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    private void getNotices() {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        MgrService service = Utils.getMgrService();
        // Both requests pass an empty string before the page index and a page size of "100"; only
        // the class list also sends the teacher id.
        Call<NoticeDataRootBean> call = isClass()
                ? service.getClassNoticeList(getToken(), teacher.getSchoolId() + "", teacher.getId() + "", "", pageIndex + "", "100")
                : service.getSchoolNoticeList(getToken(), teacher.getSchoolId() + "", "", pageIndex + "", "100");
        call.enqueue(new Callback<NoticeDataRootBean>() {
            @Override
            public void onResponse(Call<NoticeDataRootBean> call, Response<NoticeDataRootBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(TSchoolNoticeActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
                // Called on every response branch, as in onFailure, so the pull indicator stops
                // even when no data arrives.
                xry.refreshComplete();
            }

            @Override
            public void onFailure(Call<NoticeDataRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                xry.refreshComplete();
            }
        });
    }

    private void deleteNotice(NoticeData notice) {
        MgrService service = Utils.getMgrService();
        Call<Generic> call = isClass()
                ? service.deleteClassNotice(getToken(), notice.getId() + "")
                : service.deleteSchoolNotice(getToken(), notice.getId() + "");
        call.enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(TSchoolNoticeActivity.this);
                    } else if (response.body().getCode() == 200) {
                        ToastUtil.getInstance().show("通知已删除");
                        // After a delete the list is reloaded from the server rather than the row
                        // being removed locally.
                        xry.refresh();
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                ToastUtil.getInstance().show("网络请求失败!");
            }
        });
    }
}
