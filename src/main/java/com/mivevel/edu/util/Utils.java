/*
 * Holds the signed-in user's state as mutable static fields shared by every screen: the preference
 * keys of the stored login, the child or staff identities with the selected index, and the
 * school's grade list. It builds Retrofit services for the app and update servers and derives
 * display text: picture URLs under BASE_IMGURL_PATH, grade names (server list first, fixed names
 * after), relationship names and time strings. displayLoginInvalid is the path by which a rejected
 * token sends the user back to login.
 */
package com.mivevel.edu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mivevel.edu.LoginActivity;
import com.mivevel.edu.model.GradeInfo;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.widget.CommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared state of the signed-in user (children or staff identities, grades of the school) and small
 * helpers: the server's services and the addresses of its pictures.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Name of the preferences file that holds the saved account, password, token and role under
     * the keys below.
     */
    public static final String LOGIN_SP_NAME = "login";
    public static final String SP_ACCOUNT = "account";
    public static final String SP_PASSWORD = "password";
    public static final String SP_TOKEN = "token";
    /** Who signed in last: ROLE_PARENT or ROLE_STAFF. */
    public static final String SP_ROLE = "role";
    public static final String ROLE_PARENT = "parent";
    public static final String ROLE_STAFF = "staff";

    /** Prefix of the pictures the school gate takes. */
    public static String BASE_IMGURL_PATH = MgrService.URL.BASE_URL + "files/";

    /** Index of the selected child or staff identity. */
    public static int USER_NUM = 0;
    public static List<LoginEntity> loginEntities = new ArrayList<>();
    public static List<TeacherLoginEntity> tLoginEntities = new ArrayList<>();
    /**
     * Read by getGradeName; while it is empty, that method falls back to the fixed names.
     */
    public static List<GradeInfo> gradeList = new ArrayList<>();
    public static List<Object> childData = new ArrayList<>();
    public static List<Object> subjectList = new ArrayList<>();

    /**
     * Indexed from 1 by getRelationshipName: parentType 1 gives the first entry and 8 the last.
     */
    private static final String[] RELATIONSHIPS = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "亲人", "学生"};
    /**
     * Fallback names that getGradeName uses for studyLevel 0, grades 1 to 3.
     */
    private static final String[] KINDERGARTEN = {"小班", "中班", "大班"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六"};

    /**
     * A new Retrofit instance and service are built on each call; nothing is cached.
     */
    public static MgrService getMgrService() {
        return create(MgrService.URL.APP_URL);
    }

    public static MgrService getAppUpdateMgrService() {
        return create(MgrService.URL.APP_UPDATE_URL);
    }

    /**
     * Retrofit requires the base URL to end with a slash, so every MgrService.URL value passed
     * here must keep one.
     */
    private static MgrService create(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(MgrService.class);
    }

    public static String getStudentImgUrl(String schoolId, String studentId, String picUrl) {
        // With schoolId 12, studentId 34 and picUrl a.jpg this gives BASE_IMGURL_PATH followed by
        // face/12/student/34/a.jpg.
        return BASE_IMGURL_PATH + "face/" + schoolId + "/student/" + studentId + "/" + picUrl;
    }

    public static String getStaffImgUrl(String schoolId, String staffId, String picUrl) {
        return BASE_IMGURL_PATH + "face/" + schoolId + "/staff/" + staffId + "/" + picUrl;
    }

    /**
     * schoolId is an Object joined by string concatenation, so a null id appears as the text null.
     */
    public static String getCpostingsUrl(Object schoolId, String imgUrl) {
        return BASE_IMGURL_PATH + "cpostings/" + schoolId + "/" + imgUrl;
    }

    /**
     * Name of a grade of the signed-in school, as the server lists it; without one, the usual name
     * for that grade of the stage (0 kindergarten, 1 primary, 2 junior, 3 senior high).
     */
    public static String getGradeName(int studyLevel, int gradeIndex) {
        // Server-listed grades take precedence; entries with a null level or index are skipped,
        // and the first match is returned.
        for (GradeInfo grade : gradeList) {
            if (grade.getStudyLevel() != null && grade.getStudyLevel() == studyLevel
                    && grade.getGradeIndex() != null && grade.getGradeIndex() == gradeIndex) {
                return grade.getName();
            }
        }
        // Fallbacks traced: (0, 2) gives 中班, (1, 3) gives 三年级, (0, 5) is past the kindergarten
        // names and gives 五年级, and (2, 7) is past NUMBERS and gives 7年级.
        if (studyLevel == 0 && gradeIndex >= 1 && gradeIndex <= KINDERGARTEN.length) {
            return KINDERGARTEN[gradeIndex - 1];
        }
        if (gradeIndex >= 1 && gradeIndex <= NUMBERS.length) {
            return NUMBERS[gradeIndex - 1] + "年级";
        }
        return gradeIndex + "年级";
    }

    /** Number of grades in a stage. */
    public static int getGradeNumber(int studyLevel) {
        // Stage 1 has 6 grades; every other value, kindergarten included, gives 3.
        return studyLevel == 1 ? 6 : 3;
    }

    public static String getRelationshipName(Integer parentType) {
        // Null, zero, negative or values above 8 give an empty string instead of an index error.
        if (parentType == null || parentType < 1 || parentType > RELATIONSHIPS.length) {
            return "";
        }
        return RELATIONSHIPS[parentType - 1];
    }

    public static String getCurrentTime() {
        // A new SimpleDateFormat is made per call because that class is not thread-safe and cannot
        // be shared as a static.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A post's date without its seconds. */
    public static String getMyData(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // A value in the form yyyy-MM-dd HH:mm:ss loses its seconds; text that fails to parse
            // is returned unchanged.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    public static long getVersionCode(Context context) {
        try {
            // Reads versionCode from the app's own package info; 0 is returned if the lookup
            // fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionCode", e);
            return 0;
        }
    }

    /** The server no longer knows the token: say so and go back to the login screen. */
    public static void displayLoginInvalid(final Activity activity) {
        new CommonDialog(activity).builder().setTitle("登录失效")
                .setContentMsg("您的登录已失效，请重新登录！")
                .setPositiveBtn("确认", new CommonDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(View view) {
                        SharedPreferences sp = activity.getSharedPreferences(LOGIN_SP_NAME, Context.MODE_PRIVATE);
                        // Only the token is removed; account, password and role stay stored,
                        // unlike logout in MineSetupActivity, which also clears password and role.
                        sp.edit().remove(SP_TOKEN).apply();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Clears the whole task so the login screen becomes its only activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }).show();
    }
}
