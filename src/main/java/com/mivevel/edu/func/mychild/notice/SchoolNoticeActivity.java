/*
 * Shows the school's notices for the logged-in child in a pull-to-refresh list, and opens a
 * notice's details when it is tapped. onCreate sets up the navigation bar and an XRecyclerView.
 * The list's refresh listener clears mList, resets pageIndex and calls getSchoolNotices, and the
 * closing xry.refresh() starts that first load. getSchoolNotices reads the current login entry and
 * the saved token, and sends one Retrofit request. On a reply it appends the notices to the shared
 * mList and rebuilds the adapter with a click handler. Each callback ends with refreshComplete, so
 * the loading indicator stops.
 */
package com.mivevel.edu.func.mychild.notice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.NoticeData;
import com.mivevel.edu.model.NoticeDataRootBean;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 学校通知
 */

public class SchoolNoticeActivity extends AppCompatActivity {
    private static final String TAG = "SchoolNoticeActivity";
    NavigationView navigationView;
    private XRecyclerView xry;
    private NoticeListAdapter adapter;
    /**
     * Page number sent to the server; reset to 0 on refresh and raised by one after each response
     * that carries data.
     */
    private int pageIndex = 0;
    /**
     * Backing list shared by every adapter created here, so clearing or appending to it changes
     * the rows once the adapter is notified.
     */
    private ArrayList<NoticeData> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_school_notice);
        navigationView = super.findViewById(R.id.nav);
        navigationView.setTitle("学校通知");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = (XRecyclerView) findViewById(R.id.tsxry);
        // Applies the shared refresh and load-more styling with the two status texts before the
        // listener and adapter are attached.
        XRecyclerViewTool.initLoadAndMore(this, xry,"拼命为小主加载ing","加载完毕....",false);

        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the first page is asked for; notifying before the
                // fetch clears the old rows from the screen while loading.
                pageIndex = 0;
                mList.clear();
                adapter.notifyDataSetChanged();
                getSchoolNotices();
            }

            @Override
            public void onLoadMore() {
                // Load more does not fetch anything; it only stops the indicator.
                xry.refreshComplete();
            }
        });


        // Created before xry.refresh() below, since the refresh listener notifies this adapter.
        adapter = new NoticeListAdapter(this, mList,2,1,"");
        xry.setAdapter(adapter);
        xry.refresh();
    }

    private void getSchoolNotices() {
        // The account is picked by Utils.USER_NUM; the token comes from the "login" preferences,
        // with an empty string when it is absent.
        LoginEntity loginEntity = Utils.loginEntities.get(Utils.USER_NUM);
        final  SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        final  String str_token=sp.getString(Utils.SP_TOKEN,"");


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        Log.e(TAG, "---" + loginEntity.getSchoolId());
        Log.e(TAG, "---" + loginEntity.getId());
        Log.e(TAG, "---" + loginEntity.getClassId());
        // Sends the token, the school id as a string, an empty string, the page index and the
        // fixed "100"; Retrofit delivers these callbacks on the main thread on Android, so views
        // are touched directly.
        request.getSchoolNoticeList(str_token,loginEntity.getSchoolId() + "",
                "", pageIndex + "", "100").enqueue(new Callback<NoticeDataRootBean>() {
            @Override
            public void onResponse(Call<NoticeDataRootBean> call, Response<NoticeDataRootBean> response) {
                if (response.isSuccessful()) {

                    // A body code of 500 shows the login-invalid prompt and adds no rows.
                    if(response.body().getCode() == 500)
                    {
                        Utils.displayLoginInvalid(SchoolNoticeActivity.this);
                    }
                    else{
                        if (response.body().getData() != null) {
                        mList.addAll(response.body().getData());
                        Log.e(TAG, "+mList.size() =  " + mList.size());

                        if (xry != null) {
                            // A fresh adapter over the same mList replaces the one from onCreate
                            // so that the click handler below can be attached.
                            adapter = new NoticeListAdapter(SchoolNoticeActivity.this, mList,2,1,"");
                            xry.setLayoutManager(new LinearLayoutManager(SchoolNoticeActivity.this));
                            adapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
                                @Override
                                public void setOnItemClickListener(int position) {
                                    // Position indexes mList directly; the notice goes to the
                                    // details screen with isParent true and isClass false.
                                    NoticeData dataBean = mList.get(position);
                                    Intent intent = new Intent(SchoolNoticeActivity.this, NoticeDetailsActivity.class);
                                    intent.putExtra("dataBean", dataBean);
                                    intent.putExtra("isParent", true);
                                    intent.putExtra("isClass", false);
                                    startActivity(intent);
                                }
                            });
                            xry.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        // Only a response with non-null data advances the page.
                        pageIndex++;
                    }
                    }

                }

                // Runs for any HTTP status, so the indicator stops even on error replies.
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
