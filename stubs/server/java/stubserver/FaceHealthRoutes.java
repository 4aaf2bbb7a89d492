package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in school server. Face and health area: face collection, health codes, payment and packages.
 * Stand-ins inside: the face review (a photo that is a picture of at least 100x100 pixels passes at once,
 * anything else is refused) and billing (getDetailsOfOrder makes an unpaid order with made-up WeChat
 * parameters; nothing ever marks an order paid, so no child becomes a VIP).
 * Tables (seed-facehealth.json): faces {role student|parent|staff, id, schoolId, updateResults
 * 0 none/1 passed/2 refused, facePicUrl}, healthReports {id, schoolId, reportName, open 1/0, mode},
 * healthSubmissions {reportId, schoolId, studentId, parentId, parentType, riskArea, images}, staffHealthSubmissions,
 * healthReminders (parents reminded to upload); who sees students' codes beyond a class follows the
 * attendance area's staffRoles (principal, or gradeLeader of its grades; app/teacher/getGradeByStaffId is AttendRoutes'),
 * meals {schoolId, mealType, mealName, amount, unitPrice (the price before the discount), validTime}, orders.
 * Who sees staff health codes follows the staff area's leaders and departments.headId (seed-staff.json).
 */
final class FaceHealthRoutes {

    static final int MIN_FACE_SIDE = 100;

