/*
 * Lists the homework the logged-in staff member has assigned, with class tabs as a filter, a
 * delete per row and a shortcut to ReleaseHomeworkActivity. onCreate builds the tabs, wires the
 * refresh listener and adapter, then refreshes. Every refresh resets pageIndex, clears mList and
 * calls getHomeworks. A tab click or a successful delete changes state and triggers the same
 * refresh, so classId and pageIndex are what each request reads. Coming back to the screen
 * refreshes again.
 */
package com.mivevel.edu.func.mywork.homework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityTHomeworkBinding;
import com.mivevel.edu.func.mychild.homework.HomeworkListAdapter;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.HomeworkInfo;
import com.mivevel.edu.model.HomeworkRootBean;
import com.mivevel.edu.model.teacher.TeacherClassInfo;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布作业（教职工）：自己布置的作业，按班级切换，可删除，右上角发布新作业
 */
public class THomeworkActivity extends AppCompatActivity {
    private static final String TAG = "THomeworkActivity";
    private ActivityTHomeworkBinding binding;
    private HomeworkListAdapter adapter;
    /**
     * The page sent with each request. It is reset to 0 on refresh and incremented after a reply
     * with data, but load-more never requests a further page.
     */
    private int pageIndex = 0;
    /**
     * An empty string stands for the 全部 tab and is sent as is.
     */
    private String classId = "";
    private ArrayList<HomeworkInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle("发布作业");
        binding.nav.setRightViewVisible();
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(THomeworkActivity.this, ReleaseHomeworkActivity.class));
            }
        });
        // The tabs are built before the first refresh, while classId is still "", so the 全部 tab is
        // drawn selected.
        showClassTabs();

        XRecyclerViewTool.initLoadAndMore(this, binding.thwry, "拼命为小主加载ing", "加载完毕....", false);
        binding.thwry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request makes the stale rows vanish at once, and a failed
                // request then leaves an empty list.
                pageIndex = 0;
                mList.clear();
                adapter.notifyDataSetChanged();
                getHomeworks();
            }

            @Override
            public void onLoadMore() {
                // All rows come in one request of up to 100 items, so load-more only closes its
                // footer.
                binding.thwry.refreshComplete();
            }
        });
        // The adapter shares mList. Its button callback sends the delete request for the row at
        // the tapped position.
        adapter = new HomeworkListAdapter(this, mList, false);
        adapter.setOnButtonClickListener(new HomeworkListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                deleteHomework(mList.get(position));
            }
        });
        binding.thwry.setAdapter(adapter);
        binding.thwry.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 发布作业回来后重新取列表
        binding.thwry.refresh();
    }

    /** 班级标签："全部"和所教的各班，点选后只看该班的作业 */
    private void showClassTabs() {
        // The container is final so each tab's click handler can recolor all its siblings.
        final LinearLayout tabs = new LinearLayout(this);
        List<TeacherClassInfo> tclist = Utils.tLoginEntities.get(Utils.USER_NUM).getTclist();
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Index 0 is always 全部 with an empty id, and ids and names stay parallel by index.
        ids.add("");
        names.add("全部");
        // A null class list yields only the 全部 tab.
        for (TeacherClassInfo info : tclist == null ? new ArrayList<TeacherClassInfo>() : tclist) {
            // A repeated class id is skipped, so each class gets one tab named after its first
            // entry.
            if (!ids.contains(info.getClassId() + "")) {
                ids.add(info.getClassId() + "");
                names.add(Utils.getGradeName(info.getStudyLevel(), info.getGradeIndex()) + info.getClassName());
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            final String id = ids.get(i);
            TextView tab = new TextView(this);
            tab.setText(names.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 0, 32, 0);
            // The tab whose id equals classId starts blue (#1976D2), and the rest start grey
            // (#616161).
            tab.setTextColor(id.equals(classId) ? Color.parseColor("#1976D2") : Color.parseColor("#616161"));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click stores the tab's id, recolors every child by comparing it with the
                    // clicked view, then refreshes with the new filter.
                    classId = id;
                    for (int j = 0; j < tabs.getChildCount(); j++) {
                        ((TextView) tabs.getChildAt(j)).setTextColor(Color.parseColor(tabs.getChildAt(j) == v ? "#1976D2" : "#616161"));
                    }
                    binding.thwry.refresh();
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        binding.myHorizontal1.addView(tabs);
    }

    private String getToken() {
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    private void getHomeworks() {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        // The ids and pageIndex are sent as strings, and "100" is the page size.
        Utils.getMgrService().getHomeworkList(getToken(), teacher.getSchoolId() + "", teacher.getId() + "", classId,
                pageIndex + "", "100").enqueue(new Callback<HomeworkRootBean>() {
            @Override
            public void onResponse(Call<HomeworkRootBean> call, Response<HomeworkRootBean> response) {
                if (response.isSuccessful()) {
                    // 500 means the login is no longer valid. Other codes are not shown, and only
                    // non-null data is used.
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(THomeworkActivity.this);
                    } else if (response.body().getData() != null) {
                        // Rows are appended rather than replaced, which relies on the refresh
                        // handler having cleared mList first.
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                }
                // The refresh ends even for unsuccessful HTTP replies.
                binding.thwry.refreshComplete();
            }

            @Override
            public void onFailure(Call<HomeworkRootBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.thwry.refreshComplete();
            }
        });
    }

    private void deleteHomework(HomeworkInfo homework) {
        Utils.getMgrService().deleteHomework(getToken(), homework.getId() + "").enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 500) {
                        Utils.displayLoginInvalid(THomeworkActivity.this);
                    } else if (response.body().getCode() == 200) {
                        ToastUtil.getInstance().show("作业已删除");
                        // The list reloads from the server rather than dropping the row locally.
                        binding.thwry.refresh();
                    } else {
                        ToastUtil.getInstance().show(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                // On network failure the list is left as it is and only a toast appears.
                ToastUtil.getInstance().show("网络请求失败!");
            }
        });
    }
}
