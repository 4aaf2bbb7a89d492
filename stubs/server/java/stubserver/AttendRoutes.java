/*
 * Registers attendance request handlers on the given StubServer. The handlers read rows from its
 * Store and answer through Replies.ok, or refuse by throwing Replies.Fail or returning
 * Replies.fail with code 201 or 202. Most handlers first find the caller through Replies.auth or
 * MessageRoutes.staff. They then check access through a parent's link to a student, through
 * teaching the class, or through leading its grade or school. Day parameters must have the form
 * yyyy-MM-dd and are matched against stored dates as text. pushLeave inserts studentLeaves rows
 * and checkLeave updates them, and both send reminders through MessageRoutes.remind.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in school server. Attendance area: sign-ins, pickups, calls, student leave, exams and scores, statistics, temperatures.
 */
final class AttendRoutes {

    /** Calls per page of phone/dialRecords (pageno starts at 1). */
    static final int DIAL_PAGE = 10;
    /** A temperature from this on is abnormal. */
    static final float FEVER = 37.3f;
    /** Who arrives after this is late; sign-ins from NOON on are leaving. */
    static final String LATE = "08:00:00";
    static final String NOON = "12:00:00";

    private AttendRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/parent/attendRecords", r -> {
            JsonObject stu = child(st, r, "无权查看该学生");
            return Replies.ok(signIns(st, "studentId", Store.str(stu, "id"), day(r, "attendDate")));
        });
        s.route("/app/parent/pickupRecords", r -> pickups(st, List.of(child(st, r, "无权查看该学生")), day(r, "pickupDate")));
        s.route("/app/phone/dialRecords", r -> dialRecords(st, r));
        s.route("/app/parent/getStudentLeaveList", r -> {
            JsonObject stu = child(st, r, "无权查看该学生");
            return Replies.ok(leaves(st, st.where("studentLeaves", "studentId", Store.str(stu, "id"))));
        });
        s.route("/app/parent/pushStudentLeave", r -> pushLeave(st, r));
        s.route("/app/parent/getClassScoreList", r -> examList(st, r));
        s.route("/app/parent/getStudentScore", r -> {
            JsonObject stu = child(st, r, "无权查看该学生");
            JsonObject exam = exam(st, Replies.auth(st, r), r.param("examBatchId"));
            JsonArray data = new JsonArray();
            for (JsonObject info : scoreInfos(st, exam)) {
                if (Store.str(info, "studentId").equals(Store.str(stu, "id"))) {
                    data.add(info);
                }
            }
            return Replies.ok(data);
        });
        s.route("/app/parent/getClassStudentScore", r -> Replies.ok(scoreInfos(st, exam(st, Replies.auth(st, r), r.param("examBatchId")))));
        s.route("/app/parent/getSubjectScore", r -> subjectScore(st, r));

        s.route("/app/teacher/getTeacherAttendRecords", r -> {
            JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
            return staffSignIns(st, staff, day(r, "attendDate"));
        });
        s.route("/app/teacher/getClassParentPickup", r -> pickups(st, students(st, staffClass(st, r)), day(r, "pickupDate")));
        s.route("/app/teacher/getClassSignInDetailsNew", r -> Replies.ok(classDetails(st, staffClass(st, r), day(r, "date"), false)));
        s.route("/app/teacher/getClassAttendDetails", r -> Replies.ok(classDetails(st, staffClass(st, r), day(r, "date"), true)));
        s.route("/app/teacher/getSchoolSignInStatistics", r -> schoolStatistics(st, r, false));
        s.route("/app/teacher/getSchoolAttendStatistics", r -> schoolStatistics(st, r, true));
        s.route("/app/teacher/getGradeSignInStatistics", r -> gradeStatistics(st, r, false));
        s.route("/app/teacher/getGradeAttendStatistics", r -> gradeStatistics(st, r, true));
        s.route("/app/teacher/getGradeByStaffId", r -> {
            JsonObject role = st.find("staffRoles", "staffId", r.param("staffId"));
            return Replies.ok(role == null || !role.has("grades") ? new JsonArray() : gradesOf(st, role));
        });
        s.route("/app/teacher/getTemperatureDetails", r -> temperatures(st, r));
        s.route("/app/teacher/getClassStudentLeaveList", r -> {
            JsonObject staff = MessageRoutes.staff(st, r, r.param("teacherId"), null);
            if (!String.valueOf(r.param("classId")).equals(Store.str(staff, "classId"))) {
                throw new Replies.Fail(201, "您不是该班的班主任");
            }
            return Replies.ok(leaves(st, st.where("studentLeaves", "classId", r.param("classId"))));
        });
        s.route("/app/teacher/checkStudentLeave", r -> checkLeave(st, r));
    }

    /** The student of the request's studentId, when the signed-in parent is one of the student's parents; else refused (201) with that message. */
    static JsonObject child(Store st, Request r, String refusal) {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        if (stu == null || !"parent".equals(Store.str(who, "role")) || link(st, Store.str(who, "id"), Store.str(stu, "id")) == null) {
            throw new Replies.Fail(201, refusal);
        }
        return stu;
    }

    /** The parent's link (parentStudents row) to that child, or null. */
    static JsonObject link(Store st, String parentId, String studentId) {
        return st.find("parentStudents", "parentId", parentId, "studentId", studentId);
    }

    /** Whether the signed-in user may see a class: a parent of one of its students, its class teacher or one who teaches it. */
    static boolean seesClass(Store st, JsonObject who, String classId) {
        for (JsonObject staff : identities(st, who)) {
            if (NoticeRoutes.teaches(staff, String.valueOf(classId))) {
                return true;
            }
        }
        return "parent".equals(Store.str(who, "role")) && NoticeRoutes.childLink(st, Store.str(who, "id"), classId) != null;
    }

    static String day(Request r, String name) {
        String date = r.param(name);
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Replies.Fail(201, "日期格式错误");
        }
        return date;
    }

    /**
     * A staff member's gate sign-ins on a day (the staff area's table staffSignIns, whose rows may add
     * deviceName, temperature and picurl), by time, shaped as model.AttendanceDate.
     */
    private static Object staffSignIns(Store st, JsonObject staff, String date) {
        JsonArray data = new JsonArray();
        for (JsonObject row : sorted(st.where("staffSignIns", "staffId", Store.str(staff, "id"), "attendDate", date), "time")) {
            JsonObject o = attendanceDate(st, row);
            o.add("attendTime", row.get("time"));
            o.addProperty("deviceName", row.has("deviceName") ? Store.str(row, "deviceName") : "校门");
            data.add(o);
        }
        return Replies.ok(data);
    }

    /** Sign-ins of one student on a day, by time, shaped as model.AttendanceDate. */
    static JsonArray signIns(Store st, String field, String id, String date) {
        JsonArray data = new JsonArray();
        for (JsonObject row : sorted(st.where("signIns", field, id, "date", date), "attendTime")) {
            data.add(attendanceDate(st, row));
        }
        return data;
    }

    static JsonObject attendanceDate(Store st, JsonObject row) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"deviceName", "attendTime", "temperature", "picurl"}) {
            if (row.has(f)) {
                o.add(f, row.get(f));
            }
        }
        JsonObject stu = st.find("students", "id", Store.str(row, "studentId"));
        if (stu != null) {
            JsonObject cls = st.find("classes", "id", Store.str(stu, "classId"));
            o.add("studentName", stu.get("name"));
            o.add("studyLevel", cls.get("studyLevel"));
            o.addProperty("gradeName", Store.str(st.find("grades", "id", Store.str(cls, "gradeId")), "name"));
            o.add("className", cls.get("name"));
        }
        return o;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing(o -> String.valueOf(Store.str(o, field))));
        return rows;
    }

    /** The pickups of the students on a day, by time, shaped as model.PickupRecord. */
    static JsonObject pickups(Store st, List<JsonObject> students, String date) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stu : students) {
            for (JsonObject p : st.where("pickups", "studentId", Store.str(stu, "id"))) {
                if (Store.str(p, "pickupTime").startsWith(date)) {
                    JsonObject o = p.deepCopy();
                    o.remove("parentId");
                    o.add("studentName", stu.get("name"));
                    o.add("parentName", st.find("parents", "id", Store.str(p, "parentId")).get("name"));
                    o.add("parentType", link(st, Store.str(p, "parentId"), Store.str(stu, "id")).get("parentType"));
                    rows.add(o);
                }
            }
        }
        JsonArray data = new JsonArray();
        sorted(rows, "pickupTime").forEach(data::add);
        return Replies.ok(data);
    }

    private static Object dialRecords(Store st, Request r) {
        JsonObject stu = child(st, r, "无权查看该学生");
        String pageno = r.param("pageno");
        if (pageno == null || !pageno.matches("[1-9]\\d*")) {
            throw new Replies.Fail(201, "页码错误");
        }
        List<JsonObject> rows = sorted(st.where("dialRecords", "studentId", Store.str(stu, "id")), "dialTime");
        JsonArray data = new JsonArray();
        int from = (Integer.parseInt(pageno) - 1) * DIAL_PAGE;
        for (int i = rows.size() - 1 - from; i >= 0 && i > rows.size() - 1 - from - DIAL_PAGE; i--) {
            JsonObject o = rows.get(i).deepCopy();
            o.remove("studentId");
            data.add(o);
        }
        return Replies.ok(data);
    }

    /** Leave requests, newest first, shaped as model.LeaveTake. */
    static JsonArray leaves(Store st, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        List<JsonObject> list = sorted(rows, "createDate");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).deepCopy();
            o.add("studentName", st.find("students", "id", Store.str(o, "studentId")).get("name"));
            data.add(o);
        }
        return data;
    }

    /** A parent asks leave for a child (pending); a class teacher files it for a student of the class (approved if sent so). */
    private static Object pushLeave(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        JsonObject teacher = null;
        for (JsonObject staff : identities(st, who)) {
            if (stu != null && Store.str(stu, "classId").equals(Store.str(staff, "classId"))) {
                teacher = staff;
            }
        }
        if (teacher == null) {
            stu = child(st, r, "无权查看该学生");
        }
        String begin = r.param("beginDate");
        String end = r.param("endDate");
        String reason = r.param("leaveReason");
        String type = r.param("leaveType");
        String format = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
        if (begin == null || end == null || !begin.matches(format) || !end.matches(format) || end.compareTo(begin) <= 0) {
            throw new Replies.Fail(201, "请假时间有误");
        }
        if (reason == null || reason.trim().isEmpty()) {
            throw new Replies.Fail(201, "请输入请假理由");
        }
        if (type == null || !type.matches("[0-2]")) {
            throw new Replies.Fail(201, "请假类型有误");
        }
        JsonObject leave = new JsonObject();
        leave.add("studentId", stu.get("id"));
        leave.add("classId", stu.get("classId"));
        leave.add("schoolId", stu.get("schoolId"));
        leave.add(teacher == null ? "parentId" : "staffId", teacher == null ? who.get("id") : teacher.get("id"));
        leave.addProperty("beginDate", begin);
        leave.addProperty("endDate", end);
        leave.addProperty("leaveReason", reason.trim());
        leave.addProperty("leaveType", Integer.parseInt(type));
        leave.addProperty("checkType", teacher != null && "1".equals(r.param("checkType")) ? 1 : 0);
        leave.addProperty("createDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        st.insert("studentLeaves", leave);
        if (teacher == null) {
            MessageRoutes.remind(st.where("staff", "classId", Store.str(stu, "classId")), "askLeave", "id", null);
        }
        return Replies.ok(null);
    }

    private static Object examList(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String classId = r.param("classId");
        if (!seesClass(st, who, classId)) {
            throw new Replies.Fail(201, "无权查看该班级");
        }
        JsonArray data = new JsonArray();
        List<JsonObject> exams = sorted(st.where("exams", "classId", classId), "examDate");
        for (int i = exams.size() - 1; i >= 0; i--) {
            JsonObject exam = exams.get(i);
            JsonObject o = examFields(st, exam);
            o.addProperty("id", Store.str(exam, "id"));
            o.addProperty("examDate", Store.str(exam, "examDate"));
            o.addProperty("studentCount", scoreInfos(st, exam).size());
            data.add(o);
        }
        return Replies.ok(data);
    }

    /** The exam (examBatchId) of a class the signed-in user may see. */
    private static JsonObject exam(Store st, JsonObject who, String examBatchId) {
        JsonObject exam = st.find("exams", "id", examBatchId);
        if (exam == null) {
            throw new Replies.Fail(201, "没有该考试");
        }
        if (!seesClass(st, who, Store.str(exam, "classId"))) {
            throw new Replies.Fail(201, "无权查看该班级");
        }
        return exam;
    }

    /** The names and ids that ExamInfo, StudentScoreInfo and VBatchSubject share. */
    private static JsonObject examFields(Store st, JsonObject exam) {
        JsonObject cls = st.find("classes", "id", Store.str(exam, "classId"));
        JsonObject o = new JsonObject();
        o.addProperty("examNameId", Store.str(exam, "examNameId"));
        o.addProperty("examName", Store.str(exam, "examName"));
        o.addProperty("examSchoolId", Store.str(cls, "schoolId"));
        o.addProperty("examSchoolName", Store.str(st.find("schools", "id", Store.str(cls, "schoolId")), "name"));
        o.addProperty("examNianJiId", Store.str(cls, "gradeId"));
        o.addProperty("examNianJiName", Store.str(st.find("grades", "id", Store.str(cls, "gradeId")), "name"));
        o.addProperty("examBanJiId", Store.str(cls, "id"));
        o.addProperty("examBanJiName", Store.str(cls, "name"));
        List<String> names = new ArrayList<>();
        for (JsonElement sub : exam.getAsJsonArray("subjects")) {
            names.add(Store.str(sub.getAsJsonObject(), "name"));
        }
        o.addProperty("subjectNameList", String.join(",", names));
        return o;
    }

    /**
     * Every student's scores in an exam, shaped as model.StudentScoreInfo, by class rank: rowItem and
     * subjectNameList name the subjects (ids, names), subjectScoreList the scores in that order; the
     * grade ranks count the same exam (examNameId) in every class of the grade.
     */
    private static List<JsonObject> scoreInfos(Store st, JsonObject exam) {
        List<JsonObject> grade = new ArrayList<>();
        String gradeId = Store.str(st.find("classes", "id", Store.str(exam, "classId")), "gradeId");
        for (JsonObject other : st.where("exams", "examNameId", Store.str(exam, "examNameId"))) {
            if (gradeId.equals(Store.str(st.find("classes", "id", Store.str(other, "classId")), "gradeId"))) {
                grade.addAll(totals(st, other));
            }
        }
        List<JsonObject> infos = totals(st, exam);
        for (JsonObject info : infos) {
            info.addProperty("mainRankClass", rank(infos, info, "mainTotal"));
            info.addProperty("allRankClass", rank(infos, info, "allTotal"));
            info.addProperty("mainRankGrade", rank(grade, info, "mainTotal"));
            info.addProperty("alrRankGrade", rank(grade, info, "allTotal"));
        }
        infos.sort(Comparator.comparingInt(o -> o.get("allRankClass").getAsInt()));
        return infos;
    }

    private static List<JsonObject> totals(Store st, JsonObject exam) {
        List<JsonObject> infos = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement sub : exam.getAsJsonArray("subjects")) {
            ids.add(Store.str(sub.getAsJsonObject(), "id"));
        }
        for (JsonObject stu : st.where("students", "classId", Store.str(exam, "classId"))) {
            List<String> scores = new ArrayList<>();
            float main = 0;
            float all = 0;
            for (JsonElement sub : exam.getAsJsonArray("subjects")) {
                JsonObject score = score(st, Store.str(exam, "id"), Store.str(stu, "id"), Store.str(sub.getAsJsonObject(), "id"));
                float value = score == null ? 0 : score.get("score").getAsFloat();
                scores.add(score == null ? "-" : Store.str(score, "score"));
                all += value;
                main += "1".equals(Store.str(sub.getAsJsonObject(), "main")) ? value : 0;
            }
            if (scores.stream().allMatch("-"::equals)) {
                continue;
            }
            JsonObject o = examFields(st, exam);
            o.addProperty("id", Store.str(exam, "id") + "-" + Store.str(stu, "id"));
            o.addProperty("studentId", Store.str(stu, "id"));
            o.addProperty("studentName", Store.str(stu, "name"));
            o.addProperty("batchId", Store.str(exam, "id"));
            o.addProperty("rowItem", String.join(",", ids));
            o.addProperty("subjectScoreList", String.join(",", scores));
            o.addProperty("mainTotal", main);
            o.addProperty("allTotal", all);
            infos.add(o);
        }
        return infos;
    }

    private static JsonObject score(Store st, String examBatchId, String studentId, String subjectId) {
        return st.find("scores", "examBatchId", examBatchId, "studentId", studentId, "subjectId", subjectId);
    }

    /** 1 + how many have a higher value of the field. */
    private static int rank(List<JsonObject> all, JsonObject one, String field) {
        int rank = 1;
        for (JsonObject o : all) {
            rank += o.get(field).getAsFloat() > one.get(field).getAsFloat() ? 1 : 0;
        }
        return rank;
    }

    /** A subject's lowest, highest and average score in an exam of a class, shaped as model.VBatchSubject. */
    private static Object subjectScore(Store st, Request r) {
        JsonObject exam = exam(st, Replies.auth(st, r), r.param("examBatchId"));
        List<Float> values = new ArrayList<>();
        for (JsonObject score : st.where("scores", "examBatchId", Store.str(exam, "id"), "subjectId", r.param("subjectId"))) {
            values.add(score.get("score").getAsFloat());
        }
        if (values.isEmpty()) {
            throw new Replies.Fail(201, "该科目没有成绩");
        }
        JsonObject o = examFields(st, exam);
        o.remove("subjectNameList");
        o.addProperty("id", Store.str(exam, "id") + "-" + r.param("subjectId"));
        o.addProperty("examBatchId", Store.str(exam, "id"));
        o.addProperty("subjectId", r.param("subjectId"));
        o.addProperty("minScore", values.stream().min(Float::compare).get());
        o.addProperty("maxScore", values.stream().max(Float::compare).get());
        o.addProperty("aveScore", Math.round(values.stream().mapToDouble(Float::doubleValue).average().getAsDouble() * 10) / 10f);
        return Replies.ok(o);
    }

    /** The staff rows (identities) of the signed-in staff account; none for a parent. */
    static List<JsonObject> identities(Store st, JsonObject who) {
        return "staff".equals(Store.str(who, "role")) ? st.where("staff", "account", Store.str(who, "account")) : new ArrayList<>();
    }

    /** Whether a staff identity leads a class: principal of its school or leader of its grade. */
    static boolean leads(Store st, JsonObject staff, JsonObject cls) {
        JsonObject role = st.find("staffRoles", "staffId", Store.str(staff, "id"));
        if (role == null || !Store.str(staff, "schoolId").equals(Store.str(cls, "schoolId"))) {
            return false;
        }
        if ("principal".equals(Store.str(role, "role"))) {
            return true;
        }
        for (JsonObject g : gradesOf(st, role)) {
            if (Store.str(g, "studyLevel").equals(Store.str(cls, "studyLevel")) && Store.str(g, "gradeIndex").equals(Store.str(cls, "gradeIndex"))) {
                return true;
            }
        }
        return false;
    }

    /** The class of the request's classId, when a staff identity of the account teaches or leads it. */
    private static JsonObject staffClass(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject cls = st.find("classes", "id", r.param("classId"));
        boolean may = cls != null && "staff".equals(Store.str(who, "role")) && seesClass(st, who, Store.str(cls, "id"));
        for (JsonObject staff : identities(st, who)) {
            may |= cls != null && leads(st, staff, cls);
        }
        if (!may) {
            throw new Replies.Fail(201, "无权查看该班级");
        }
        return cls;
    }

    static List<JsonObject> students(Store st, JsonObject cls) {
        return st.where("students", "classId", Store.str(cls, "id"));
    }

    /** Whether the student has approved leave on that day. */
    private static boolean onLeave(Store st, JsonObject stu, String date) {
        for (JsonObject l : st.where("studentLeaves", "studentId", Store.str(stu, "id"))) {
            if ("1".equals(Store.str(l, "checkType")) && Store.str(l, "beginDate").substring(0, 10).compareTo(date) <= 0
                    && Store.str(l, "endDate").substring(0, 10).compareTo(date) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class's students and their state on a day: sign-in (model.teacher.StudentInfo:
     * status 0 未签到, 1 已签到, 2 请假; attendTime the first sign-in) or attendance
     * (StudentAttendInfo: status 0 未到校, 1 在校, 2 迟到, 3 请假; inTime before noon, outTime from noon).
     */
    private static List<JsonObject> classDetails(Store st, JsonObject cls, String date, boolean attend) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject stu : students(st, cls)) {
            JsonObject o = new JsonObject();
            o.add("studentId", stu.get("id"));
            o.add("studentName", stu.get("name"));
            if (stu.has("sfacePicUrl")) {
                o.add("facePicUrl", stu.get("sfacePicUrl"));
            }
            list.add(o);
            String first = null;
            String in = null;
            String out = null;
            for (JsonObject sign : sorted(st.where("signIns", "studentId", Store.str(stu, "id"), "date", date), "attendTime")) {
                String time = Store.str(sign, "attendTime");
                first = first == null ? time : first;
                in = in == null && time.compareTo(NOON) < 0 ? time : in;
                out = time.compareTo(NOON) >= 0 ? time : out;
            }
            boolean leave = onLeave(st, stu, date);
            if (!attend) {
                o.addProperty("status", first != null ? 1 : leave ? 2 : 0);
                o.addProperty("attendTime", first);
            } else {
                o.addProperty("status", in == null && out == null ? (leave ? 3 : 0) : in != null && in.compareTo(LATE) > 0 ? 2 : 1);
                o.addProperty("inTime", in);
                o.addProperty("outTime", out);
            }
        }
        return list;
    }

    /** Totals of classes on a day (CAttendStatiticsInfo), one row per class (AttendStatistics). */
    private static JsonObject statistics(Store st, List<JsonObject> classes, String date, boolean attend) {
        int[] all = new int[4];
        JsonArray rows = new JsonArray();
        for (JsonObject cls : classes) {
            int[] n = new int[4];
            for (JsonObject d : classDetails(st, cls, date, attend)) {
                int status = d.get("status").getAsInt();
                n[0]++;
                n[status == 0 ? 2 : status == (attend ? 3 : 2) ? 3 : 1]++;
            }
            JsonObject row = counts(n);
            row.add("classId", cls.get("id"));
            row.add("className", cls.get("name"));
            rows.add(row);
            for (int i = 0; i < 4; i++) {
                all[i] += n[i];
            }
        }
        JsonObject info = counts(all);
        info.add("data", rows);
        return info;
    }

    private static JsonObject counts(int[] n) {
        JsonObject o = new JsonObject();
        o.addProperty("total", n[0]);
        o.addProperty("signin", n[1]);
        o.addProperty("nosignin", n[2]);
        o.addProperty("leave", n[3]);
        return o;
    }

    /** The school's totals for a principal; 202 for a grade leader, 201 for anyone else. */
    private static Object schoolStatistics(Store st, Request r, boolean attend) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        JsonObject role = st.find("staffRoles", "staffId", Store.str(staff, "id"));
        String date = day(r, "date");
        if (role != null && "gradeLeader".equals(Store.str(role, "role"))) {
            return Replies.fail(202, "年级负责人");
        }
        if (role == null || !"principal".equals(Store.str(role, "role"))) {
            return Replies.fail(201, "无全校统计权限");
        }
        return Replies.ok(statistics(st, st.where("classes", "schoolId", Store.str(staff, "schoolId")), date, attend));
    }

    private static Object gradeStatistics(Store st, Request r, boolean attend) {
        JsonObject who = Replies.auth(st, r);
        String date = day(r, "date");
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject cls : st.where("classes", "schoolId", r.param("schoolId"),
                "studyLevel", r.param("studyLevel"), "gradeIndex", r.param("gradeIndex"))) {
            boolean may = false;
            for (JsonObject staff : identities(st, who)) {
                may |= leads(st, staff, cls);
            }
            if (!may) {
                throw new Replies.Fail(201, "无权查看该年级");
            }
            classes.add(cls);
        }
        return Replies.ok(statistics(st, classes, date, attend));
    }

    /** A grade leader's grades (model.teacher.GradeInfoBean). */
    private static List<JsonObject> gradesOf(Store st, JsonObject role) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray grades = role.getAsJsonArray("grades");
        for (int i = 0; grades != null && i < grades.size(); i++) {
            JsonObject g = grades.get(i).getAsJsonObject().deepCopy();
            for (JsonObject grade : st.where("grades", "gradeIndex", Store.str(g, "gradeIndex"))) {
                if (Store.str(grade, "studyLevel").equals(Store.str(g, "studyLevel"))) {
                    g.add("name", grade.get("name"));
                }
            }
            list.add(g);
        }
        return list;
    }

    /** The day's abnormal temperatures of the students a principal or grade leader leads; 201 for anyone else. */
    private static Object temperatures(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        String date = day(r, "attendDate");
        if (st.find("staffRoles", "staffId", Store.str(staff, "id")) == null) {
            return Replies.fail(201, "无权查看");
        }
        JsonArray data = new JsonArray();
        for (JsonObject sign : sorted(st.where("signIns", "date", date), "attendTime")) {
            JsonObject stu = st.find("students", "id", Store.str(sign, "studentId"));
            if (stu != null && sign.has("temperature") && sign.get("temperature").getAsFloat() >= FEVER
                    && leads(st, staff, st.find("classes", "id", Store.str(stu, "classId")))) {
                data.add(attendanceDate(st, sign));
            }
        }
        return Replies.ok(data);
    }

    /** The class teacher approves (1) or refuses (2) a pending leave request of the class. */
    private static Object checkLeave(Store st, Request r) {
        JsonObject staff = MessageRoutes.staff(st, r, r.param("staffId"), null);
        JsonObject leave = st.find("studentLeaves", "id", r.param("leaveId"));
        if (leave == null || !Store.str(leave, "classId").equals(Store.str(staff, "classId"))) {
            throw new Replies.Fail(201, "您不是该班的班主任");
        }
        if (!"0".equals(Store.str(leave, "checkType"))) {
            throw new Replies.Fail(201, "该请假已审批");
        }
        if (!"1".equals(r.param("checkType")) && !"2".equals(r.param("checkType"))) {
            throw new Replies.Fail(201, "审批结果有误");
        }
        leave.addProperty("checkType", Integer.parseInt(r.param("checkType")));
        leave.add("checkerId", staff.get("id"));
        MessageRoutes.remind(MessageRoutes.parentLinks(st, "id", Store.str(leave, "studentId")), "askLeave", "parentId", null);
        return Replies.ok(null);
    }
}
