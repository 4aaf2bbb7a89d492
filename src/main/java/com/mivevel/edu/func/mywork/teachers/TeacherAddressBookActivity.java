/*
 * Shows the school's staff phone book in a pull-to-refresh list, lets the user filter it by name,
 * and lets them dial a chosen entry. A refresh clears both lists and calls getStaffs. Its callback
 * fills mList with the full result and nList with the same entries, then rebuilds the adapter over
 * nList. The search listener rebuilds nList from mList on every edit or submit, so mList stays the
 * unfiltered source. Tapping an entry's dial control asks for confirmation in a dialog, then hands
 * the number to callPhone, which only opens the dialer.
 */
package com.mivevel.edu.func.mywork.teachers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.adapter.StaffInfoAdapter;
import com.mivevel.edu.model.teacher.StaffInfo;
import com.mivevel.edu.model.teacher.StaffInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;
import com.mivevel.edu.widget.CommonDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 教师通讯录
 */
public class TeacherAddressBookActivity extends AppCompatActivity {
    private static final String TAG = "TeacherAddressBookActivity";
    private SearchView svSearch;
    private XRecyclerView xry;
    private NavigationView navigationView;

    private StaffInfoAdapter adapter;
    /**
     * Full staff list from the last load; the search filters read from it but never change it.
     */
    private ArrayList<StaffInfo> mList = new ArrayList<>();//数据集合
    /**
     * Entries the adapter currently shows: a copy of mList after loading, or the subset matching
     * the search text.
     */
    private ArrayList<StaffInfo> nList = new ArrayList<>();//数据集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_address_book);
        navigationView=(NavigationView)super.findViewById(R.id.nav);
        navigationView.setTitle("教师通讯录");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        xry = findViewById(R.id.sxry);
        // Sets up the list's pull-refresh and load-more indicators with these status texts.
        XRecyclerViewTool.initLoadAndMore(this,xry,"拼命为小主加载ing","加载完毕....",false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both lists are emptied before reloading because getStaffs appends to them;
                // without this, each refresh would duplicate every entry.
                mList.clear();
                nList.clear();
                adapter.notifyDataSetChanged();
                getStaffs();
            }
            @Override
            public void onLoadMore() {
                // All staff arrive in one request, so loading more has nothing to fetch and just
                // ends the indicator.
                xry.refreshComplete();
            }
        });
        // The logged-in teacher is looked up by Utils.USER_NUM, and its school id is passed to the
        // adapter.
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        adapter = new StaffInfoAdapter(this, nList, teacherLoginEntity.getSchoolId());
        adapter.setDialOnItemClickListener(new StaffInfoAdapter.OnDialItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                final StaffInfo dataBean = mList.get(position);
                new CommonDialog(TeacherAddressBookActivity.this).builder().setTitle("提示").setContentMsg("确认呼叫 " + dataBean.getStaffName()).setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        callPhone(dataBean.getPhoneNumber());
                    }
                }).setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                    @Override
                    public void onNegative(View view) {
                    }
                }).show();
            }
        });
        xry.setAdapter(adapter);
        // Triggers onRefresh from code, which performs the first load through getStaffs.
        xry.refresh();

        svSearch = findViewById(R.id.searchView);
        // Expands the search view at once, so the input field is open without tapping the icon.
        svSearch.onActionViewExpanded();
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.e(TAG, "+query =  " + query);
                nList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    StaffInfo staffInfo = mList.get(i);
                    // Case-sensitive substring match on the staff name: a query of "Li" keeps "Li
                    // Ming" but not "li ming".
                    if (staffInfo.getStaffName().indexOf(query) >= 0 ) {
                        nList.add(staffInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG, "+newText =  " + newText);
                // Same filter as on submit, run on every edit so the list narrows while typing.
                nList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    StaffInfo staffInfo = mList.get(i);
                    if (staffInfo.getStaffName().indexOf(newText) >= 0) {
                        nList.add(staffInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }
    /**
     * Fetches the school's staff list asynchronously; results are appended to mList and nList, so
     * callers clear both first, as onRefresh does.
     */
    private void getStaffs() {
        //全校老师网络公用电话本
        TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
        SharedPreferences sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Session token saved in the "login" preferences, falling back to the default when none is
        // stored.
        String Token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService mgrService = retrofit.create(MgrService.class);
        // Asks for the staff of the teacher's school, with the second argument left null.
        Call<StaffInfoBean> call = mgrService.getStaffs(Token,null,teacherLoginEntity.getSchoolId()+"");
        call.enqueue(new Callback<StaffInfoBean>() {
            /**
             * 教师/部门 电话册
             */
            @Override
            public void onResponse(Call<StaffInfoBean> call, Response<StaffInfoBean> response) {
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // A body code of 500 is treated as an expired login and routed to
                    // Utils.displayLoginInvalid instead of showing data.
                    if (code == 500) {
                        Utils.displayLoginInvalid(TeacherAddressBookActivity.this);
                    }else {
                        if(response.body().getData()!=null){
                            // The same data goes into both lists, so the unfiltered and shown
                            // lists start equal.
                            mList.addAll(response.body().getData());
                            nList.addAll(response.body().getData());
                            Log.e(TAG, "+mList.size() =  " + mList.size());
                            if(adapter!=null){
                                TeacherLoginEntity teacherLoginEntity = Utils.tLoginEntities.get(Utils.USER_NUM);
                                // A fresh adapter and layout manager replace the earlier ones. The
                                // field is reassigned, so the search listener notifies this new
                                // adapter. Its dial listener reads from nList, the list this
                                // adapter displays.
                                adapter = new StaffInfoAdapter(TeacherAddressBookActivity.this, nList, teacherLoginEntity.getSchoolId());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(TeacherAddressBookActivity.this);
                                xry.setLayoutManager(layoutManager);
                                adapter.setDialOnItemClickListener(new StaffInfoAdapter.OnDialItemClickListener() {
                                    @Override
                                    public void setOnItemClickListener(int position) {
                                        final StaffInfo dataBean = nList.get(position);
                                        new CommonDialog(TeacherAddressBookActivity.this).builder().setTitle("提示").setContentMsg("确认呼叫 " + dataBean.getStaffName()).setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                                            @Override
                                            public void onPositive(View view) {
                                                callPhone(dataBean.getPhoneNumber());
                                            }
                                        }).setNegativeBtn("取消", new CommonDialog.OnNegativeListener() {
                                            @Override
                                            public void onNegative(View view) {
                                            }
                                        }).show();
                                    }
                                });
                                xry.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Ends the refresh indicator whatever the outcome, including non-2xx responses and
                // the expired-login case.
                xry.refreshComplete();
            }
            @Override
            public void onFailure(Call<StaffInfoBean> call, Throwable t) {
                // On network failure, the lists stay as onRefresh cleared them and only the
                // indicator stops.
                xry.refreshComplete();
            }
        });
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
