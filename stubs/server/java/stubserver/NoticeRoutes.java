package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in school server. Notice area: class and school notices, homework, class forum.
 * The list paths serve parents and staff alike: a parent sees the classes of their children (and
 * whether they confirmed each notice or homework), staff the school of one of their identities.
 */
final class NoticeRoutes {

    private static final String[] RELATIONSHIPS = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "亲人", "学生"};

    private NoticeRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/teacher/getClassNoticeList", r -> notices(st, r, "classNotices", true, "noticeReads", "noticeId"));
        // school notices read their own marks table (no path confirms one): noticeReads holds class notices', whose ids overlap
        s.route("/app/teacher/getSchoolNoticeList", r -> notices(st, r, "schoolNotices", false, "schoolNoticeReads", "noticeId"));
        s.route("/app/parent/sureReadClassNotice", r -> confirm(st, r, "classNotices", r.param("noticeId"), "noticeReads", "noticeId"));
        s.route("/app/teacher/addClassNotice", r -> addNotice(st, r, true));
        s.route("/app/teacher/addSchoolNotice", r -> addNotice(st, r, false));
        s.route("/app/teacher/deleteClassNotice", r -> deleteOwn(st, r, "classNotices", r.param("noticeId"), "noticeReads", "noticeId"));
        s.route("/app/teacher/deleteSchoolNotice", r -> deleteOwn(st, r, "schoolNotices", r.param("noticeId"), null, null));
        s.route("/app/teacher/getHomeworkList", r -> notices(st, r, "homeworks", true, "homeworkFinishes", "homeworkId"));
        s.route("/app/parent/sureFinishHomework", r -> confirm(st, r, "homeworks", r.param("homewrokId"), "homeworkFinishes", "homeworkId"));
        s.route("/app/teacher/deleteHomework", r -> deleteOwn(st, r, "homeworks", r.param("homeworkId"), "homeworkFinishes", "homeworkId"));
        s.route("/app/teacher/uploadHomeworkFile", r -> {
            MessageRoutes.staff(st, r, r.param("teacherId"), r.param("schoolId"));
            return Replies.ok(upload(st, r, "homework/" + r.param("schoolId") + "/"));
        });
        s.route("/app/teacher/addHomeworksNew", r -> addHomework(st, r));
        s.route("/app/teacher/getClassPostingsList", r -> postings(st, r));
        s.route("/app/teacher/getClassPostingsDetails", r -> postingDetails(st, r));
        s.route("/app/teacher/replyClassPostings", r -> reply(st, r));
        s.route("/app/teacher/deletePostingsRelay", r -> deleteReply(st, r));
        s.route("/app/teacher/deleteClassPostings", r -> deletePosting(st, r));
        s.route("/app/parent/uploadCpostingsFile", r -> {
            JsonObject who = Replies.auth(st, r);
            if (isParent(who) && !Store.str(who, "id").equals(r.param("parentId"))) {
                throw new Replies.Fail(201, "无权操作");
            }
            inSchool(st, who, r.param("schoolId"));
            String path = upload(st, r, "cpostings/" + r.param("schoolId") + "/");
            return Replies.ok(path.substring(path.lastIndexOf('/') + 1));
        });
        s.route("/app/parent/addClassPostings", r -> addPosting(st, r));
    }

    // ---- who may see and change what

    private static boolean isParent(JsonObject who) {
        return "parent".equals(Store.str(who, "role"));
    }

    /** The parent's link (parentStudents row) to a child in that class, or null. */
    static JsonObject childLink(Store st, String parentId, String classId) {
        for (JsonObject link : st.where("parentStudents", "parentId", parentId)) {
            JsonObject stu = st.find("students", "id", Store.str(link, "studentId"));
            if (stu != null && Store.str(stu, "classId").equals(classId)) {
                return link;
            }
        }
        return null;
    }

    /** A parent with a child in the class, or staff of the class's school; else refused. */
    private static JsonObject inClass(Store st, JsonObject who, String classId) {
        JsonObject cls = st.find("classes", "id", classId);
        if (cls == null || isParent(who) && childLink(st, Store.str(who, "id"), classId) == null) {
            throw new Replies.Fail(201, "无权查看该班级");
        }
        if (!isParent(who)) {
            inSchool(st, who, Store.str(cls, "schoolId"));
        }
        return cls;
    }

    /** A parent with a child in the school, or staff with an identity there; else refused. */
    private static void inSchool(Store st, JsonObject who, String schoolId) {
        if (isParent(who)) {
            for (JsonObject link : st.where("parentStudents", "parentId", Store.str(who, "id"))) {
                JsonObject stu = st.find("students", "id", Store.str(link, "studentId"));
                if (stu != null && Store.str(stu, "schoolId").equals(schoolId)) {
                    return;
                }
            }
        } else if (st.find("staff", "account", Store.str(who, "account"), "schoolId", schoolId) != null) {
            return;
        }
        throw new Replies.Fail(201, "无权查看该学校");
    }

    /** Whether the row's author (staffId, or a parent by sendRole/relayerType 1) is the signed-in user. */
    private static boolean isAuthor(Store st, JsonObject who, String role, String personId) {
        if ("1".equals(role)) {
            return isParent(who) && Store.str(who, "id").equals(personId);
        }
        JsonObject row = st.find("staff", "id", personId);
        return !isParent(who) && row != null && Store.str(row, "account").equals(Store.str(who, "account"));
    }

    // ---- lists

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, dateField)).reversed());
        return rows;
    }

    /** The rows of the page asked for (pageno from 0), copied so that answers do not change the store. */
    private static JsonArray page(List<JsonObject> rows, Request r) {
        int no = r.param("pageno") == null || r.param("pageno").isEmpty() ? 0 : Integer.parseInt(r.param("pageno"));
        int size = r.param("pagesize") == null || r.param("pagesize").isEmpty() ? rows.size() : Integer.parseInt(r.param("pagesize"));
        JsonArray out = new JsonArray();
        for (int i = no * size; i < rows.size() && i < (no + 1) * size; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    /** Rows of the school, of the class when one is sent, of the teacher when one is sent. */
    private static List<JsonObject> filter(Store st, String table, Request r, String teacherField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.where(table, "schoolId", r.param("schoolId"))) {
            String classId = r.param("classId");
            String teacherId = teacherField == null ? null : r.param(teacherField);
            if ((classId == null || classId.isEmpty() || classId.equals(Store.str(row, "classId")))
                    && (teacherId == null || teacherId.isEmpty() || teacherId.equals(Store.str(row, "staffId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sets readFlag on each row for a parent: 1 when they confirmed it (a row of marks). */
    private static JsonArray withReadFlag(Store st, JsonObject who, JsonArray rows, String marks, String markField) {
        if (isParent(who)) {
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                boolean marked = st.find(marks, markField, Store.str(row, "id"), "parentId", Store.str(who, "id")) != null;
                row.addProperty("readFlag", marked ? 1 : 0);
            }
        }
        return rows;
    }

    /**
     * Notices or homework of the table, newest first, with a parent's readFlag from marks: a parent must
     * have a child in the class (when ofClass) or else in the school, staff an identity at the school.
     */
    private static Object notices(Store st, Request r, String table, boolean ofClass, String marks, String markField) {
        JsonObject who = Replies.auth(st, r);
        if (ofClass && isParent(who)) {
            inClass(st, who, r.param("classId"));
        } else {
            inSchool(st, who, r.param("schoolId"));
        }
        JsonArray rows = page(newestFirst(filter(st, table, r, "teacherId"), "datetime"), r);
        return Replies.ok(withReadFlag(st, who, rows, marks, markField));
    }

    // ---- parents' confirmations, staff's deletions

    /** A parent of the row's class marks it (read / finished); readFlag 0 takes the mark back. */
    private static Object confirm(Store st, Request r, String table, String id, String marks, String markField) {
        JsonObject who = Replies.auth(st, r);
        JsonObject row = st.find(table, "id", id);
        if (!isParent(who) || row == null || !Store.str(row, "schoolId").equals(r.param("schoolId"))
                || childLink(st, Store.str(who, "id"), Store.str(row, "classId")) == null) {
            throw new Replies.Fail(201, "无权操作");
        }
        st.delete(marks, markField, id, "parentId", Store.str(who, "id"));
        if (!"0".equals(r.param("readFlag"))) {
            JsonObject mark = new JsonObject();
            mark.add(markField, row.get("id"));
            mark.add("parentId", who.get("id"));
            st.table(marks).add(mark);
        }
        return Replies.ok(null);
    }

    /** Staff delete what they published (with its marks). */
    private static Object deleteOwn(Store st, Request r, String table, String id, String marks, String markField) {
        JsonObject who = Replies.auth(st, r);
        JsonObject row = st.find(table, "id", id);
        if (row == null || !isAuthor(st, who, "0", Store.str(row, "staffId"))) {
            throw new Replies.Fail(201, "只能删除自己发布的内容");
        }
        st.table(table).remove(row);
        if (marks != null) {
            st.delete(marks, markField, id);
        }
        return Replies.ok(null);
    }

    // ---- publishing

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "一年级1班": the grade's name and the class's. */
    private static String className(Store st, JsonObject cls) {
        JsonObject grade = st.find("grades", "id", Store.str(cls, "gradeId"));
        return (grade == null ? "" : Store.str(grade, "name")) + Store.str(cls, "name");
    }

    /** A class notice to each class of classid (ids separated by commas), or a school notice. */
    private static Object addNotice(Store st, Request r, boolean toClasses) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffid"), r.param("schoolid"));
        if (blank(r.param("title")) || blank(r.param("content"))) {
            throw new Replies.Fail(201, "标题和内容不能为空");
        }
        List<JsonObject> classes = new ArrayList<>();
        if (toClasses) {
            for (String id : (r.param("classid") == null ? "" : r.param("classid")).split(",")) {
                JsonObject cls = st.find("classes", "id", id.trim());
                if (cls == null || !Store.str(cls, "schoolId").equals(r.param("schoolid"))) {
                    throw new Replies.Fail(201, "请选择本校的班级");
                }
                classes.add(cls);
            }
        } else {
            classes.add(null);
        }
        JsonArray added = new JsonArray();
        for (JsonObject cls : classes) {
            JsonObject n = new JsonObject();
            n.addProperty("id", st.nextId(toClasses ? "classNotices" : "schoolNotices"));
            n.add("schoolId", staff.get("schoolId"));
            if (cls != null) {
                n.add("classId", cls.get("id"));
                n.addProperty("className", className(st, cls));
            }
            n.add("staffId", staff.get("id"));
            n.add("staffName", staff.get("staffName"));
            n.addProperty("title", r.param("title"));
            n.addProperty("content", r.param("content"));
            n.addProperty("datetime", r.param("datetime"));
            added.add(st.insert(toClasses ? "classNotices" : "schoolNotices", n));
            String field = toClasses ? "classId" : "schoolId";
            MessageRoutes.remind(MessageRoutes.parentLinks(st, field, Store.str(n, field)), toClasses ? "classNotice" : "schoolNotice", "parentId", null);
        }
        return Replies.ok(added);
    }

    private static Object addHomework(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffid"), r.param("schoolid"));
        JsonObject cls = st.find("classes", "id", r.param("classId"));
        JsonObject subject = st.find("subjects", "id", r.param("subject"));
        if (cls == null || !Store.str(cls, "schoolId").equals(r.param("schoolid")) || subject == null) {
            throw new Replies.Fail(201, "请选择本校的班级和科目");
        }
        if (blank(r.param("content"))) {
            throw new Replies.Fail(201, "作业内容不能为空");
        }
        JsonObject h = new JsonObject();
        h.add("schoolId", staff.get("schoolId"));
        h.add("classId", cls.get("id"));
        h.addProperty("className", className(st, cls));
        h.add("staffId", staff.get("id"));
        h.add("staffName", staff.get("staffName"));
        h.add("subjectId", subject.get("id"));
        h.add("subjectName", subject.get("subjectName"));
        for (String f : new String[]{"datetime", "content", "img1", "img2", "img3", "img4"}) {
            h.addProperty(f, r.param(f) == null ? "" : r.param(f));
        }
        JsonArray added = new JsonArray();
        added.add(st.insert("homeworks", h));
        MessageRoutes.remind(MessageRoutes.parentLinks(st, "classId", Store.str(cls, "id")), "homework", "parentId", null);
        return Replies.ok(added);
    }

    /** Keeps the request's file (part hwimg or file) as files/<dir><n>_<name>; returns the path under files/. */
    private static String upload(Store st, Request r, String dir) {
        String part = r.file("hwimg") != null ? "hwimg" : "file";
        if (r.file(part) == null || r.file(part).length == 0) {
            throw new Replies.Fail(201, "没有收到文件");
        }
        JsonObject up = st.insert("uploads", new JsonObject());
        String name = String.valueOf(r.fileName(part)).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = dir + up.get("id").getAsInt() + "_" + name;
        up.addProperty("path", path);
        st.putFile("/files/" + path, r.file(part));
        return path;
    }

    // ---- class forum

    /** Fills relayerName, or parentType and studentName, of the person who wrote into a forum row. */
    private static void author(Store st, JsonObject out, String role, String personId, String classId) {
        if ("1".equals(role)) {
            JsonObject link = childLink(st, personId, classId);
            if (link != null) {
                out.add("parentType", link.get("parentType"));
                out.add("studentName", st.find("students", "id", Store.str(link, "studentId")).get("name"));
            }
        } else {
            JsonObject row = st.find("staff", "id", personId);
            out.add("relayerName", row == null ? null : row.get("staffName"));
        }
    }

    private static String sender(JsonObject post) {
        return Store.str(post, "1".equals(Store.str(post, "sendRole")) ? "parentId" : "staffId");
    }

    private static Object postings(Store st, Request r) {
        inClass(st, Replies.auth(st, r), r.param("classId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : newestFirst(filter(st, "postings", r, null), "dateTime")) {
            JsonObject p = new JsonObject();
            for (String f : new String[]{"id", "classId", "sendRole", "title", "content", "dateTime"}) {
                p.add(f, post.get(f));
            }
            JsonObject a = new JsonObject();
            author(st, a, Store.str(post, "sendRole"), sender(post), Store.str(post, "classId"));
            int type = a.has("parentType") ? a.get("parentType").getAsInt() : 0;
            p.addProperty("senderName", a.has("relayerName") ? Store.str(a, "relayerName")
                    : Store.str(a, "studentName") + (type >= 1 && type <= RELATIONSHIPS.length ? RELATIONSHIPS[type - 1] : ""));
            rows.add(p);
        }
        return Replies.ok(page(rows, r));
    }

    private static JsonObject post(Store st, Request r) {
        JsonObject post = st.find("postings", "id", r.param("postingsId"));
        if (post == null) {
            throw new Replies.Fail(201, "帖子不存在");
        }
        inClass(st, Replies.auth(st, r), Store.str(post, "classId"));
        return post;
    }

    /** The post as the first row, then its replies, oldest first. */
    private static Object postingDetails(Store st, Request r) {
        JsonObject post = post(st, r);
        String classId = Store.str(post, "classId");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject first = new JsonObject();
        first.add("id", post.get("id"));
        first.add("content", post.get("content"));
        first.add("date", post.get("dateTime"));
        first.add("relayerID", post.get("1".equals(Store.str(post, "sendRole")) ? "parentId" : "staffId"));
        first.add("relayerType", post.get("sendRole"));
        first.add("schoolId", post.get("schoolId"));
        for (int i = 1; i <= 4; i++) {
            first.add("imgUrl" + i, post.get("img" + i));
        }
        author(st, first, Store.str(post, "sendRole"), sender(post), classId);
        rows.add(first);
        List<JsonObject> replies = st.where("postingReplies", "postingsId", Store.str(post, "id"));
        replies.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "date")));
        for (JsonObject reply : replies) {
            JsonObject row = reply.deepCopy();
            row.remove("postingsId");
            row.add("schoolId", post.get("schoolId"));
            author(st, row, Store.str(reply, "relayerType"), Store.str(reply, "relayerID"), classId);
            rows.add(row);
        }
        return Replies.ok(page(rows, r));
    }

    private static Object reply(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject post = post(st, r);
        if (!isAuthor(st, who, r.param("relayerType"), r.param("relayerID"))) {
            throw new Replies.Fail(201, "无权操作");
        }
        if (blank(r.param("content"))) {
            throw new Replies.Fail(201, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.add("postingsId", post.get("id"));
        reply.addProperty("content", r.param("content"));
        reply.addProperty("date", r.param("date"));
        reply.addProperty("relayerID", Integer.parseInt(r.param("relayerID")));
        reply.addProperty("relayerType", "1".equals(r.param("relayerType")) ? 1 : 0);
        st.insert("postingReplies", reply);
        remindForum(st, Store.str(post, "classId"), r.param("relayerType"), r.param("relayerID"));
        return Replies.ok(null);
    }

    private static Object deleteReply(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject reply = st.find("postingReplies", "id", r.param("relayId"));
        if (reply == null || !isAuthor(st, who, Store.str(reply, "relayerType"), Store.str(reply, "relayerID"))) {
            throw new Replies.Fail(201, "只能删除自己的回复");
        }
        st.table("postingReplies").remove(reply);
        return Replies.ok(null);
    }

    /** Staff delete a post of a class they are in charge of or teach, or their own. */
    private static Object deletePosting(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject post = st.find("postings", "id", r.param("postingsId"));
        boolean allowed = post != null && !isParent(who)
                && !"1".equals(Store.str(post, "sendRole")) && isAuthor(st, who, "0", sender(post));
        for (JsonObject row : st.where("staff", "account", Store.str(who, "account"))) {
            allowed |= post != null && !isParent(who) && teaches(row, Store.str(post, "classId"));
        }
        if (!allowed) {
            throw new Replies.Fail(201, "无权删除该帖子");
        }
        st.table("postings").remove(post);
        st.delete("postingReplies", "postingsId", Store.str(post, "id"));
        return Replies.ok(null);
    }

    /** The class is the staff identity's own class or one it teaches. */
    static boolean teaches(JsonObject row, String classId) {
        boolean yes = classId.equals(Store.str(row, "classId"));
        if (row.has("tclist")) {
            for (JsonElement e : row.getAsJsonArray("tclist")) {
                yes |= classId.equals(Store.str(e.getAsJsonObject(), "classId"));
            }
        }
        return yes;
    }

    /** A post or reply lights classPosting for the class's parents and staff, but its writer (role "1" a parent, else staff). */
    private static void remindForum(Store st, String classId, String role, String writerId) {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonElement e : st.table("staff")) {
            if (teaches(e.getAsJsonObject(), classId)) {
                staff.add(e.getAsJsonObject());
            }
        }
        boolean parent = "1".equals(role);
        MessageRoutes.remind(MessageRoutes.parentLinks(st, "classId", classId), "classPosting", "parentId", parent ? writerId : null);
        MessageRoutes.remind(staff, "classPosting", "id", parent ? null : writerId);
    }

    private static Object addPosting(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String role = "1".equals(r.param("sendRole")) ? "1" : "0";
        String personId = r.param("1".equals(role) ? "parentId" : "staffId");
        JsonObject cls = inClass(st, who, r.param("classId"));
        if (!isAuthor(st, who, role, personId) || !Store.str(cls, "schoolId").equals(r.param("schoolId"))) {
            throw new Replies.Fail(201, "无权操作");
        }
        if (blank(r.param("title")) && blank(r.param("content"))) {
            throw new Replies.Fail(201, "内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.add("schoolId", cls.get("schoolId"));
        post.add("classId", cls.get("id"));
        post.addProperty("sendRole", Integer.parseInt(role));
        post.addProperty("1".equals(role) ? "parentId" : "staffId", Integer.parseInt(personId));
        for (String f : new String[]{"title", "content", "dateTime", "img1", "img2", "img3", "img4"}) {
            post.addProperty(f, r.param(f) == null ? "" : r.param(f));
        }
        st.insert("postings", post);
        remindForum(st, Store.str(cls, "id"), role, personId);
        return Replies.ok(null);
    }
}
