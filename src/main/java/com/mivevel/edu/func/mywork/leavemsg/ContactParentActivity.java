/*
 * Walks a three-level contact drill-down in one RecyclerView: classes, then a class's students,
 * then a student's parents. currentClass and currentStudent hold the level: with both null it
 * lists classes, with only a class it lists students, and with both set it lists parents. A tapped
 * row sets the next field and refreshes, and the refresh calls getContacts, which picks the
 * request and title from those fields. All three replies go through showContacts. Back clears the
 * deepest field and refreshes, down to the level the screen started at, and a tapped parent opens
 * the dialer.
 */
package com.mivevel.edu.func.mywork.leavemsg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.model.ChildParentsRootBean;
import com.mivevel.edu.model.ParentInfo;
import com.mivevel.edu.model.teacher.ClassDataBean;
import com.mivevel.edu.model.teacher.StudentInfo;
import com.mivevel.edu.model.teacher.StudentInfoBean;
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
 * 联系家长：本班的学生，点击学生列出其家长，点击家长把号码交给拨号界面。
 * 家长通讯录（SchoolParentActivity）从老师的任课班级开始，其余相同。
 */
public class ContactParentActivity extends AppCompatActivity {
    private static final String TAG = "ContactParentActivity";
    private NavigationView navigationView;
    private XRecyclerView xry;
    private ContactListAdapter adapter;
    /**
     * Shared with ContactListAdapter and refilled at each level, so it holds one level's row type
     * at a time.
     */
    private ArrayList<Object> mList = new ArrayList<>();
    private TeacherLoginEntity teacher;
    /**
     * Read once at creation from the 'login' preferences, and empty if no token is stored.
     */
    private String str_token;
    //当前的班级（为空时列出班级）和学生（为空时列出班级的学生）
    private TeacherClassInfo currentClass;
    private StudentInfo currentStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_parent);
        // Fixed to the logged-in teacher for the life of the screen.
        teacher = Utils.tLoginEntities.get(Utils.USER_NUM);
        str_token = getSharedPreferences("login", MODE_PRIVATE).getString(Utils.SP_TOKEN, "");
        navigationView = findViewById(R.id.nav);
        navigationView.setClickCallback(new NavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });

        xry = findViewById(R.id.cxry);
        XRecyclerViewTool.initLoadAndMore(this, xry, "拼命为小主加载ing", "加载完毕....", false);
        xry.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getContacts();
            }

            @Override
            public void onLoadMore() {
                xry.refreshComplete();
            }
        });
        adapter = new ContactListAdapter(this, mList);
        adapter.setOnItemClickListener(new ContactListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The row's type decides the action, and the next refresh sees the changed field
                // through getContacts.
                Object item = mList.get(position);
                if (item instanceof TeacherClassInfo) {
                    currentClass = (TeacherClassInfo) item;
                    xry.refresh();
                } else if (item instanceof StudentInfo) {
                    currentStudent = (StudentInfo) item;
                    xry.refresh();
                } else {
                    callPhone(((ParentInfo) item).getPhoneNumber());
                }
            }
        });
        xry.setAdapter(adapter);
        // This is set before the first refresh. A head teacher, or a teacher with teaching
        // classes, starts at the student level, and anyone else starts at the class list.
        currentClass = startClass(teacher);
        xry.refresh();
    }

    /**
     * 开始时的班级：班主任的班级，不是班主任时为第一个任课班级；为空时先列出班级
     */
    protected TeacherClassInfo startClass(TeacherLoginEntity teacher) {
        // The new TeacherClassInfo carries only the id and name from the login entity. Its grade
        // fields are unset, and the title uses only the class name.
        TeacherClassInfo classInfo = new TeacherClassInfo();
        // The head teacher's class wins whenever classId is non-null.
        if (teacher.getClassId() != null) {
            classInfo.setClassId(teacher.getClassId());
            classInfo.setClassName(teacher.getClassName());
            return classInfo;
        }
        // Otherwise the first teaching class in tclist is used.
        if (teacher.getTclist() != null && !teacher.getTclist().isEmpty()) {
            return teacher.getTclist().get(0);
        }
        // Null makes the screen open on the school's class list. Because the method is protected,
        // a subclass can choose another start.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level, from parents to students first.
        if (currentStudent != null) {
            currentStudent = null;
            xry.refresh();
        } else if (currentClass != null && startClass(teacher) == null) {
            currentClass = null;
            xry.refresh();
        } else {
            finish();
        }
    }

    private void getContacts() {
        // Clearing first removes the old level's rows at once, and a failed request leaves an
        // empty list.
        mList.clear();
        adapter.notifyDataSetChanged();
        String schoolId = teacher.getSchoolId() + "";
        // A null class means the class level.
        if (currentClass == null) {
            navigationView.setTitle("家长通讯录");
            Utils.getMgrService().getClassList(str_token, "", schoolId).enqueue(new Callback<ClassDataBean>() {
                @Override
                public void onResponse(Call<ClassDataBean> call, Response<ClassDataBean> response) {
                    if (response.isSuccessful()) {
                        showContacts(response.body().getCode(), response.body().getMsg(), response.body().getData());
                    } else {
                        // HTTP errors only end the refresh, without a message.
                        xry.refreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<ClassDataBean> call, Throwable t) {
                    onNetFailure(t);
                }
            });
        } else if (currentStudent == null) {
            // The title uses the class name alone, not the grade name shown in the rows.
            navigationView.setTitle(currentClass.getClassName() + "的学生");
            Utils.getMgrService().getClassStudents(str_token, currentClass.getClassId() + "", schoolId).enqueue(new Callback<StudentInfoBean>() {
                @Override
                public void onResponse(Call<StudentInfoBean> call, Response<StudentInfoBean> response) {
                    if (response.isSuccessful()) {
                        showContacts(response.body().getCode(), response.body().getMsg(), response.body().getData());
                    } else {
                        xry.refreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<StudentInfoBean> call, Throwable t) {
                    onNetFailure(t);
                }
            });
        } else {
            navigationView.setTitle(currentStudent.getStudentName() + "的家长");
            // Parents are requested by school id and the student's id.
            Utils.getMgrService().getChildParents(str_token, schoolId, currentStudent.getStudentId() + "").enqueue(new Callback<ChildParentsRootBean>() {
                @Override
                public void onResponse(Call<ChildParentsRootBean> call, Response<ChildParentsRootBean> response) {
                    if (response.isSuccessful()) {
                        showContacts(response.body().getCode(), response.body().getMsg(), response.body().getData());
                    } else {
                        xry.refreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<ChildParentsRootBean> call, Throwable t) {
                    onNetFailure(t);
                }
            });
        }
    }

    private void showContacts(int code, String msg, List<?> data) {
        // The refresh ends first for every server reply, whatever its code.
        xry.refreshComplete();
        // 500 is handled as an invalid login, and a 200 with data replaces the rows. Anything
        // else, including a 200 with null data, shows the server message.
        if (code == 500) {
            Utils.displayLoginInvalid(this);
        } else if (code == 200 && data != null) {
            mList.clear();
            // addAll takes any element type, so each reply must carry one of the adapter's three
            // row classes.
            mList.addAll(data);
            adapter.notifyDataSetChanged();
            if (mList.isEmpty()) {
                ToastUtil.getInstance().show("暂无数据");
            }
        } else {
            ToastUtil.getInstance().show(msg);
        }
    }

    private void onNetFailure(Throwable t) {
        Log.e(TAG, "---" + t.toString());
        // A failure keeps the cleared list and shows a busy-network toast.
        xry.refreshComplete();
        ToastUtil.getInstance().show("网络繁忙，请稍后再试");
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed and
        // the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
