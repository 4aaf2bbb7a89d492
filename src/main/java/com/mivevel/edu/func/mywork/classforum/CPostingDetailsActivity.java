/*
 * Shows one class forum post with its replies and lets the user reply, delete a reply, and, for
 * staff, delete the whole post. Intent extras give the post id, title, poster type and person id.
 * The pull-to-refresh list calls getDetails, which replaces the list contents and notifies the
 * adapter. Each write action goes through the service with a Done subclass, whose onDone either
 * reloads via xry.refresh() or finishes the screen after the post is deleted. The token is read
 * from shared preferences anew for each request.
 */
package com.mivevel.edu.func.mywork.classforum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.CPostingDetailsBean;
import com.mivevel.edu.model.CPostingsDetails;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子详情：帖子和回复；家长和教职工都可回复、删除自己的回复，教职工可删除帖子（右上角）。
 * Intent: "postingsId" 帖子ID，"title" 标题，"type" 0 教职工 1 家长，"perId" 教职工ID或家长ID
 */
public class CPostingDetailsActivity extends AppCompatActivity {
    private static final String TAG = "CPostingDetailsActivity";
    private XRecyclerView xry;
    private EditText etReply;
    private CPostingDetailsAdapter adapter;
    /**
     * Shared with the adapter by reference; getDetails clears and refills it in place so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<CPostingsDetails> mList = new ArrayList<>();
    private int postingsId;
    private int type;
    private String perId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cposting_details);
        // A missing post id defaults to 0, and a missing type defaults to 1, the parent value, so
        // the staff-only button stays hidden unless the caller passes 0.
        postingsId = getIntent().getIntExtra("postingsId", 0);
        type = getIntent().getIntExtra("type", 1);
        perId = getIntent().getStringExtra("perId");
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle(getIntent().getStringExtra("title"));
        // Only type 0, staff, gets the right button, which deletes the post.
        if (type == 0) {
            navigationView.setRightViewVisible();
        }
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // On success the screen closes; any other result leaves it open.
                Utils.getMgrService().deleteClassPostings(getToken(), postingsId + "").enqueue(new Done("帖子已删除") {
                    @Override
                    void onDone() {
                        finish();
                    }
                });
            }
        });

        etReply = findViewById(R.id.et_reply);
        xry = findViewById(R.id.cpxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDetails();
            }

            @Override
            public void onLoadMore() {
                // Load-more only stops the spinner, since getDetails already fetches up to 100
                // replies in one page.
                xry.refreshComplete();
            }
        });
        adapter = new CPostingDetailsAdapter(this, mList, type, perId);
        adapter.setOnDeleteItemClickListener(new CPostingDetailsAdapter.OnDeleteItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The reply id is read from mList at the tapped position, so mList must still
                // match the rows the adapter shows.
                Utils.getMgrService().deletePostingsRelay(getToken(), mList.get(position).getId() + "")
                        .enqueue(new Done("回复已删除") {
                            @Override
                            void onDone() {
                                // After a successful delete the whole list reloads through
                                // onRefresh instead of removing the row locally.
                                xry.refresh();
                            }
                        });
            }
        });
        xry.setAdapter(adapter);

        findViewById(R.id.bt_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReply.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if (content.isEmpty()) {
                    ToastUtil.getInstance().show("请输入回复内容");
                    return;
                }
                // The reply carries the current time from Utils and the person id and type as
                // strings, with the type giving 0 for staff or 1 for parent.
                Utils.getMgrService().replyClassPostings(getToken(), postingsId + "", content, Utils.getCurrentTime(),
                        perId, type + "").enqueue(new Done("回复成功") {
                    @Override
                    void onDone() {
                        // The input is cleared only on code 200, so a failed reply keeps the text
                        // for another try.
                        etReply.setText("");
                        xry.refresh();
                    }
                });
            }
        });
        // Starts the first load through the loading listener's onRefresh.
        xry.refresh();
    }

    private String getToken() {
        return getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
    }

    private void getDetails() {
        // Asks for page "0" with a page size of "100", passed as strings.
        Utils.getMgrService().getClassPostingsDetails(getToken(), postingsId + "", "0", "100")
                .enqueue(new Callback<CPostingDetailsBean>() {
                    @Override
                    public void onResponse(Call<CPostingDetailsBean> call, Response<CPostingDetailsBean> response) {
                        if (response.isSuccessful()) {
                            // Code 500 brings up the login-invalid prompt. Any other code with
                            // data replaces the list, and null data shows the server message
                            // instead.
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(CPostingDetailsActivity.this);
                            } else if (response.body().getData() != null) {
                                mList.clear();
                                mList.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance().show(response.body().getMsg());
                            }
                        }
                        // Runs after every handled response, and onFailure does the same, so the
                        // spinner stops whether or not data arrived.
                        xry.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<CPostingDetailsBean> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        xry.refreshComplete();
                    }
                });
    }

    /** 回复、删除的应答：成功时提示并 onDone，登录失效时提示重新登录，否则提示服务器的说明 */
    private abstract class Done implements Callback<Generic> {
        /**
         * Toast text shown when the server answers with code 200.
         */
        private final String okText;

        Done(String okText) {
            this.okText = okText;
        }

        /**
         * Subclasses put their follow-up step here; it runs only on code 200, after the toast.
         */
        abstract void onDone();

        @Override
        public void onResponse(Call<Generic> call, Response<Generic> response) {
            if (response.isSuccessful()) {
                // Unlike getDetails, only code 200 counts as success here. Any code other than 200
                // and 500 shows the server message, and a non-successful HTTP response shows
                // nothing.
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(CPostingDetailsActivity.this);
                } else if (response.body().getCode() == 200) {
                    ToastUtil.getInstance().show(okText);
                    onDone();
                } else {
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }
        }

        @Override
        public void onFailure(Call<Generic> call, Throwable t) {
            Log.e(TAG, "---" + t.toString());
            // A network failure shows a generic toast and leaves the screen unchanged.
            ToastUtil.getInstance().show("网络请求失败!");
        }
    }
}
