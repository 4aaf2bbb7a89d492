/*
 * Shows a paged conversation in a RecyclerView, loading older pages from a service call and
 * sending new text messages. Subclasses can change the conversation by overriding initIds, title,
 * mySendType, pageCall and sendCall. onCreate calls initIds and reads the token before the first
 * page request. Each page received goes to the front of mList, and pull-to-refresh fetches the
 * next older page rather than reloading. A sent message is appended locally only after the server
 * answers 200, stamped with the client's current time.
 */
package com.mivevel.edu.func.mychild.leaveMsg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.databinding.ActivityTLeavemsgBinding;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.LeaveMsg;
import com.mivevel.edu.model.LeaveMsgsBean;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 互动留言：家长与孩子（电话亭）的留言，最新的在最下面，下拉加载更早的留言，发送文字留言
 */
public class ChatActivity extends AppCompatActivity {
    private static final String TAG = "ChatActivity";
    private ActivityTLeavemsgBinding binding;
    private LeaveMsgAdapter adapter;
    /**
     * Shared by reference with the adapter. Index 0 is the top of the chat, and new sends are
     * appended at the end.
     */
    private ArrayList<LeaveMsg> mList = new ArrayList<>();
    /**
     * The next page number to request. It advances only after a non-empty page arrives, so a
     * failed, erroneous or empty reply leaves the next request on the same page.
     */
    private int pageIndex = 0;
    private LoginEntity loginEntity;
    /**
     * Protected so subclass call builders can read it. It is filled from the "login" preferences,
     * or an empty string when absent.
     */
    protected String str_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTLeavemsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initIds();
        str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");

        binding.nav.setTitle(title());
        binding.nav.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        binding.rvChatList.setLayoutManager(new LinearLayoutManager(this));
        // mySendType decides which messages the adapter puts on the right.
        adapter = new LeaveMsgAdapter(this, mList, mySendType());
        binding.rvChatList.setAdapter(adapter);
        binding.swipeChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLeaveMsgs();
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables sending only for non-blank text, so whitespace-only input keeps the
                // button off.
                binding.btnSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLeaveMsg();
            }
        });
        // Runs the first request with pageIndex 0, after initIds and the token are set.
        getLeaveMsgs();
    }

    /** 取对话双方的 id，在取第一页之前调用 */
    protected void initIds() {
        // Overrides must set whatever their own pageCall and sendCall read, because onCreate calls
        // this before any request.
        loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
    }

    protected String title() {
        return "互动留言";
    }

    /** 自己发的留言的 sendType（决定显示在哪一边） */
    protected int mySendType() {
        return 0;
    }

    protected Call<? extends LeaveMsgsBean> pageCall(String page) {
        return Utils.getMgrService().leaveMsgs(str_token, loginEntity.getStudentId(), loginEntity.getParentId(),
                loginEntity.getSchoolId(), page);
    }

    protected Call<Generic> sendCall(String text) {
        return Utils.getMgrService().sendLeaveMsg(str_token, loginEntity.getStudentId(), loginEntity.getSchoolId(),
                loginEntity.getParentId(), "0", "0", text);
    }

    /** 取下一页（更早的）留言，插到列表最前面 */
    private void getLeaveMsgs() {
        // pageIndex is sent as text, starting with "0".
        showPage(pageCall(pageIndex + ""));
    }

    /**
     * Generic so that subclass calls returning any LeaveMsgsBean subtype share this handling.
     */
    private <T extends LeaveMsgsBean> void showPage(Call<T> page) {
        page.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Stops the spinner before any early return.
                binding.swipeChat.setRefreshing(false);
                if (!response.isSuccessful()) {
                    return;
                }
                // Code 500 goes to Utils.displayLoginInvalid and leaves the list untouched.
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(ChatActivity.this);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    if (response.body().getData().isEmpty()) {
                        // An empty first page stays silent, while an empty later page shows a
                        // toast. In both cases pageIndex does not move.
                        if (pageIndex > 0) {
                            ToastUtil.getInstance().show("没有更早的留言了");
                        }
                        return;
                    }
                    // Inserting each item at 0 reverses the page: a page [A, B, C] ends up as C,
                    // B, A ahead of the existing messages.
                    for (LeaveMsg leaveMsg : response.body().getData()) {
                        mList.add(0, leaveMsg);
                    }
                    adapter.notifyDataSetChanged();
                    // Only the first page scrolls to the last item; later pages do not scroll.
                    if (pageIndex == 0) {
                        binding.rvChatList.scrollToPosition(mList.size() - 1);
                    }
                    pageIndex++;
                } else {
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                binding.swipeChat.setRefreshing(false);
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }

    /**
     * Does nothing but show a toast when the trimmed text is empty, which can happen if the method
     * runs while the button is still enabled.
     */
    private void sendLeaveMsg() {
        final String text = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.getInstance().show("留言内容不能为空");
            return;
        }
        // Disabled while the request is in flight, so a second tap cannot send the same text
        // twice.
        binding.btnSend.setEnabled(false);
        sendCall(text).enqueue(new Callback<Generic>() {
            @Override
            public void onResponse(Call<Generic> call, Response<Generic> response) {
                // Re-enables from the field's current content, which the user may have edited
                // while waiting.
                binding.btnSend.setEnabled(binding.etContent.getText().toString().trim().length() > 0);
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getCode() == 500) {
                    Utils.displayLoginInvalid(ChatActivity.this);
                } else if (response.body().getCode() == 200) {
                    // Builds a local echo: the own sendType, msgType 0 for text, duration 0, and
                    // the client time in place of a server timestamp.
                    LeaveMsg leaveMsg = new LeaveMsg();
                    leaveMsg.setSendType(mySendType());
                    leaveMsg.setMsgType(0);
                    leaveMsg.setMsg(text);
                    leaveMsg.setDuration(0);
                    leaveMsg.setDateTime(Utils.getCurrentTime());
                    mList.add(leaveMsg);
                    adapter.notifyItemInserted(mList.size() - 1);
                    binding.rvChatList.scrollToPosition(mList.size() - 1);
                    // Clearing the field triggers the TextWatcher, which disables the button
                    // again.
                    binding.etContent.setText("");
                } else {
                    ToastUtil.getInstance().show(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Generic> call, Throwable t) {
                Log.e(TAG, "---" + t.toString());
                // On failure the button is re-enabled and the text stays in the field for a retry.
                binding.btnSend.setEnabled(true);
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
            }
        });
    }
}
