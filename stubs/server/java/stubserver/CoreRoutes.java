package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in school server. Core area: app update, parent login, grades, the
 * parents' red dots and the gate video call. /dev/schoolgate/call and /dev/schoolgate/hangup
 * are the gate device's stand-in (the device that starts and ends a call; tests call them).
 */
final class CoreRoutes {

    /** Red-dot fields by the app's tagFlag (0 sign-in ... 10 missed call). */
    static final List<String> PARENT_TAGS = Arrays.asList("attend", "pickup", "classNotice", "classPosting",
            "homework", "schoolNotice", "studentLeaveMsg", "teacherLeaveMsg", "askLeave", "score", "missedCall");

    private CoreRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/update/getAppVersion", r -> appVersion(st, r));
        s.route("/app/update/", r -> packageBytes(newest(st.table("appReleases"))));
        s.route("/app/parent/login", r -> parentLogin(st, r));
        s.route("/app/user/getAllGrades", r -> Replies.ok(st.where("grades", "schoolId", r.param("schoolId"))));
        s.route("/app/parent/updateParentRemindTagInfo", r -> clearRemindTag(st, r));
        s.route("/dev/schoolgate/getParentsVideoInfo", r -> videoInfo(st, r));
        s.route("/dev/schoolgate/call", r -> gateCall(st, r));
        s.route("/dev/schoolgate/hangup", r -> {
            if (st.delete("gateCalls", "roomId", r.param("roomId")) == 0) {
                throw new Replies.Fail(201, "无此通话");
            }
            return Replies.ok(null);
        });
    }

    /** The release with the highest version number. */
    private static JsonObject newest(JsonArray releases) {
        JsonObject best = null;
        for (JsonElement o : releases) {
            JsonObject rel = o.getAsJsonObject();
            if (best == null || rel.get("number").getAsInt() > best.get("number").getAsInt()) {
                best = rel;
            }
        }
        if (best == null) {
            throw new Replies.Fail(201, "无版本信息");
        }
        return best;
    }

    private static byte[] packageBytes(JsonObject release) {
        return Store.str(release, "content").getBytes(StandardCharsets.UTF_8);
    }

    private static Object appVersion(Store st, Request r) {
        JsonArray releases = new JsonArray();
        for (JsonObject rel : st.where("appReleases", "apptype", r.param("apptype"))) {
            releases.add(rel);
        }
        JsonObject release = newest(releases);
        JsonObject data = new JsonObject();
        data.add("number", release.get("number"));
        data.addProperty("filelength", packageBytes(release).length);
        return Replies.ok(data);
    }

    private static Object parentLogin(Store st, Request r) {
        JsonObject parent = st.find("parents", "account", r.param("account"), "password", r.param("password"));
        if (parent == null) {
            return Replies.fail(201, "账号或密码错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject link : st.where("parentStudents", "parentId", Store.str(parent, "id"))) {
            list.add(loginEntity(st, link));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", st.login(parent, "parent"));
        data.addProperty("total", list.size());
        data.add("list", list);
        return Replies.ok(data);
    }

    /** One child of the parent, shaped as model.LoginEntity. */
    private static JsonObject loginEntity(Store st, JsonObject link) {
        JsonObject stu = st.find("students", "id", Store.str(link, "studentId"));
        JsonObject cls = st.find("classes", "id", Store.str(stu, "classId"));
        JsonObject school = st.find("schools", "id", Store.str(stu, "schoolId"));
        JsonObject e = new JsonObject();
        e.add("id", link.get("id"));
        e.addProperty("studentId", Store.str(stu, "id"));
        e.addProperty("studentName", Store.str(stu, "name"));
        e.addProperty("schoolId", Store.str(school, "id"));
        e.addProperty("schoolName", Store.str(school, "name"));
        e.addProperty("classId", Store.str(cls, "id"));
        e.addProperty("className", Store.str(cls, "name"));
        e.add("gradeIndex", cls.get("gradeIndex"));
        e.add("studyLevel", cls.get("studyLevel"));
        e.addProperty("parentId", Store.str(link, "parentId"));
        e.add("isvip", stu.get("isvip"));
        e.addProperty("sfacePicUrl", Store.str(stu, "sfacePicUrl"));
        JsonObject tinfo = new JsonObject();
        tinfo.add("id", link.get("id"));
        tinfo.add("parentId", link.get("parentId"));
        for (String tag : PARENT_TAGS) {
            JsonElement flag = link.getAsJsonObject("tinfo").get(tag);
            tinfo.addProperty(tag, flag == null ? 0 : flag.getAsInt());
        }
        e.add("tinfo", tinfo);
        return e;
    }

    /** The red-dot field of tags that the request's tagFlag names; refused when it names none. */
    static String tag(Request r, List<String> tags) {
        int flag = MessageRoutes.number(r, "tagFlag", -1);
        if (flag < 0 || flag >= tags.size()) {
            throw new Replies.Fail(201, "参数错误");
        }
        return tags.get(flag);
    }

    private static Object clearRemindTag(Store st, Request r) {
        MessageRoutes.parent(st, r);
        String tag = tag(r, PARENT_TAGS);
        MessageRoutes.childLink(st, r.param("parentId"), r.param("studentId")).getAsJsonObject("tinfo").addProperty(tag, 0);
        return Replies.ok(0);
    }

    private static Object videoInfo(Store st, Request r) {
        List<JsonObject> calls = st.where("gateCalls", "phone", r.param("phone"));
        if (calls.isEmpty()) {
            return Replies.fail(201, "无视频通话");
        }
        JsonObject call = calls.get(calls.size() - 1).deepCopy();
        call.remove("id");
        call.remove("phone");
        return Replies.ok(call.toString());
    }

    /** The gate device's stand-in: a call from the school gate to a parent's phone becomes pending. */
    private static Object gateCall(Store st, Request r) {
        JsonObject parent = st.find("parents", "account", r.param("phone"));
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        boolean linked = parent != null
                && st.find("parentStudents", "studentId", r.param("studentId"), "parentId", Store.str(parent, "id")) != null;
        if (stu == null || !linked) {
            throw new Replies.Fail(201, "该手机号不是该学生的家长");
        }
        int id = st.nextId("gateCalls");
        JsonObject call = new JsonObject();
        call.addProperty("id", id);
        call.addProperty("phone", r.param("phone"));
        call.addProperty("roomId", String.valueOf(1000 + id));
        call.addProperty("userId", "gate" + Store.str(stu, "schoolId"));
        call.addProperty("studentName", Store.str(stu, "name"));
        String face = Store.str(stu, "sfacePicUrl");
        call.addProperty("imgUrl", face == null ? "" : face);
        call.addProperty("schoolId", Store.str(stu, "schoolId"));
        call.addProperty("devType", r.param("devType") == null ? 1 : Integer.parseInt(r.param("devType")));
        st.insert("gateCalls", call);
        return Replies.ok(call.get("roomId").getAsString());
    }
}