    private FaceHealthRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/collect/getFaceUpdateResult", r -> faceResult(st, r));
        s.route("/app/collect/childFace", r -> {
            JsonObject stu = AttendRoutes.child(st, r, "无权操作该学生");
            return putFace(st, r, "student", Store.str(stu, "id"), Store.str(stu, "schoolId"), stu);
        });
        s.route("/app/collect/parentFace", r -> {
            family(st, Replies.auth(st, r), r.param("parentId"));
            return putFace(st, r, "parent", r.param("parentId"), r.param("schoolId"), null);
        });
        s.route("/healthcode/app/getNewestHealthCodeReport", r -> newestReport(st, r));
        s.route("/healthcode/app/uploadHealthCodeFile", r -> uploadHealthFile(st, r, "http://127.0.0.1:" + s.port()));
        s.route("/healthcode/app/uploadParentHealCodeNew", r -> parentHealthCode(st, r));
        s.route("/healthcode/app/getStudentHealthCodeDetails", r -> studentHealthDetails(st, r));
        s.route("/healthcode/app/uploadTeacherHealCodeNew", r -> staffHealthCode(st, r));
        s.route("/healthcode/app/getStaffHealthCodeDetails", r -> {
            JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
            JsonObject info = staffInfo(st, staff, report(st, Store.str(staff, "schoolId"), r.param("reportId")));
            return info.get("upload").getAsInt() == 1 ? Replies.ok(info) : Replies.fail(201, "还没有提交本期健康码");
        });
        s.route("/healthcode/app/getSchoolHealthCodeStatistics", r -> schoolStatistics(st, r));
        s.route("/healthcode/app/getGradeHealthCodeStatistics", r -> gradeStatistics(st, r));
        s.route("/healthcode/app/getClassHealthCodeDetails", r -> classDetails(st, r));
        s.route("/healthcode/app/noticeParentUploadHeathCode", r -> remindParents(st, r));
        s.route("/healthcode/app/getTeacherHealthCodeStatistics", r -> staffStatistics(st, r));
        s.route("/healthcode/app/getDepartmentHealthCodeDetails", r -> departmentDetails(st, r));
        s.route("/healthcode/app/releaseHealthCodeReport", r -> release(st, r));
        s.route("/app/payment/getMealDetails1", r -> meals(st, r));
        s.route("/app/payment/getDetailsOfOrder", r -> order(st, r));
    }

    /** Refuses unless the session parent and that parent share a child. */
    static void family(Store st, JsonObject who, String parentId) {
        for (JsonObject link : st.where("parentStudents", "parentId", parentId)) {
            for (JsonObject other : st.where("parentStudents", "studentId", Store.str(link, "studentId"))) {
                if ("parent".equals(Store.str(who, "role")) && Store.str(who, "id").equals(Store.str(other, "parentId"))) {
                    return;
                }
            }
        }
        throw new Replies.Fail(201, "无权操作该家长");
    }

    /** The face row of that person (role student|parent|staff, id); one with no photo (kept in the store only when save). */
    private static JsonObject face(Store st, String role, String id, boolean save) {
        JsonObject f = st.find("faces", "role", role, "id", id);
        if (f != null) {
            return f;
        }
        f = new JsonObject();
        f.addProperty("role", role);
        f.addProperty("id", Integer.valueOf(id));
        f.addProperty("updateResults", 0);
        f.addProperty("facePicUrl", "");
        if (save) {
            st.table("faces").add(f);
        }
        return f;
    }

    /**
     * The face state of the student, parent and staff screens: staffId given: that staff member (an identity of
     * the signed-in account); type 0: the student; else a parent of the signed-in parent's family.
     */
    private static Object faceResult(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String staffId = r.param("staffId");
        JsonObject f;
        if (staffId != null && !staffId.isEmpty()) {
            MessageRoutes.staff(st, r, staffId, null);
            f = face(st, "staff", staffId, false);
        } else if ("0".equals(r.param("type"))) {
            f = face(st, "student", Store.str(AttendRoutes.child(st, r, "无权操作该学生"), "id"), false);
        } else {
            family(st, who, r.param("parentId"));
            f = face(st, "parent", r.param("parentId"), false);
        }
        JsonObject data = new JsonObject();
        data.add("updateResults", f.get("updateResults"));
        data.add("facePicUrl", f.get("facePicUrl"));
        return Replies.ok(data);
    }

    /**
     * The face review's stand-in: a picture of at least 100x100 pixels passes (kept where the app's
     * picture address points, the state becomes 1); anything else is refused with 201 (state 2).
     * Student pictures are file names under files/face/<school>/student/<id>/ (Utils.getStudentImgUrl);
     * a parent's facePicUrl is the whole path under files/.
     */
    private static Object putFace(Store st, Request r, String role, String id, String schoolId, JsonObject student) throws IOException {
        JsonObject f = face(st, role, id, true);
        byte[] bytes = r.file("facePic");
        BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null || img.getWidth() < MIN_FACE_SIDE || img.getHeight() < MIN_FACE_SIDE) {
            f.addProperty("updateResults", 2);
            return Replies.fail(201, "人脸照片不符合规范");
        }
        String name = "face" + System.currentTimeMillis() + ".jpg";
        f.addProperty("schoolId", Integer.valueOf(schoolId));
        String dir = "face/" + schoolId + "/" + role + "/" + id + "/";
        st.putFile("/files/" + dir + name, bytes);
        f.addProperty("updateResults", 1);
        f.addProperty("facePicUrl", student != null ? name : dir + name);
        if (student != null) {
            student.addProperty("sfacePicUrl", name);
        }
        return Replies.ok(null);
    }

    /** The school's open report, or null. */
    static JsonObject openReport(Store st, String schoolId) {
        JsonObject open = null;
        for (JsonObject rep : st.where("healthReports", "schoolId", schoolId)) {
            boolean running = !rep.has("endTime") || rep.get("endTime").getAsLong() > System.currentTimeMillis();
            if ("1".equals(Store.str(rep, "open")) && running && (open == null || rep.get("id").getAsInt() > open.get("id").getAsInt())) {
                open = rep;
            }
        }
        return open;
    }

    static JsonObject reportInfo(JsonObject rep) {
        JsonObject data = new JsonObject();
        data.add("id", rep.get("id"));
        data.add("reportName", rep.get("reportName"));
        data.add("schoolId", rep.get("schoolId"));
        return data;
    }

    /** 200 with the open report, 201 when none is open; for a staff member who leads, 202 and 203 instead. */
    private static Object newestReport(Store st, Request r) {
        Replies.auth(st, r);
        JsonObject rep = openReport(st, r.param("schoolId"));
        boolean leads = r.param("staffId") != null && leads(st, MessageRoutes.staff(st, r, r.param("staffId"), null));
        if (rep == null) {
            return Replies.fail(leads ? 203 : 201, "暂无健康码上报");
        }
        JsonObject reply = Replies.ok(reportInfo(rep));
        reply.addProperty("code", leads ? 202 : 200);
        return reply;
    }

    /** Keeps the picture under files/healthcode/ and answers its whole address (the app shows it as is). */
    private static Object uploadHealthFile(Store st, Request r, String host) {
        Replies.auth(st, r);
        byte[] bytes = r.file("hcimg");
        if (bytes == null || bytes.length == 0) {
            throw new Replies.Fail(201, "没有图片");
        }
        JsonObject file = new JsonObject();
        file.addProperty("path", "/files/healthcode/" + r.param("schoolId") + "/" + r.param("reportId") + "/"
                + r.param("personId") + "/" + st.nextId("healthFiles") + "_" + r.fileName("hcimg"));
        String path = Store.str(st.insert("healthFiles", file), "path");
        st.putFile(path, bytes);
        return Replies.ok(host + path);
    }

    /** The report must be open; one submission per report, student and family member (a new one replaces it). */
    private static Object parentHealthCode(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = AttendRoutes.child(st, r, "无权操作该学生");
        JsonObject rep = openReport(st, Store.str(stu, "schoolId"));
        if (rep == null || !Store.str(rep, "id").equals(r.param("reportId"))) {
            throw new Replies.Fail(201, "本期健康码上报已结束");
        }
        if (r.param("healthCodeImage") == null || r.param("healthCodeImage").isEmpty()) {
            throw new Replies.Fail(201, "请上传健康码图片");
        }
        st.delete("healthSubmissions", "studentId", Store.str(stu, "id"),
                "reportId", r.param("reportId"), "parentType", r.param("parentType"));
        JsonObject sub = new JsonObject();
        sub.add("reportId", rep.get("id"));
        sub.add("schoolId", stu.get("schoolId"));
        sub.add("studentId", stu.get("id"));
        sub.addProperty("parentId", Integer.valueOf(Store.str(who, "id")));
        sub.addProperty("parentType", Integer.valueOf(r.param("parentType")));
        sub.addProperty("riskArea", "1".equals(r.param("riskArea")) ? 1 : 0);
        for (String image : new String[]{"healthCodeImage", "tripCodeImage", "nucleicCodeImage"}) {
            if (r.param(image) != null) {
                sub.addProperty(image, r.param(image));
            }
        }
        st.insert("healthSubmissions", sub);
        return Replies.ok(null);
    }

    /** The family's submissions of that student for that report, as StudentHealthCodeDetails. */
    private static Object studentHealthDetails(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        if ("parent".equals(Store.str(who, "role"))) {
            AttendRoutes.child(st, r, "无权操作该学生");
        } else if (stu == null
                || !seesClass(st, MessageRoutes.staffAt(st, r, r.param("schoolId")), st.find("classes", "id", Store.str(stu, "classId")))) {
            throw new Replies.Fail(201, "无权查看该学生");
        }
        JsonArray list = new JsonArray();
        for (JsonObject sub : st.where("healthSubmissions", "studentId", r.param("studentId"), "reportId", r.param("reportId"))) {
            JsonObject d = sub.deepCopy();
            d.remove("id");
            d.remove("parentId");
            d.remove("reportId");
            d.add("studentName", stu.get("name"));
            d.add("facePicUrl", stu.get("sfacePicUrl"));
            d.addProperty("upload", 1);
            d.add("risk", sub.get("riskArea"));
            list.add(d);
        }
        return Replies.ok(list);
    }

    /** The staff member's rights over students' health codes: principal, gradeLeader (grades), or none. */
    static String role(Store st, JsonObject staff) {
        JsonObject role = st.find("staffRoles", "staffId", Store.str(staff, "id"));
        return role == null ? "" : Store.str(role, "role");
    }

    /** A school leader (table leaders, the staff area's): sees every department and releases reports. */
    static boolean schoolLeader(Store st, JsonObject staff) {
        return st.find("leaders", "staffId", Store.str(staff, "id")) != null;
    }

    /** Leaders and heads of department (departments.headId) see staff health codes. */
    static boolean leads(Store st, JsonObject staff) {
        return schoolLeader(st, staff) || st.find("departments", "headId", Store.str(staff, "id")) != null;
    }

    /** The report asked for, else the school's open one, else its newest; null when the school has none. */
    static JsonObject report(Store st, String schoolId, String reportId) {
        if (reportId != null && !reportId.isEmpty() && !"0".equals(reportId)) {
            JsonObject rep = st.find("healthReports", "id", reportId);
            return rep != null && Store.str(rep, "schoolId").equals(schoolId) ? rep : null;
        }
        JsonObject newest = openReport(st, schoolId);
        for (JsonObject rep : st.where("healthReports", "schoolId", schoolId)) {
            if (newest == null || (!"1".equals(Store.str(newest, "open")) && rep.get("id").getAsInt() > newest.get("id").getAsInt())) {
                newest = rep;
            }
        }
        return newest;
    }

    private static String reportId(JsonObject rep) {
        return rep == null ? "-" : Store.str(rep, "id");
    }

    /** One student as StudentHealthCodeInfo: uploaded when any family member submitted for the report, at risk when any said so. */
    static JsonObject studentInfo(Store st, JsonObject stu, JsonObject rep) {
        JsonObject info = new JsonObject();
        info.add("schoolId", stu.get("schoolId"));
        info.add("studentId", stu.get("id"));
        info.add("studentName", stu.get("name"));
        info.addProperty("facePicUrl", Store.str(stu, "sfacePicUrl"));
        int upload = 0;
        int risk = 0;
        for (JsonObject sub : st.where("healthSubmissions", "studentId", Store.str(stu, "id"), "reportId", reportId(rep))) {
            upload = 1;
            risk = Math.max(risk, sub.get("riskArea").getAsInt());
        }
        info.addProperty("upload", upload);
        info.addProperty("risk", risk);
        info.addProperty("riskArea", risk);
        return info;
    }

    /** One staff member as StudentHealthCodeInfo (their own submission for the report). */
    static JsonObject staffInfo(Store st, JsonObject staff, JsonObject rep) {
        JsonObject info = new JsonObject();
        info.add("schoolId", staff.get("schoolId"));
        info.add("studentId", staff.get("id"));
        info.add("studentName", staff.get("staffName"));
        info.addProperty("facePicUrl", Store.str(staff, "facePicUrl"));
        info.addProperty("upload", 0);
        info.addProperty("risk", 0);
        for (JsonObject sub : st.where("staffHealthSubmissions", "staffId", Store.str(staff, "id"), "reportId", reportId(rep))) {
            info.addProperty("upload", 1);
            info.add("risk", sub.get("riskArea"));
            info.add("riskArea", sub.get("riskArea"));
            for (String image : new String[]{"healthCodeImage", "tripCodeImage", "nucleicCodeImage"}) {
                info.add(image, sub.get(image));
            }
        }
        return info;
    }

    /** Counts of the rows (StudentHealthCodeInfo) as CHealthCodeStatistics, with the report. */
    static JsonObject totals(List<JsonObject> infos, JsonObject rep) {
        JsonObject c = new JsonObject();
        int upload = 0;
        int risk = 0;
        for (JsonObject info : infos) {
            upload += info.get("upload").getAsInt();
            risk += info.get("risk").getAsInt();
        }
        if (rep != null) {
            c.add("reportId", rep.get("id"));
            c.add("reportName", rep.get("reportName"));
        }
        c.addProperty("total", infos.size());
        c.addProperty("upload", upload);
        c.addProperty("noUpload", infos.size() - upload);
        c.addProperty("risk", risk);
        return c;
    }

    private static List<JsonObject> studentInfos(Store st, List<JsonObject> classes, JsonObject rep) {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject cls : classes) {
            for (JsonObject stu : st.where("students", "classId", Store.str(cls, "id"))) {
                infos.add(studentInfo(st, stu, rep));
            }
        }
        return infos;
    }

    private static JsonObject reply(int code, String msg, JsonObject data) {
        JsonObject o = Replies.fail(code, msg);
        o.add("data", data);
        return o;
    }

    /** By role: principal 200 (school totals), grade leader 202, class teacher 201 (their class), anyone else 203. */
    private static Object schoolStatistics(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        JsonObject rep = report(st, Store.str(staff, "schoolId"), r.param("reportId"));
        String role = role(st, staff);
        if (rep == null) {
            return Replies.fail(203, "暂无健康码上报");
        } else if ("principal".equals(role)) {
            return reply(200, "成功", totals(studentInfos(st, st.where("classes", "schoolId", Store.str(staff, "schoolId")), rep), rep));
        } else if ("gradeLeader".equals(role)) {
            return reply(202, "成功", totals(new ArrayList<>(), rep));
        } else if (Store.str(staff, "classId") != null) {
            return reply(201, "成功", totals(new ArrayList<>(), rep));
        }
        return Replies.fail(203, "您没有查看学生健康码的权限");
    }

    /** Whether the staff member may see that class: principal, its grade's leader, or its class teacher. */
    static boolean seesClass(Store st, JsonObject staff, JsonObject cls) {
        if (cls == null || !Store.str(cls, "schoolId").equals(Store.str(staff, "schoolId"))) {
            return false;
        }
        return AttendRoutes.leads(st, staff, cls) || Store.str(cls, "id").equals(Store.str(staff, "classId"));
    }

    /** A grade's totals and one row per class (HealthCodeStatistics), for those who see its classes. */
    private static Object gradeStatistics(Store st, Request r) {
        JsonObject staff = MessageRoutes.staffAt(st, r, r.param("schoolId"));
        JsonObject rep = report(st, r.param("schoolId"), r.param("reportId"));
        List<JsonObject> classes = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (JsonObject cls : st.where("classes", "schoolId", r.param("schoolId"),
                "studyLevel", r.param("studyLevel"), "gradeIndex", r.param("gradeIndex"))) {
            if (!seesClass(st, staff, cls)) {
                throw new Replies.Fail(201, "无权查看该年级");
            }
            classes.add(cls);
            JsonObject row = totals(studentInfos(st, Collections.singletonList(cls), rep), null);
            row.add("classId", cls.get("id"));
            row.add("className", cls.get("name"));
            rows.add(row);
        }
        JsonObject data = totals(studentInfos(st, classes, rep), rep);
        data.add("data", rows);
        return Replies.ok(data);
    }

    private static JsonObject seenClass(Store st, Request r) {
        JsonObject cls = st.find("classes", "id", r.param("classId"));
        if (!seesClass(st, MessageRoutes.staffAt(st, r, r.param("schoolId")), cls)) {
            throw new Replies.Fail(201, "无权查看该班级");
        }
        return cls;
    }

    private static Object classDetails(Store st, Request r) {
        JsonObject cls = seenClass(st, r);
        return Replies.ok(studentInfos(st, Collections.singletonList(cls), report(st, r.param("schoolId"), r.param("reportId"))));
    }

    /** Reminds the parents of the class's students who have not uploaded for the report (kept in healthReminders). */
    private static Object remindParents(Store st, Request r) {
        JsonObject cls = seenClass(st, r);
        JsonObject rep = report(st, r.param("schoolId"), r.param("reportId"));
        if (rep == null || !rep.equals(openReport(st, r.param("schoolId")))) {
            return Replies.fail(201, "本期健康码上报已结束");
        }
        int parents = 0;
        for (JsonObject stu : st.where("students", "classId", Store.str(cls, "id"))) {
            if (studentInfo(st, stu, rep).get("upload").getAsInt() == 0) {
                for (JsonObject link : st.where("parentStudents", "studentId", Store.str(stu, "id"))) {
                    JsonObject reminder = new JsonObject();
                    reminder.add("reportId", rep.get("id"));
                    reminder.add("studentId", stu.get("id"));
                    reminder.add("parentId", link.get("parentId"));
                    reminder.addProperty("staffId", Integer.valueOf(r.param("staffId")));
                    st.insert("healthReminders", reminder);
                    parents++;
                }
            }
        }
        return parents == 0 ? Replies.fail(200, "全班都已上传健康码") : Replies.fail(200, "已提醒" + parents + "位家长上传健康码");
    }

    /** The staff member's own codes for the open report; one per report and person (a new one replaces it). */
    private static Object staffHealthCode(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("teacherId"), null);
        JsonObject rep = openReport(st, Store.str(staff, "schoolId"));
        if (rep == null || !Store.str(rep, "id").equals(r.param("reportId"))) {
            throw new Replies.Fail(201, "本期健康码上报已结束");
        }
        if (r.param("healthCodeImage") == null || r.param("healthCodeImage").isEmpty()) {
            throw new Replies.Fail(201, "请上传健康码图片");
        }
        st.delete("staffHealthSubmissions", "staffId", Store.str(staff, "id"), "reportId", r.param("reportId"));
        JsonObject sub = new JsonObject();
        sub.add("reportId", rep.get("id"));
        sub.add("schoolId", staff.get("schoolId"));
        sub.add("staffId", staff.get("id"));
        sub.addProperty("riskArea", "1".equals(r.param("riskArea")) ? 1 : 0);
        for (String image : new String[]{"healthCodeImage", "tripCodeImage", "nucleicCodeImage"}) {
            if (r.param(image) != null) {
                sub.addProperty(image, r.param(image));
            }
        }
        st.insert("staffHealthSubmissions", sub);
        return Replies.ok(null);
    }

    /** By role: school leader 200 (school staff totals), head of department 202, anyone else 201. */
    private static Object staffStatistics(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        JsonObject rep = report(st, Store.str(staff, "schoolId"), r.param("reportId"));
        boolean school = schoolLeader(st, staff);
        if (rep == null || !leads(st, staff)) {
            return Replies.fail(201, rep == null ? "暂无健康码上报" : "您没有查看教职工健康码的权限");
        }
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject one : st.where("staff", "schoolId", Store.str(staff, "schoolId"))) {
            infos.add(staffInfo(st, one, rep));
        }
        return reply(school ? 200 : 202, "成功", school ? totals(infos, rep) : totals(new ArrayList<>(), rep));
    }

    /** A department's staff, for a school leader or that department's head. */
    private static Object departmentDetails(Store st, Request r) {
        JsonObject staff = MessageRoutes.staffAt(st, r, r.param("schoolId"));
        JsonObject dept = st.find("departments", "id", r.param("departmentId"));
        if (!schoolLeader(st, staff) && (dept == null || !Store.str(staff, "id").equals(Store.str(dept, "headId")))) {
            throw new Replies.Fail(201, "无权查看该部门");
        }
        JsonObject rep = report(st, r.param("schoolId"), r.param("reportId"));
        JsonArray list = new JsonArray();
        for (JsonObject one : st.where("staff", "departmentId", r.param("departmentId"), "schoolId", r.param("schoolId"))) {
            list.add(staffInfo(st, one, rep));
        }
        return Replies.ok(list);
    }

    static final String[] PERIODS = {"", "24小时", "48小时", "72小时", "一周", "二周"};
    static final int[] PERIOD_HOURS = {0, 24, 48, 72, 168, 336};

    /** A school leader stops the open report (mode 0) or opens a new one for 24 hours ... two weeks (modes 1-5). */
    private static Object release(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        if (!schoolLeader(st, staff)) {
            throw new Replies.Fail(201, "无权发布健康码上报");
        }
        int mode = Integer.parseInt(r.param("mode"));
        if (mode < 0 || mode >= PERIODS.length) {
            throw new Replies.Fail(201, "参数错误");
        }
        JsonObject open = openReport(st, Store.str(staff, "schoolId"));
        if (open != null) {
            open.addProperty("open", 0);
        } else if (mode == 0) {
            throw new Replies.Fail(201, "当前没有进行中的健康码上报");
        }
        if (mode > 0) {
            long now = System.currentTimeMillis();
            JsonObject rep = new JsonObject();
            rep.add("schoolId", staff.get("schoolId"));
            rep.addProperty("reportName", new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(now)) + "起" + PERIODS[mode] + "健康码上报");
            rep.addProperty("open", 1);
            rep.addProperty("mode", mode);
            rep.addProperty("endTime", now + PERIOD_HOURS[mode] * 3600000L);
            rep.add("staffId", staff.get("id"));
            st.insert("healthReports", rep);
        }
        return Replies.ok(null);
    }

    /** The school's packages; isvip is the package type the child has bought (0: none). */
    private static Object meals(Store st, Request r) {
        JsonObject stu = AttendRoutes.child(st, r, "无权操作该学生");
        JsonArray list = new JsonArray();
        for (JsonObject meal : st.where("meals", "schoolId", stu.get("schoolId").getAsString())) {
            JsonObject m = meal.deepCopy();
            m.remove("id");
            m.remove("schoolId");
            m.add("isvip", stu.get("isvip"));
            list.add(m);
        }
        return Replies.ok(list);
    }

    private static JsonObject payFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "201");
        o.addProperty("message", message);
        return o;
    }

    /** Billing's stand-in: an unpaid order and made-up WeChat parameters; no order ever becomes paid. */
    private static Object order(Store st, Request r) throws NoSuchAlgorithmException {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = AttendRoutes.child(st, r, "无权操作该学生");
        JsonObject meal = null;
        for (JsonObject m : st.where("meals", "schoolId", stu.get("schoolId").getAsString())) {
            if (Store.str(m, "mealType").equals(r.param("mealType"))) {
                meal = m;
            }
        }
        if (meal == null) {
            return payFail("该套餐已下架");
        }
        if (Store.str(stu, "isvip").equals(Store.str(meal, "mealType"))) {
            return payFail("已购买该套餐");
        }
        if (r.param("amount") == null || Math.abs(Double.parseDouble(r.param("amount")) - meal.get("amount").getAsDouble()) > 0.001) {
            return payFail("套餐价格已变更，请刷新后重试");
        }
        JsonObject o = new JsonObject();
        int id = st.nextId("orders");
        o.addProperty("id", id);
        o.add("studentId", stu.get("id"));
        o.addProperty("parentId", Integer.valueOf(Store.str(who, "id")));
        o.add("mealType", meal.get("mealType"));
        o.add("amount", meal.get("amount"));
        o.addProperty("payType", r.param("payType"));
        o.addProperty("prepayid", "wx_prepay_" + id);
        o.addProperty("paid", 0);
        st.insert("orders", o);
        JsonObject data = new JsonObject();
        data.addProperty("appid", "wx00000000stub0000");
        data.addProperty("partnerid", "1900000000");
        data.addProperty("prepayid", "wx_prepay_" + id);
        data.addProperty("noncestr", "nonce" + id);
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(data.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5) {
            sign.append(String.format("%02X", b));
        }
        data.addProperty("sign", sign.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "200");
        reply.addProperty("message", "成功");
        reply.add("data", data);
        return reply;
    }
}
