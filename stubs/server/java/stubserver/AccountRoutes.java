package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in school server. Account area: staff login and red dots, logout, verification
 * code, password, feedback. The verification code is the SMS gateway's stand-in: it is kept in
 * {@link Store#sms} (phone to code) instead of being sent, where a test can read it.
 */
final class AccountRoutes {

    /** Staff red-dot fields by the app's tagFlag (0 sign-in ... 9 score). */
    static final List<String> STAFF_TAGS = Arrays.asList("attend", "pickup", "homework", "classNotice",
            "classPosting", "schoolNotice", "parentLeaveMsg", "askLeave", "abnormal", "score");

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/teacher/nlogin", r -> staffLogin(st, r));
        s.route("/app/teacher/updateTeacherRemindTagInfo", r -> clearRemindTag(st, r));
        s.route("/app/user/logout", r -> {
            Replies.auth(st, r);
            st.logout(r.param("token"));
            return Replies.ok(null);
        });
        s.route("/app/user/getVcode", r -> vcode(st, r));
        s.route("/app/user/findPasswd", r -> findPasswd(st, r));
        s.route("/app/setting/sendFeedback", r -> feedback(st, r));
    }

    private static Object staffLogin(Store st, Request r) {
        List<JsonObject> rows = st.where("staff", "account", r.param("account"), "password", r.param("password"));
        if (rows.isEmpty()) {
            return Replies.fail(201, "账号或密码错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject e = row.deepCopy();
            e.remove("account");
            e.remove("password");
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", st.login(rows.get(0), "staff"));
        data.add("list", list);
        return Replies.ok(data);
    }

    /** Clears one red dot of one of the signed-in staff member's identities. */
    private static Object clearRemindTag(Store st, Request r) {
        JsonObject row = MessageRoutes.staff(st, r, r.param("staffId"), null);
        String tag = CoreRoutes.tag(r, STAFF_TAGS);
        row.getAsJsonObject("tinfo").addProperty(tag, 0);
        return Replies.ok(0);
    }

    private static boolean known(Store st, String phone) {
        return st.find("parents", "account", phone) != null || st.find("staff", "account", phone) != null;
    }

    private static Object vcode(Store st, Request r) {
        String phone = r.param("mphone");
        if (phone == null || !known(st, phone)) {
            return Replies.fail(201, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.sms.put(phone, code);
        return Replies.ok(null);
    }

    private static Object findPasswd(Store st, Request r) {
        String phone = r.param("account");
        String password = r.param("newpasswd");
        Object code = st.sms.get(phone);
        if (code == null || !code.equals(r.param("vcode"))) {
            return Replies.fail(201, "验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return Replies.fail(201, "请输入新密码");
        }
        st.sms.remove(phone);
        for (String table : new String[]{"parents", "staff"}) {
            for (JsonObject row : st.where(table, "account", phone)) {
                row.addProperty("password", password);
            }
        }
        return Replies.fail(200, "密码修改成功");
    }

    private static Object feedback(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String text = r.param("feedback");
        if (text == null || text.trim().isEmpty()) {
            return Replies.fail(201, "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.add("role", who.get("role"));
        row.add("userId", who.get("id"));
        row.addProperty("feedback", text);
        st.insert("feedback", row);
        return Replies.ok(null);
    }
}
