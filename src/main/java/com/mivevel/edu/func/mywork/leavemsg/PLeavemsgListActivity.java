/*
 * Lists the parents who left messages for the teacher, one class at a time, and opens the
 * conversation with a tapped parent. initClassTabs builds one tab per teaching class and selects
 * the first, so classId is set before the first refresh. Each refresh calls getParentLmsgList with
 * classId and replaces mList on a 200 reply. Tab clicks go through selectClass, which updates
 * classId and the tab colors, then refresh. The list refreshes again whenever the screen is
 * restarted.
 */
package com.mivevel.edu.func.mywork.leavemsg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityPLeavemsgListBinding;
import com.mivevel.edu.func.mychild.communicate.TLeavemsgActivity;
import com.mivevel.edu.model.teacher.PLmsgListData;
import com.mivevel.edu.model.teacher.PLmsgListDataBean;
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
 * 家长留言：按任课班级列出给老师留过言的家长，点击进入与该家长的留言对话
 */
public class PLeavemsgListActivity extends AppCompatActivity {
    private static final String TAG = "PLeavemsgListActivity";
    private ActivityPLeavemsgListBinding binding;
    private PLeavemsgListAdapter adapter;
    private ArrayList<PLmsgListData> mList = new ArrayList<>();
    private TeacherLoginEntity teacher;
    /**
     * Empty until a tab is selected. With no teaching classes it stays empty, and the request is
     * sent with an empty class id.
     */
    private String classId = "";
    /**
     * Null when there are no classes. selectClass is reached only after tabs is built, because the
     * early return skips both the tabs and the first selection.
     */
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPLeavemsgListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        binding.nav.setTitle("家长留言");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Must run before the first refresh so classId is set when the list is first requested.
        initClassTabs();

        XRecyclerViewTool.initLoadAndMore(this, binding.txry, "拼命为小主加载ing", "加载完毕....", false);
        binding.txry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getParentLmsgList();
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more only closes its footer.
                binding.txry.refreshComplete();
            }
        });
        adapter = new PLeavemsgListAdapter(this, mList);
        adapter.setOnItemClickListener(new PLeavemsgListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                PLmsgListData data = mList.get(position);
                Intent intent = new Intent(PLeavemsgListActivity.this, TLeavemsgActivity.class);
                // isParent is passed as false along with the parent's id. The title is the student
                // name followed by the relationship text.
                intent.putExtra("isParent", false);
                intent.putExtra("parentId", data.getParentId());
                intent.putExtra("name", data.getStudentName() + Utils.getRelationshipName(data.getParentType()));
                startActivity(intent);
            }
        });
        binding.txry.setAdapter(adapter);
        binding.txry.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从对话回来，已读的留言不再显示红点
        binding.txry.refresh();
    }

    /** 任课班级做成横向的标签，点击切换班级 */
    private void initClassTabs() {
        // Tabs are added in tclist order, which lets selectClass match child i with class i.
        final List<TeacherClassInfo> classes = teacher.getTclist();
        if (classes == null || classes.isEmpty()) {
            binding.myHorizontalP.setVisibility(View.GONE);
            return;
        }
        tabs = new LinearLayout(this);
        // 12dp is converted to pixels by screen density, so at density 3.0 the padding is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < classes.size(); i++) {
            final TeacherClassInfo info = classes.get(i);
            TextView tab = new TextView(this);
            tab.setText(Utils.getGradeName(info.getStudyLevel(), info.getGradeIndex()) + info.getClassName());
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting updates classId and the colors before the refresh reads classId.
                    selectClass(info.getClassId() + "");
                    binding.txry.refresh();
                }
            });
            tabs.addView(tab);
        }
        binding.myHorizontalP.addView(tabs);
        // The first class is selected without a refresh, because the refresh in onCreate loads it.
        selectClass(classes.get(0).getClassId() + "");
    }

    private void selectClass(String id) {
        classId = id;
        List<TeacherClassInfo> classes = teacher.getTclist();
        for (int i = 0; i < classes.size(); i++) {
            // Ids are compared as strings. The selected tab turns blue (#1E88E5) and the rest
            // grey, and tabs with equal class ids would both turn blue.
            boolean selected = id.equals(classes.get(i).getClassId() + "");
            ((TextView) tabs.getChildAt(i)).setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#616161"));
        }
    }

    private void getParentLmsgList() {
        String str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        // The token is read from the preferences on every request, and is empty if none is stored.
        Utils.getMgrService().getParentLmsgkList(str_token, teacher.getSchoolId() + "", teacher.getId() + "", classId)
                .enqueue(new Callback<PLmsgListDataBean>() {
            @Override
            public void onResponse(Call<PLmsgListDataBean> call, Response<PLmsgListDataBean> response) {
                // The refresh ends before any check, so every response stops the spinner.
                binding.txry.refreshComplete();
                // On an HTTP error the old list stays, with no message.
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(PLeavemsgListActivity.this);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    // Rows are replaced, not appended, so the repeated refresh from onRestart does
                    // not duplicate them.
                    mList.clear();
                    mList.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    if (mList.isEmpty()) {
                        ToastUtil.getInstance().show("暂无家长留言");
                    }
                } else {
                    // Any other code, or a 200 with null data, shows the server message.
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<PLmsgListDataBean> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                // A network failure is only logged, and the previous list stays.
                binding.txry.refreshComplete();
            }
        });
    }
}
