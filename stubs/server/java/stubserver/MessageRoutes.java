package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in school server. Message area: phone messages, parent and teacher messages, contacts, staff lists.
 * Tables (seed-message.json): leaveMsgs (parent <-> child at the phone booth; sendType 0 parent, 1 child),
 * teacherMsgs (parent <-> staff about a student; sendType 0 parent, 1 staff; read 0/1 by the other side),
 * faces (role "student" / "parent" / "staff" + id: updateResults 0 none, 1 approved, 2 rejected; facePicUrl).
 */
final class MessageRoutes {

    /** Page size of phone/leaveMsgs, which sends no pagesize. */
    static final int PHONE_PAGE = 10;

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/phone/leaveMsgs", r -> leaveMsgs(st, r));
        s.route("/app/phone/sendLeaveMsg", r -> sendLeaveMsg(st, r));
        s.route("/app/parent/getTeacherLmsgkList", r -> teacherList(st, r));
        s.route("/app/teacher/getParentLmsgkDetails", r -> conversation(st, r));
        s.route("/app/parent/replayTeacherLmsg", r -> reply(st, r, 0));
        s.route("/app/teacher/getParentLmsgkList", r -> parentList(st, r));
        s.route("/app/teacher/replayParentLmsg", r -> reply(st, r, 1));
        s.route("/app/teacher/getClassList", r -> classList(st, r));
        s.route("/app/teacher/getClassStudents", r -> classStudents(st, r));
        s.route("/app/parent/getChildParents", r -> childParents(st, r));
        s.route("/app/teacher/getStaffs", r -> staffs(st, r));
        s.route("/app/collect/teacherFace", r -> teacherFace(st, r));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static int number(Request r, String name, int dflt) {
        String v = r.param(name);
        return v == null || !v.matches("\\d+") ? dflt : Integer.parseInt(v);
    }

    /** The signed-in parent, who must be the parentId sent. */
    static JsonObject parent(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        if (!"parent".equals(Store.str(who, "role")) || !Store.str(who, "id").equals(r.param("parentId"))) {
            throw new Replies.Fail(201, "无权操作");
        }
        return st.find("parents", "id", r.param("parentId"));
    }

    /** The staff row of that id, which must be an identity of the signed-in staff account (at that school, when one is given). */
    static JsonObject staff(Store st, Request r, String staffId, String schoolId) {
        JsonObject who = Replies.auth(st, r);
        JsonObject staff = st.find("staff", "id", staffId);
        if (staff == null || !"staff".equals(Store.str(who, "role"))
                || !Store.str(who, "account").equals(Store.str(staff, "account"))
                || schoolId != null && !schoolId.equals(Store.str(staff, "schoolId"))) {
            throw new Replies.Fail(201, "无权操作");
        }
        return staff;
    }

