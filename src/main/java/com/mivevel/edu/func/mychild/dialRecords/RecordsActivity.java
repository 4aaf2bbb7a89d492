/*
 * Shows the child's call records in pages. Refresh sets pageIndex to 1 and empties mList. Both
 * refresh and load-more call getDialRecords, which requests page pageIndex and, on success,
 * appends the rows and advances the counter. Example: after a refresh loads page 1, pageIndex is
 * 2, so the next load-more asks for page 2.
 */
package com.mivevel.edu.func.mychild.dialRecords;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.DialRecord;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.RecordsRoot;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通话记录：小孩在电话亭的通话，分页加载
 */
public class RecordsActivity extends AppCompatActivity {
    private static final String TAG = "RecordsActivity";
    private XRecyclerView xry;
    private RecordsAdapter adapter;
    /**
     * One-based number of the next page to request; it rises only after a page with data.
     */
    private int pageIndex = 1;
    private ArrayList<DialRecord> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        NavigationView navigationView = findViewById(R.id.nav);
        navigationView.setTitle("通话记录");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = findViewById(R.id.xry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", true);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                mList.clear();
                // Notifies right after clearing, so the adapter does not keep showing removed rows
                // while the first page loads.
                adapter.notifyDataSetChanged();
                getDialRecords();
            }

            @Override
            public void onLoadMore() {
                getDialRecords();
            }
        });
        adapter = new RecordsAdapter(this, mList);
        xry.setAdapter(adapter);
        xry.refresh();
    }

    private void getDialRecords() {
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        // Student and school ids and the page number are sent as strings.
        Utils.getMgrService().dialRecords(token, loginEntity.getStudentId() + "", loginEntity.getSchoolId() + "", pageIndex + "")
                .enqueue(new Callback<RecordsRoot>() {
                    @Override
                    public void onResponse(Call<RecordsRoot> call, Response<RecordsRoot> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 500) {
                                Utils.displayLoginInvalid(RecordsActivity.this);
                            } else if (response.body().getCode() != 200) {
                                // For codes other than 200 and 500 the counter stays, so the next
                                // load-more asks for the same page again.
                                ToastUtil.getInstance().show(response.body().getMsg());
                            } else if (response.body().getData() != null) {
                                mList.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                                // Advances only when data is non-null; a 200 reply with null data
                                // keeps the same page number.
                                pageIndex++;
                            }
                        }
                        // Called for every HTTP response, errors included.
                        xry.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<RecordsRoot> call, Throwable t) {
                        Log.e(TAG, "---" + t.toString());
                        xry.refreshComplete();
                    }
                });
    }
}
