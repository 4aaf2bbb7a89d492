/*
 * Lists the meal packages offered to the logged-in student and starts a WeChat payment for the one
 * tapped. onCreate sets up navigation and an XRecyclerView whose refresh and load-more callbacks
 * only stop the indicator. PostSetmeal then fetches the packages, keeps only the bought one if
 * there is one and otherwise all of them, and writes the vip state onto the login entry. Tapping a
 * row's buy area calls getDetailsOfOrder, which shows a progress dialog and asks the server for an
 * order. When the status is "200", it builds a PayReq from the returned fields and hands it to the
 * open SDK.
 */
package com.mivevel.edu.func.mychild.pay;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityTelephoneBoothBinding;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.PayBean;
import com.mivevel.edu.model.Setmeal;
import com.mivevel.edu.model.SetmealBean;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 电话亭
 */

public class TelephoneBoothActivity extends AppCompatActivity {
    private static final String TAG = "TelephoneBoothActivity";
    private ActivityTelephoneBoothBinding binding;
    private NavigationView navigationView;
    /**
     * Progress dialog for the order request; a new one is made on each tap and dismissed in either
     * callback.
     */
    private ProgressDialog pd;

    private MealListAdapter adapter;

    private XRecyclerView xry;
    /**
     * Rows shown by the adapter; PostSetmeal clears and refills it, and the tap handler indexes it
     * by position.
     */
    private List<Setmeal> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_booth);
        // The views looked up below come from this binding's root, which becomes the content view.
        binding = ActivityTelephoneBoothBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigationView = super.findViewById(R.id.nav);

        navigationView.setTitle("优惠套餐");
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = (XRecyclerView) findViewById(R.id.tbxry);
        // Pulling to refresh does not reload the packages; they load once, from the PostSetmeal
        // call in onCreate.
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xry.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });

        // The initial adapter over the empty mList lets the list show before data arrives;
        // PostSetmeal swaps in a new adapter.
        adapter = new MealListAdapter(TelephoneBoothActivity.this, mList);
        xry.setAdapter(adapter);
        xry.refresh();
        PostSetmeal();


    }


    private void PostSetmeal() {
        // The login entry at Utils.USER_NUM supplies the ids and also receives the vip state; it
        // is final so the callbacks can reach it.
        final LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);
        final  SharedPreferences token = getSharedPreferences("login", MODE_PRIVATE);
        final  String str_token=token.getString(Utils.SP_TOKEN,"");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        // Sends the token and the school, student and class ids; the callbacks run on the main
        // thread, so mList and the views are changed directly.
        request.getMealDetails1 (str_token,entity.getSchoolId(), entity.getStudentId(), entity.getClassId())
                .enqueue(new Callback<SetmealBean>() {
                    @Override
                    public void onResponse(Call<SetmealBean> call, Response<SetmealBean> response) {
                        // Logs the body code, or null when the body is absent.
                        Log.e(TAG, "---" + (response.body() != null ? response.body().getCode() : null));
                        if (response.isSuccessful()) {
                            // A code of 500 shows the login-invalid prompt and leaves mList
                            // untouched.
                            if(Integer.valueOf(response.body().getCode()).intValue() == 500)
                            {
                                Utils.displayLoginInvalid(TelephoneBoothActivity.this);
                            }
                            else
                                {
                                    List<Setmeal> mealList = response.body().getData();
                                    Log.e(TAG, "mealList.size() = " + mealList.size());
                                    //保存用户会员状态
                                    entity.setIsvip(0);

                                    // Cleared before refilling so that repeated loads do not
                                    // duplicate rows; the entity's isvip is reset to 0 just above
                                    // for the same reason.
                                    mList.clear();
                                    boolean isHasJoin = false;
                                    // The first package whose isvip equals its meal type counts as
                                    // bought, e.g. data [type 1 isvip 0, type 2 isvip 2, type 3
                                    // isvip 0] keeps only the type 2 package and sets the entity's
                                    // isvip to 2.
                                    for (int i = 0; i < mealList.size(); i++)
                                    {
                                        Setmeal setmeal = mealList.get(i);
                                        //用户已经购买套餐
                                        if (setmeal.getIsvip() == setmeal.getMealType())
                                        {
                                            //保存用户已购买的会员状态
                                            isHasJoin = true;
                                            entity.setIsvip(setmeal.getIsvip());
                                            mList.add(mealList.get(i));
                                            break;
                                        }
                                    }
                                    //用户未购买任何套餐，则将所有套餐展示给用户
                                    if (!isHasJoin)
                                        {
                                            for (int i = 0; i < mealList.size(); i++)
                                            {
                                                Setmeal setmeal = mealList.get(i);
                                                mList.add(setmeal);
                                            }
                                        }

                                    if (xry != null)
                                    {
                                        // A new adapter sharing mList replaces the one from
                                        // onCreate so that it carries the click handler.
                                        adapter = new MealListAdapter(TelephoneBoothActivity.this, mList);
                                        xry.setLayoutManager(new LinearLayoutManager(TelephoneBoothActivity.this));
                                        adapter.setOnItemClickListener(new MealListAdapter.OnItemClickListener() {
                                            @Override
                                            public void setOnItemClickListener(int position) {
                                                Setmeal dataBean = mList.get(position);
                                                // The meal type and amount are sent as their string
                                                // forms, built by concatenation.
                                                getDetailsOfOrder(entity, dataBean.getMealType()+ "", dataBean.getValidTime(), dataBean.getAmount() + "");
                                            }
                                        });
                                        xry.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                        }

                        // Runs after any HTTP status, so the indicator stops on error replies too.
                        xry.refreshComplete();

                    }

                    @Override
                    public void onFailure(Call<SetmealBean> call, Throwable t) {
                        Log.e("获取成功", "---" + t.toString());
                        xry.refreshComplete();
                    }
                });
    }

    private void getDetailsOfOrder(LoginEntity entity, String mealType, String validTime, String amount) {
        final  SharedPreferences token = getSharedPreferences("login", MODE_PRIVATE);
        final  String str_token=token.getString(Utils.SP_TOKEN,"");
        // A new dialog is made for each tap; the field keeps only the latest one, which the
        // callbacks dismiss.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.Is_the_sendreq));

        pd.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MgrService.URL.APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MgrService request = retrofit.create(MgrService.class);
        // Sends the token, the school, student and parent ids, a fixed "2", and the chosen meal
        // type, validity and amount.
        request.getDetailsOfOrder(str_token,entity.getSchoolId(), entity.getStudentId(), entity.getParentId(), "2", mealType, validTime, amount).enqueue(new Callback<PayBean>() {
            @Override
            public void onResponse(Call<PayBean> call, Response<PayBean> response) {
                // Dismissed first, so the dialog closes on every response, whatever its status.
                if (pd!=null ){
                    pd.dismiss();
                }
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    // Only status "200" starts a payment; any other status shows the server's
                    // message in a toast.
                    if (status.equals("200")) {
                        Log.e("支付", "成功" + response.body().getData().getTimestamp());
                        Log.e("支付", "成功" + response.body().getData().getAppid());
                        // The app id comes from the response and is registered with the SDK before
                        // the request is sent.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(TelephoneBoothActivity.this,
                                response.body().getData().getAppid(), false);
                        // 将该app注册到微信
                        msgApi.registerApp(response.body().getData().getAppid());

                        PayReq request = new PayReq();

                        //微信支付
                        request.appId = response.body().getData().getAppid();
                        request.partnerId = response.body().getData().getPartnerid();
                        request.prepayId = response.body().getData().getPrepayid();
                        request.nonceStr = response.body().getData().getNoncestr();
                        request.timeStamp = response.body().getData().getTimestamp();
                        // The package value is the constant "Sign=WXPay"; the other six fields are
                        // copied from the response data.
                        request.packageValue = "Sign=WXPay";
                        request.sign = response.body().getData().getSign();

                        // sendReq hands the prepared request to the WeChat client; this callback
                        // does not wait for the payment outcome.
                        msgApi.sendReq(request);
                    }else{
                        Toast.makeText(TelephoneBoothActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A non-success HTTP reply gets the same network-failure toast as a transport
                    // error.
                    Toast.makeText(TelephoneBoothActivity.this,"网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PayBean> call, Throwable t) {
                Toast.makeText(TelephoneBoothActivity.this,"网络请求失败", Toast.LENGTH_SHORT).show();

                if (pd!=null ){
                    pd.dismiss();
                }

            }
        });
    }
}
