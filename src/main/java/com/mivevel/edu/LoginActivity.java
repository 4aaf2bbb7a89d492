/*
 * Logs a parent or a staff member in against the remote service, then loads the school's grade
 * list before opening MainActivity. onCreate restores the saved account, password and role from
 * shared preferences. With the "autoLogin" intent extra it logs in straight away with those
 * values; otherwise it shows the form, and the login button checks the input before choosing
 * parentLogin or teacherLogin. A successful login saves the credentials, token and role, resets
 * the static state in Utils and chains into getAllGrades with the first returned entity's school
 * id. Success there starts MainActivity and finishes this screen; every failure path ends in
 * loginFail, which reveals the form and dismisses the progress dialog held in pd.
 */
package com.mivevel.edu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivevel.edu.databinding.ActivityLoginBinding;
import com.mivevel.edu.model.GradeInfoBean;
import com.mivevel.edu.model.LoginBeank;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.TeacherLoginBeank;
import com.mivevel.edu.my.ChangePasswordActivity;
import com.mivevel.edu.util.ToastUtil;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.PrivacyDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    ActivityLoginBinding binding;
    /**
     * Set once in onCreate from the intent extra and read by both login methods to decide whether
     * a progress dialog is shown.
     */
    private boolean autoLogin;
    /**
     * Created only for a manual login, so it stays null during an auto-login; every dismiss is
     * therefore guarded by a null check.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Fade().setDuration(2000));
            getWindow().setExitTransition(new Fade().setDuration(2000));
        }
        // The form starts hidden so an auto-login never shows it. It becomes visible either in the
        // non-auto branch below or later through loginFail.
        binding.loginLayout.setVisibility(View.INVISIBLE);
        init();
        SharedPreferences sp = getApplicationContext().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        String account = sp.getString(Utils.SP_ACCOUNT, "");
        String password = sp.getString(Utils.SP_PASSWORD, "");

        // Unchecked on every launch, so a manual login needs the box ticked each time, even when
        // credentials were prefilled.
        binding.readCheckBox.setChecked(false);

        if (!TextUtils.isEmpty(account)) {
            binding.edituser.setText(account);
        }

        if (!TextUtils.isEmpty(password)) {
            binding.editpw.setText(password);
        }

        // Only when both saved values are empty, such as on a first launch, is the untitled
        // privacy dialog opened; a null view is passed.
        if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
            displayPrivacyPolicy1(null);
        }

        // A missing role reads as "", which does not equal ROLE_STAFF, so an account with no
        // stored role is treated as a parent.
        boolean staff = Utils.ROLE_STAFF.equals(sp.getString(Utils.SP_ROLE, ""));
        binding.rbStaff.setChecked(staff);
        // The assignment stores the extra in the field and tests it in one step. Auto-login uses
        // the saved values as they are, even if they are empty.
        if (autoLogin = getIntent().getBooleanExtra("autoLogin", false)) {
            if (staff) {
                teacherLogin(account, password);
            } else {
                parentLogin(account, password);
            }
        } else {
            binding.loginLayout.setBackground(getResources().getDrawable(R.drawable.login_background));
            binding.loginLayout.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        binding.btLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order: agreement box first, then a non-empty phone, then a
                // non-empty password. Only the first failing check shows its toast, and nothing is
                // sent until all three pass.
                String phone = binding.edituser.getText().toString().trim();
                String password = binding.editpw.getText().toString().trim();
                if (!binding.readCheckBox.isChecked()) {
                    Toast.makeText(LoginActivity.this, "请先阅读并同意用户协议和隐私政策！", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (binding.rbStaff.isChecked()) {
                    teacherLogin(phone, password);
                } else {
                    parentLogin(phone, password);
                }
            }
        });

        binding.findPasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.readCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shows the agreement text with a title in a PrivacyDialog. The middle-button listener has an
     * empty body, so any closing behaviour is left to PrivacyDialog.
     */
    public void displayPrivacyPolicy(View view) {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.builder().setTitle("用户协议")
                .setContentMsg("《用户协议和法律协议》\n" +
                        "\t\t\t\t本协议为您与本APP管理者之间所订立的契约，具有合同的法律效力，请您仔细阅读。\n" +
                        "\t\t\t\t一、 本协议内容、生效、变更\n" +
                        "\t\t\t\t本协议内容包括协议正文及所有本APP已经发布的或将来可能发布的各类规则。所有规则为本协议不可分割的组成部分，与协议正文具有同等法律效力。如您对协议有任何疑问，应向本APP咨询。您在同意所有协议条款并完成注册程序，才能成为本站的正式用户，您点击“登录”按钮后，本协议即生效，对双方产生约束力。\n" +
                        "\t\t\t\t只要您使用本APP平台服务，则本协议即对您产生约束，届时您不应以未阅读本协议的内容或者未获得本APP对您问询的解答等理由，主张本协议无效，或要求撤销本协议。您确认：本协议条款是处理双方权利义务的契约，始终有效，法律另有强制性规定或双方另有特别约定的，依其规定。 您承诺接受并遵守本协议的约定。如果您不同意本协议的约定，您应立即停止注册程序或停止使用本APP平台服务。本APP有权根据需要不定期地制订、修改本协议及/或各类规则，并在本APP平台公示，不再另行单独通知用户。变更后的协议和规则一经在网站公布，立即生效。如您不同意相关变更，应当立即停止使用本APP平台服务。您继续使用本APP平台服务的，即表明您接受修订后的协议和规则。\n" +
                        "\t\t\t\t二、 注册\n" +
                        "\t\t\t\t注册资格用户须具有法定的相应权利能力和行为能力的自然人、法人或其他组织，能够独立承担法律责任。您完成注册程序或其他本APP平台同意的方式实际使用本平台服务时，即视为您确认自己具备主体资格，能够独立承担法律责任。若因您不具备主体资格，而导致的一切后果，由您及您的监护人自行承担。\n" +
                        "\t\t\t\t注册资料\n" +
                        "\t\t\t\t用户应自行诚信向本站提供注册资料，用户同意其提供的注册资料真实、准确、完整、合法有效，用户注册资料如有变动的，应及时更新其注册资料。如果用户提供的注册资料不合法、不真实、不准确、不详尽的，用户需承担因此引起的相应责任及后果，并且本APP保留终止用户使用本平台各项服务的权利。\n" +
                        "\t\t\t\t用户在本站进行浏览等活动时，涉及用户真实姓名/名称、通信地址、联系电话、电子邮箱等隐私信息的，本站将予以严格保密，除非得到用户的授权或法律另有规定，本站不会向外界披露用户隐私信息。\n" +
                        "\t\t\t\t账户\n" +
                        "\t\t\t\t您注册成功后，即成为本APP平台的会员，将持有本APP平台唯一编号的账户信息，您可以根据本站规定改变您的密码。\n" +
                        "\t\t\t\t您设置的姓名为真实姓名，不得侵犯或涉嫌侵犯他人合法权益。否则，本APP有权终止向您提供服务，注销您的账户。账户注销后，相应的会员名将开放给任意用户注册登记使用。\n" +
                        "\t\t\t\t您应谨慎合理的保存、使用您的会员名和密码，应对通过您的会员名和密码实施的行为负责。除非有法律规定或司法裁定，且征得本APP的同意，否则，会员名和密码不得以任何方式转让、赠与或继承（与账户相关的财产权益除外）。\n" +
                        "\t\t\t\t用户不得将在本站注册获得的账户借给他人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。\n" +
                        "\t\t\t\t如果发现任何非法使用等可能危及您的账户安全的情形时，您应当立即以有效方式通知本APP要求暂停相关服务，并向公安机关报案。您理解本APP对您的请求采取行动需要合理时间，本APP对在采取行动前已经产生的后果（包括但不限于您的任何损失）不承担任何责任。\n" +
                        "\t\t\t\t用户信息的合理使用\n" +
                        "\t\t\t\t您同意本APP平台拥有通过邮件、短信电话等形式，向在本站注册用户发送信息等告知信息的权利。\n" +
                        "\t\t\t\t您了解并同意，本APP有权应国家司法、行政等主管部门的要求，向其提供您在本APP平台填写的注册信息和交易记录等必要信息。")
                .setMiddleBtn(new PrivacyDialog.OnMiddleListener() {
                    @Override
                    public void onMiddle(View v) {
                    }
                }).show();

    }

    /**
     * Same dialog, but neither title nor content is set, so the builder's own content is shown.
     */
    public void displayPrivacyPolicy1(View view) {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.builder()
                .setMiddleBtn(new PrivacyDialog.OnMiddleListener() {
                    @Override
                    public void onMiddle(View v) {
                    }
                }).show();

    }

    /**
     * 家长登录
     *
     * @param phone
     * @param pwd
     */
    private void parentLogin(String phone, String pwd) {
        // The first login step. A non-2xx status, a code other than 200, or an empty entity list
        // each end in loginFail; only a non-empty list continues to getAllGrades.
        if(!autoLogin) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.Is_landing));
            pd.show();
        }
        Utils.getMgrService().parentLogin(phone, pwd).enqueue(new Callback<LoginBeank>() {
            @Override
            public void onResponse(Call<LoginBeank> call, final Response<LoginBeank> response) {
                Log.e(TAG, "成功" + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        Log.e(TAG, "TOken received");
                        SharedPreferences sp = getApplicationContext().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Each put is followed by its own apply, so every value is written
                        // asynchronously on its own. The credentials and token are already saved
                        // before the entity list is checked.
                        editor.putString(Utils.SP_ACCOUNT, phone).apply();
                        editor.putString(Utils.SP_PASSWORD, pwd).apply();
                        editor.putString(Utils.SP_TOKEN, response.body().getData().getToken()).apply();
                        editor.putString(Utils.SP_ROLE, Utils.ROLE_PARENT).apply();
                        // USER_NUM is reset to 0 so the first entity is the one used. gradeList is
                        // cleared so getAllGrades fills it afresh instead of appending to a
                        // previous login's grades.
                        Utils.USER_NUM = 0;
                        Utils.gradeList.clear();
                        // This clears the previous list object before the reference is replaced by
                        // the response's list.
                        Utils.loginEntities.clear();
                        Utils.loginEntities = response.body().getData().getList();
                        // An empty list means the account exists but has no school record, so
                        // login stops here with the form shown again.
                        if(Utils.loginEntities.size()>0) {
                            LoginEntity entity = Utils.loginEntities.get(Utils.USER_NUM);
                            getAllGrades(entity.getSchoolId());
                        }else{
                            loginFail();
                            Toast.makeText(LoginActivity.this, "您还没有在学校登记注册家长信息！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        loginFail();
                    }
                }else{
                    loginFail();
                }
            }

            @Override
            public void onFailure(Call<LoginBeank> call, Throwable t) {
                // Transport errors such as a timeout or no connection land here, show a generic
                // busy message, and restore the form.
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                loginFail();
            }
        });


    }
    /**
     * 教职工登录
     */
    private void teacherLogin(final String phone, final String pwd) {
        // The same dialog rule as parentLogin: no dialog during an auto-login.
        if (!autoLogin) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.Is_landing));
            pd.show();
        }
        Utils.getMgrService().teacherLogin(phone, pwd).enqueue(new Callback<TeacherLoginBeank>() {
            @Override
            public void onResponse(Call<TeacherLoginBeank> call, Response<TeacherLoginBeank> response) {
                Log.e(TAG, "teacherLogin " + response.raw().toString());
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // A single editor collects all four values, which are committed together
                        // by the one apply on the role line.
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).edit();
                        editor.putString(Utils.SP_ACCOUNT, phone);
                        editor.putString(Utils.SP_PASSWORD, pwd);
                        editor.putString(Utils.SP_TOKEN, response.body().getData().getToken());
                        editor.putString(Utils.SP_ROLE, Utils.ROLE_STAFF).apply();
                        Utils.USER_NUM = 0;
                        Utils.gradeList.clear();
                        // The field is replaced outright rather than cleared first. USER_NUM was
                        // just set to 0, so index 0 is read below.
                        Utils.tLoginEntities = response.body().getData().getList();
                        if (Utils.tLoginEntities.size() > 0) {
                            // The school id is turned into a String by concatenation, because
                            // getAllGrades takes a String for both roles.
                            getAllGrades("" + Utils.tLoginEntities.get(Utils.USER_NUM).getSchoolId());
                        } else {
                            loginFail();
                            Toast.makeText(LoginActivity.this, "您还没有在学校登记注册教职工信息！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        loginFail();
                    }
                } else {
                    loginFail();
                }
            }

            @Override
            public void onFailure(Call<TeacherLoginBeank> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                loginFail();
            }
        });
    }

    /**
     * Second step shared by both logins; it fetches the grades for the chosen school. A missing
     * response data list still counts as success, with gradeList left empty.
     */
    private void getAllGrades(String schoolId){
        Utils.getMgrService().getAllGrades(schoolId).enqueue(new Callback<GradeInfoBean>() {
            @Override
            public void onResponse(Call<GradeInfoBean> call, Response<GradeInfoBean> response) {
                if(response.isSuccessful()){
                    if (response.body().getCode() == 200) {
                        if(response.body().getData()!=null){
                            Utils.gradeList.addAll(response.body().getData());
                        }

                        // MainActivity is started only after gradeList is filled, so it can read
                        // the grades from Utils on start.
                        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        // pd is null when the login was automatic, so the guard is needed.
                        if(pd!=null){
                            pd.dismiss();
                        }
                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();
                    } else{
                        loginFail();
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    loginFail();
                }

            }

            @Override
            public void onFailure(Call<GradeInfoBean> call, Throwable t) {
                ToastUtil.getInstance().show("网络繁忙，请稍后再试");
                loginFail();
            }
        });
    }

    /**
     * The common failure exit. It sets the background and shows the form, which for an auto-login
     * is the first time the form appears, then dismisses the dialog if one was created.
     */
    private void loginFail() {
        binding.loginLayout.setBackground(getResources().getDrawable(R.drawable.login_background));
        binding.loginLayout.setVisibility(View.VISIBLE);
        if (pd != null) {
            pd.dismiss();
        }
    }
}