    /** One page, newest first, of rows kept oldest first; page 0 is the newest. */
    static JsonArray page(List<JsonObject> rows, int pageno, int size) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1 - pageno * size; i >= 0 && i > rows.size() - 1 - (pageno + 1) * size; i--) {
            JsonObject m = rows.get(i);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "sendType", "msgType", "msg", "duration", "dateTime"}) {
                o.add(f, m.get(f));
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject message(Request r, int sendType) {
        String msg = r.param("msg");
        if (msg == null || msg.trim().isEmpty()) {
            throw new Replies.Fail(201, "留言内容不能为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("schoolId", r.param("schoolId"));
        m.addProperty("parentId", r.param("parentId"));
        m.addProperty("sendType", sendType);
        m.addProperty("msgType", number(r, "msgType", 0));
        m.addProperty("msg", msg);
        m.addProperty("duration", number(r, "duration", 0));
        m.addProperty("dateTime", now());
        return m;
    }

    /** The parent's link to that child (the child must be theirs). */
    static JsonObject childLink(Store st, String parentId, String studentId) {
        JsonObject link = AttendRoutes.link(st, parentId, studentId);
        if (link == null) {
            throw new Replies.Fail(201, "没有该学生");
        }
        return link;
    }

    private static Object leaveMsgs(Store st, Request r) {
        parent(st, r);
        childLink(st, r.param("parentId"), r.param("studentId"));
        List<JsonObject> rows = st.where("leaveMsgs", "parentId", r.param("parentId"), "studentId", r.param("studentId"));
        return Replies.ok(page(rows, number(r, "pageno", 0), PHONE_PAGE));
    }

    private static Object sendLeaveMsg(Store st, Request r) {
        parent(st, r);
        childLink(st, r.param("parentId"), r.param("studentId"));
        JsonObject m = message(r, 0);
        m.addProperty("studentId", r.param("studentId"));
        st.insert("leaveMsgs", m);
        return Replies.ok(null);
    }

    /** Messages between a parent and a staff member, oldest first. */
    static List<JsonObject> talk(Store st, String parentId, String staffId) {
        return st.where("teacherMsgs", "parentId", parentId, "staffId", staffId);
    }

    /** Whether the message is about a student of that class (every class when none is sent). */
    static boolean inClass(Store st, JsonObject m, String classId) {
        JsonObject stu = st.find("students", "id", Store.str(m, "studentId"));
        return classId == null || classId.isEmpty() || stu != null && classId.equals(Store.str(stu, "classId"));
    }

    /** The last message of each conversation, newest first, keyed by the other side's id, with the unread mark. */
    static Map<String, JsonObject> lastOf(List<JsonObject> msgs, String otherField, int otherSendType) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject m : msgs) {
            String key = Store.str(m, otherField);
            last.put(key, m);
            boolean isUnread = m.get("sendType").getAsInt() == otherSendType && m.get("read").getAsInt() == 0;
            unread.merge(key, isUnread ? 1 : 0, Math::max);
        }
        List<Map.Entry<String, JsonObject>> newest = new ArrayList<>(last.entrySet());
        newest.sort((a, b) -> Store.str(b.getValue(), "dateTime").compareTo(Store.str(a.getValue(), "dateTime")));
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : newest) {
            JsonObject row = new JsonObject();
            row.add("lastMsg", e.getValue().get("msg"));
            row.add("dateTime", e.getValue().get("dateTime"));
            row.add("studentId", e.getValue().get("studentId"));
            row.addProperty("flag", unread.get(e.getKey()));
            out.put(e.getKey(), row);
        }
        return out;
    }

    /** The staff who wrote to this parent about a child of that class (model.parent.TeacherLmsgFlagInfo). */
    private static Object teacherList(Store st, Request r) {
        parent(st, r);
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject m : st.where("teacherMsgs", "parentId", r.param("parentId"))) {
            if (Store.str(m, "schoolId").equals(r.param("schoolId")) && inClass(st, m, r.param("classId"))) {
                msgs.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : lastOf(msgs, "staffId", 1).entrySet()) {
            JsonObject row = e.getValue();
            row.remove("studentId");
            row.addProperty("staffId", Integer.parseInt(e.getKey()));
            row.addProperty("staffName", Store.str(st.find("staff", "id", e.getKey()), "staffName"));
            list.add(row);
        }
        return Replies.ok(list);
    }

    /** A parent-staff conversation for either side; what the other side wrote becomes read. */
    private static Object conversation(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String staffId = r.param("staffId");
        int reader;
        if ("parent".equals(Store.str(who, "role"))) {
            parent(st, r);
            reader = 0;
        } else {
            staff(st, r, staffId, null);
            reader = 1;
        }
        List<JsonObject> rows = talk(st, r.param("parentId"), staffId);
        for (JsonObject m : rows) {
            if (m.get("sendType").getAsInt() != reader) {
                m.addProperty("read", 1);
            }
        }
        return Replies.ok(page(rows, number(r, "pageno", 0), Math.max(1, number(r, "pagesize", 20))));
    }

    /** The parents who wrote to this staff member about a student of that class (model.teacher.PLmsgListData). */
    private static Object parentList(Store st, Request r) {
        staff(st, r, r.param("staffId"), null);
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject m : st.where("teacherMsgs", "staffId", r.param("staffId"))) {
            if (Store.str(m, "schoolId").equals(r.param("schoolId")) && inClass(st, m, r.param("classId"))) {
                msgs.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : lastOf(msgs, "parentId", 0).entrySet()) {
            JsonObject row = e.getValue();
            String studentId = Store.str(row, "studentId");
            row.addProperty("parentId", Integer.parseInt(e.getKey()));
            row.add("parentType", childLink(st, e.getKey(), studentId).get("parentType"));
            row.addProperty("studentName", Store.str(st.find("students", "id", studentId), "name"));
            list.add(row);
        }
        return Replies.ok(list);
    }

    /**
     * A reply in a parent-staff conversation: sendType 0 the parent (parent/replayTeacherLmsg),
     * 1 the staff member. The reply is about the conversation's student and lights the reader's red dot.
     */
    private static Object reply(Store st, Request r, int sendType) {
        String staffId = r.param("staffId");
        JsonObject staff = sendType == 0 ? st.find("staff", "id", staffId) : staff(st, r, staffId, null);
        if (sendType == 0) {
            parent(st, r);
        }
        List<JsonObject> rows = talk(st, r.param("parentId"), staffId);
        if (staff == null || rows.isEmpty()) {
            throw new Replies.Fail(201, "没有该留言");
        }
        String studentId = Store.str(rows.get(rows.size() - 1), "studentId");
        JsonObject m = message(r, sendType);
        m.addProperty("staffId", staffId);
        m.addProperty("studentId", studentId);
        m.addProperty("read", 0);
        st.insert("teacherMsgs", m);
        if (sendType == 0) {
            staff.getAsJsonObject("tinfo").addProperty("parentLeaveMsg", 1);
        } else {
            childLink(st, r.param("parentId"), studentId).getAsJsonObject("tinfo").addProperty("teacherLeaveMsg", 1);
        }
        return Replies.ok(null);
    }

    /** The parent-child links of the students whose field (id, classId or schoolId) is value. */
    static List<JsonObject> parentLinks(Store st, String field, String value) {
        List<JsonObject> links = new ArrayList<>();
        for (JsonObject stu : st.where("students", field, value)) {
            links.addAll(st.where("parentStudents", "studentId", Store.str(stu, "id")));
        }
        return links;
    }

    /** Lights a red dot for new content: tag = 1 in each row's tinfo (parent-child links or staff rows), but the writer's (idField = writerId). */
    static void remind(List<JsonObject> rows, String tag, String idField, String writerId) {
        for (JsonObject row : rows) {
            if (writerId == null || !writerId.equals(Store.str(row, idField))) {
                row.getAsJsonObject("tinfo").addProperty(tag, 1);
            }
        }
    }

    /** The signed-in staff member's identity at that school. */
    static JsonObject staffAt(Store st, Request r, String schoolId) {
        JsonObject who = Replies.auth(st, r);
        JsonObject staff = st.find("staff", "account", Store.str(who, "account"), "schoolId", schoolId);
        if (staff == null || !"staff".equals(Store.str(who, "role"))) {
            throw new Replies.Fail(201, "无权操作");
        }
        return staff;
    }

    /** The classes the signed-in staff member teaches at that school, of that stage when one is sent. */
    private static Object classList(Store st, Request r) {
        JsonObject staff = staffAt(st, r, r.param("schoolId"));
        String level = r.param("studyLevel");
        JsonArray list = new JsonArray();
        for (JsonElement e : staff.getAsJsonArray("tclist")) {
            JsonObject c = e.getAsJsonObject();
            if (level == null || level.isEmpty() || level.equals(Store.str(c, "studyLevel"))) {
                list.add(c);
            }
        }
        return Replies.ok(list);
    }

    /** The students of a class of the staff member's school (model.teacher.StudentInfo). */
    private static Object classStudents(Store st, Request r) {
        staffAt(st, r, r.param("schoolId"));
        JsonArray list = new JsonArray();
        for (JsonObject stu : st.where("students", "classId", r.param("classId"), "schoolId", r.param("schoolId"))) {
            JsonObject o = new JsonObject();
            o.add("studentId", stu.get("id"));
            o.add("studentName", stu.get("name"));
            o.add("facePicUrl", stu.get("sfacePicUrl"));
            list.add(o);
        }
        return Replies.ok(list);
    }

    /** The parents of a child, for the child's parent or a staff member of the school (model.ParentInfo). */
    private static Object childParents(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        if (stu == null || !Store.str(stu, "schoolId").equals(r.param("schoolId"))) {
            throw new Replies.Fail(201, "没有该学生");
        }
        List<JsonObject> links = st.where("parentStudents", "studentId", r.param("studentId"));
        if ("parent".equals(Store.str(who, "role"))) {
            childLink(st, Store.str(who, "id"), r.param("studentId"));
        } else {
            staffAt(st, r, r.param("schoolId"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject link : links) {
            JsonObject p = st.find("parents", "id", Store.str(link, "parentId"));
            JsonObject o = new JsonObject();
            o.add("parentId", p.get("id"));
            o.add("parentName", p.get("name"));
            o.add("parentType", link.get("parentType"));
            o.add("phoneNumber", p.get("account"));
            list.add(o);
        }
        return Replies.ok(list);
    }

    /** The staff of a school, of one department when one is sent (model.teacher.StaffInfo). */
    private static Object staffs(Store st, Request r) {
        staffAt(st, r, r.param("schoolId"));
        String dept = r.param("departmentId");
        JsonArray list = new JsonArray();
        for (JsonObject staff : st.where("staff", "schoolId", r.param("schoolId"))) {
            if (dept == null || dept.isEmpty() || dept.equals(Store.str(staff, "departmentId"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "staffName", "departmentName", "facePicUrl"}) {
                    o.add(f, staff.get(f));
                }
                o.add("phoneNumber", staff.get("account"));
                list.add(o);
            }
        }
        return Replies.ok(list);
    }

    /** The face of a person: table faces keyed by role ("student", "parent", "staff") and id. */
    static JsonObject face(Store st, String role, String id) {
        return st.find("faces", "role", role, "id", id);
    }

    /**
     * collect/teacherFace: the staff member's face photo (part facePic). The face review's stand-in
     * (FaceHealthRoutes'): a picture under 100x100 pixels, or no picture, is refused with 201; else it is
     * kept at the staff face address and approved (updateResults 1).
     */
    private static Object teacherFace(Store st, Request r) throws IOException {
        JsonObject staff = staff(st, r, r.param("teacherId"), null);
        byte[] pic = r.file("facePic");
        java.awt.image.BufferedImage img = pic == null ? null : ImageIO.read(new ByteArrayInputStream(pic));
        if (img == null || img.getWidth() < FaceHealthRoutes.MIN_FACE_SIDE || img.getHeight() < FaceHealthRoutes.MIN_FACE_SIDE) {
            throw new Replies.Fail(201, "照片不符合规范");
        }
        String name = "face" + System.currentTimeMillis() + ".jpg";
        st.putFile("/files/face/" + Store.str(staff, "schoolId") + "/staff/" + Store.str(staff, "id") + "/" + name, pic);
        JsonObject f = face(st, "staff", Store.str(staff, "id"));
        if (f == null) {
            f = new JsonObject();
            f.addProperty("role", "staff");
            f.add("id", staff.get("id"));
            st.table("faces").add(f);
        }
        f.add("schoolId", staff.get("schoolId"));
        f.addProperty("updateResults", 1);
        f.addProperty("facePicUrl", name);
        staff.addProperty("facePicUrl", name);
        return Replies.ok(null);
    }
}
