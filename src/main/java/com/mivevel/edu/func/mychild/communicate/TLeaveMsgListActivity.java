/*
 * Lists the teachers who have left messages for the logged-in parent, and opens TLeavemsgActivity
 * in parent mode for the tapped teacher. Each pull-to-refresh calls getTeacherLmsgList, which
 * replaces mList with the full list from the server. onCreate and every onRestart trigger such a
 * refresh. Load-more only stops the footer, so the list is never paged.
 */
package com.mivevel.edu.func.mychild.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.databinding.ActivityTLeaveMsgListBinding;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.parent.TeacherLmsgFlagInfo;
import com.mivevel.edu.model.parent.TeacherLmsgFlagInfoRoot;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 老师留言：给家长留过言的老师，点击进入与该老师的留言对话
 */
public class TLeaveMsgListActivity extends AppCompatActivity {
    private static final String TAG = "TLeaveMsgListActivity";
    private ActivityTLeaveMsgListBinding binding;
    private TLeaveMsgListAdapter adapter;
    /**
     * The adapter holds this same list; it is replaced in place on each successful load.
     */
    private ArrayList<TeacherLmsgFlagInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTLeaveMsgListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nav.setTitle("老师留言");
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        XRecyclerViewTool.initLoadAndMore(this, binding.txry, "拼命为小主加载ing", "加载完毕....", false);
        binding.txry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Nothing is cleared before the request, so a failed refresh keeps the rows
                // already shown.
                getTeacherLmsgList();
            }

            @Override
            public void onLoadMore() {
                binding.txry.refreshComplete();
            }
        });
        adapter = new TLeaveMsgListAdapter(this, mList);
        adapter.setOnItemClickListener(new TLeaveMsgListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                TeacherLmsgFlagInfo info = mList.get(position);
                Intent intent = new Intent(TLeaveMsgListActivity.this, TLeavemsgActivity.class);
                // Parent mode: the chat screen reads its own ids from the parent login and takes
                // the teacher from staffId.
                intent.putExtra("isParent", true);
                intent.putExtra("staffId", info.getStaffId());
                // The teacher's name with a suffix becomes the chat screen's title.
                intent.putExtra("name", info.getStaffName() + "老师");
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

    private void getTeacherLmsgList() {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        String str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        // Queries by the child's school, the parent id and the child's class.
        Utils.getMgrService().getTeacherLmsgkList(str_token, loginEntity.getSchoolId(), loginEntity.getParentId(),
                loginEntity.getClassId()).enqueue(new Callback<TeacherLmsgFlagInfoRoot>() {
            @Override
            public void onResponse(Call<TeacherLmsgFlagInfoRoot> call, Response<TeacherLmsgFlagInfoRoot> response) {
                // Stops the spinner first, so it ends on every HTTP response, including the early
                // return for a non-success status.
                binding.txry.refreshComplete();
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(TLeaveMsgListActivity.this);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    // The list is replaced only on code 200 with non-null data; code 500 and other
                    // codes keep the previous rows.
                    mList.clear();
                    mList.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    // A successful but empty result shows a notice.
                    if (mList.isEmpty()) {
                        ToastUtil.getInstance().show("暂无老师留言");
                    }
                } else {
                    // Any code other than 200 or 500, or 200 with null data, shows the server's
                    // message.
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<TeacherLmsgFlagInfoRoot> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.txry.refreshComplete();
            }
        });
    }
}
