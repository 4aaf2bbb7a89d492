/*
 * Lists the logged-in staff member's own make-up requests, in the reverse of the server's order.
 * initview sets up the pull-to-refresh list with an empty adapter and starts a refresh. Each
 * refresh calls getRecoverSignList, which refills mList from the server and binds a new adapter
 * that carries the teacher's name. Load-more fetches nothing and only ends the loading state.
 */
package com.mivevel.edu.func.mywork.attend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.adapter.RecoverSignListAdapter;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfo;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.util.XRecyclerViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件描述:  补签记录
 */
public class RecoverAttendRecordActivity extends AppCompatActivity {

    private static final String TAG = "RecoverAttendRecordActivity";
    private NavigationView navigationView;
    private XRecyclerView listView;
    /**
     * Shared by every adapter and every fetch; it is cleared and refilled in place on each
     * successful reply.
     */
    private List<RecoverSignInfo> mList = new ArrayList<>();
    private RecoverSignListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_attend_record);
        navigationView = (NavigationView) this.findViewById(R.id.nav);
        navigationView.setTitle("补签记录");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                RecoverAttendRecordActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Starts empty, so the first adapter shows no rows until a reply arrives.
        mList.clear();
        listView = (XRecyclerView) findViewById(R.id.recoverRecord);
        initview();
    }

    private void initview() {
        XRecyclerViewTool.initLoadAndMore(this, listView,"拼命加载中...","加载完毕...",false);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getRecoverSignList();
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more only ends the loading spinner.
                listView.refreshComplete();
            }
        });
        // This first adapter gets an empty name; the teacher's name is only passed in once a reply
        // arrives.
        adapter = new RecoverSignListAdapter(this,mList,"", 1);
        listView.setAdapter(adapter);
        // Starts the first refresh, which reaches getRecoverSignList through onRefresh.
        listView.refresh();
    }

    //获取后台数据
    public void getRecoverSignList() {
        TeacherLoginEntity teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        Integer staffId = teacher.getId();
        Integer schoolNo = teacher.getSchoolId();
        // Passed to the adapter that is built when the reply succeeds.
        String teacherName = teacher.getStaffName();
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString(Utils.SP_TOKEN, "");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MgrService service = retrofit.create(MgrService.class);
        // Unlike the leader's review screen, this asks only for requests made under the staff
        // member's own id.
        Call<RecoverSignInfoBean> call = service.getRecoverSignList(token,schoolNo,staffId);
        call.enqueue(new Callback<RecoverSignInfoBean>() {
            @Override
            public void onResponse(Call<RecoverSignInfoBean> call, Response<RecoverSignInfoBean> response) {
                Log.e(TAG, "成功" + response.code());
                if (response.isSuccessful()) {
                    Integer code = response.body().getCode();
                    // A code of 500 is treated as an expired login; a null data field keeps the
                    // rows already shown.
                    if (code == 500) {
                        Utils.displayLoginInvalid(RecoverAttendRecordActivity.this);
                    } else if (response.body().getData() != null) {
                        mList.clear();
                        mList.addAll(response.body().getData());
                        Collections.reverse(mList);//拿到集合，将其反转
                        Log.e(TAG, "+mList.size() =  " + mList.size());
                        if(listView!=null){
                            // A new adapter and layout manager are bound on each successful reply,
                            // both backed by the same mList.
                            adapter = new RecoverSignListAdapter(RecoverAttendRecordActivity.this,mList,teacherName,1);
                            listView.setLayoutManager(new LinearLayoutManager(RecoverAttendRecordActivity.this));
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Runs for every HTTP reply, successful or not, so the refresh header always
                // stops; onFailure does the same.
                listView.refreshComplete();
            }

            @Override
            public void onFailure(Call<RecoverSignInfoBean> call, Throwable t) {
                Log.e(TAG, "网络请求失败" + t.toString());
                listView.refreshComplete();
            }
        });
    }
}
