package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * Part of the stand-in school server. Staff area: staff leave and its approval, attendance re-sign and
 * its approval, a staff member's day attendance, and the attendance by department. Roles come from the
 * seed (tables leaders and departments.headId). A day's attendance is computed from the school's
 * schedule (staffSchedules), the gate device's sign-ins (staffSignIns), approved re-signs (which make
 * their point signed in at the scheduled time) and approved leave. Seeded dates written {today±N} are
 * turned into dates relative to the day the store loads them (Store).
 */
final class StaffRoutes {

    private static final String[] PLANNED = {"mOnWorkTime", "mOffWorkTime", "aOnWorkTime", "aOffWorkTime"};
    private static final String[] ACTUAL = {"mOnWork", "mOffWork", "aOnWork", "aOffWork"};
    private static final String[] FLAGS = {"mLate", "mEarly", "aLate", "aEarly"};
    private static final String[] MINUTES = {"mLateMinute", "mEarlyMinute", "aLateMinute", "aEarlyMinute"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private StaffRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/teacher/getTeacherLeaveList", r -> {
            JsonObject me = MessageRoutes.staff(st, r, r.param("teacherId"), r.param("schoolId"));
            return Replies.ok(leaves(st, "teacherId", Store.str(me, "id")));
        });
        s.route("/app/teacher/pushTeacherLeave", r -> pushLeave(st, r));
        s.route("/app/teacher/getSchoolTeacherLeaveList", r -> {
            JsonObject me = leader(st, r, "teacherId");
            return Replies.ok(leaves(st, "schoolId", Store.str(me, "schoolId")));
        });
        s.route("/app/teacher/checkTeacherLeave", r -> {
            JsonObject me = leader(st, r, "staffId");
            decide(pending(st, "staffLeaves", r.param("leaveId"), me), "checkType", r.param("checkType"), me);
            return Replies.ok(null);
        });
        s.route("/app/teacher/getStaffRecoverSignList", r -> {
            JsonObject me = leader(st, r, "staffId");
            return Replies.ok(recoverSigns(st, "schoolId", Store.str(me, "schoolId")));
        });
        s.route("/app/teacher/checkStaffRecoverSign", r -> {
            JsonObject me = leader(st, r, "staffId");
            decide(pending(st, "recoverSigns", r.param("signId"), me), "status", r.param("checkType"), me);
            return Replies.ok(null);
        });
        s.route("/app/teacher/getDayAttendInfo", r -> {
            JsonObject me = MessageRoutes.staff(st, r, r.param("staffId"), r.param("schoolId"));
            return Replies.ok(dayAttend(st, me, date(r.param("date"))));
        });
        s.route("/app/teacher/uploadRecoverSignInfo", r -> uploadRecoverSign(st, r));
        s.route("/app/teacher/getRecoverSignList", r -> {
            JsonObject me = MessageRoutes.staff(st, r, r.param("staffId"), r.param("schoolId"));
            return Replies.ok(recoverSigns(st, "staffId", Store.str(me, "id")));
        });
        // these two carry no token in the app
        s.route("/app/teacher/getDepartmentInfoByStaffId", r -> Replies.ok(departments(st, "headId", r.param("staffId"))));
        s.route("/app/teacher/getDepartmentInfoList", r -> Replies.ok(departments(st, "schoolId", r.param("schoolId"))));
        s.route("/app/teacher/getTeacherAttendStatistics", r -> statistics(st, r));
        s.route("/app/teacher/getDepartmentDayAttends", r -> departmentDay(st, r));
    }

    private static boolean isLeader(Store st, JsonObject staff) {
        return st.find("leaders", "staffId", Store.str(staff, "id"), "schoolId", Store.str(staff, "schoolId")) != null;
    }

    private static JsonObject leader(Store st, Request r, String idParam) {
        JsonObject me = MessageRoutes.staff(st, r, r.param(idParam), r.param("schoolId"));
        if (!isLeader(st, me)) {
            throw new Replies.Fail(201, "您不是学校领导，没有审批权限");
        }
        return me;
    }

    private static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** A date yyyy-MM-dd as sent. */
    private static String date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text).toString();
        } catch (DateTimeParseException e) {
            throw new Replies.Fail(201, "日期格式错误");
        }
    }

    private static JsonArray leaves(Store st, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject l : st.where("staffLeaves", field, value)) {
            JsonObject staff = st.find("staff", "id", Store.str(l, "teacherId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "teacherId", "beginDate", "endDate", "leaveReason", "leaveType", "checkType", "createDate"}) {
                o.add(f, l.get(f));
            }
            o.add("staffName", staff.get("staffName"));
            o.add("departmentName", staff.get("departmentName"));
            list.add(o);
        }
        return list;
    }

    private static Object pushLeave(Store st, Request r) {
        JsonObject me = MessageRoutes.staff(st, r, r.param("teacherId"), r.param("schoolId"));
        LocalDateTime begin;
        LocalDateTime end;
        try {
            begin = LocalDateTime.parse(r.param("beginDate"), MINUTE);
            end = LocalDateTime.parse(r.param("endDate"), MINUTE);
        } catch (DateTimeParseException | NullPointerException e) {
            return Replies.fail(201, "请选择请假时间");
        }
        String reason = r.param("leaveReason");
        String type = r.param("leaveType");
        if (!end.isAfter(begin)) {
            return Replies.fail(201, "请假结束时间要大于开始时间");
        }
        if (reason == null || reason.trim().isEmpty()) {
            return Replies.fail(201, "请输入请假理由");
        }
        if (type == null || !type.matches("[0-3]")) {
            return Replies.fail(201, "请假类型错误");
        }
        JsonObject l = new JsonObject();
        l.add("teacherId", me.get("id"));
        l.add("schoolId", me.get("schoolId"));
        l.add("departmentId", me.get("departmentId"));
        l.addProperty("beginDate", begin.format(MINUTE));
        l.addProperty("endDate", end.format(MINUTE));
        l.addProperty("leaveReason", reason.trim());
        l.addProperty("leaveType", Integer.parseInt(type));
        l.addProperty("checkType", 0);
        l.addProperty("createDate", now());
        st.insert("staffLeaves", l);
        return Replies.ok(null);
    }

    /** A request of the leader's school that waits for a decision. */
    private static JsonObject pending(Store st, String table, String id, JsonObject leader) {
        JsonObject row = st.find(table, "id", id);
        if (row == null || !Store.str(row, "schoolId").equals(Store.str(leader, "schoolId"))) {
            throw new Replies.Fail(201, "没有该申请");
        }
        String state = Store.str(row, "staffLeaves".equals(table) ? "checkType" : "status");
        if (!"0".equals(state)) {
            throw new Replies.Fail(201, "该申请已审批");
        }
        return row;
    }

    /** Approves (1) or refuses (2). */
    private static void decide(JsonObject row, String field, String decision, JsonObject leader) {
        if (!"1".equals(decision) && !"2".equals(decision)) {
            throw new Replies.Fail(201, "审批结果错误");
        }
        row.addProperty(field, Integer.parseInt(decision));
        row.add("checkerId", leader.get("id"));
        row.addProperty("checkDate", now());
    }

    private static JsonArray recoverSigns(Store st, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject s : st.where("recoverSigns", field, value)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "staffId", "attendDate", "attendTime", "point", "reason", "status", "createDate"}) {
                if (s.has(f)) {
                    o.add(f, s.get(f));
                }
            }
            o.add("staffName", st.find("staff", "id", Store.str(s, "staffId")).get("staffName"));
            list.add(o);
        }
        return list;
    }

    private static Object uploadRecoverSign(Store st, Request r) {
        JsonObject me = MessageRoutes.staff(st, r, r.param("staffId"), r.param("schoolId"));
        String date = date(r.param("attendDate"));
        String point = r.param("point");
        String reason = r.param("reason");
        if (point == null || !point.matches("[0-3]")) {
            return Replies.fail(201, "考勤点错误");
        }
        if (reason == null || reason.trim().isEmpty()) {
            return Replies.fail(201, "请输入补签原因");
        }
        JsonObject s = new JsonObject();
        s.add("staffId", me.get("id"));
        s.add("schoolId", me.get("schoolId"));
        s.addProperty("attendDate", date);
        if (r.param("attendTime") != null) {
            s.addProperty("attendTime", r.param("attendTime"));
        }
        s.addProperty("point", Integer.parseInt(point));
        s.addProperty("reason", reason.trim());
        s.addProperty("status", 0);
        s.addProperty("createDate", now());
        st.insert("recoverSigns", s);
        return Replies.ok(null);
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** When the staff member signed in at the point that day: an approved re-sign counts at the scheduled time. */
    private static String signedAt(Store st, String staffId, String date, int point, String planned) {
        if (st.find("recoverSigns", "staffId", staffId, "attendDate", date, "point", point, "status", 1) != null) {
            return planned;
        }
        JsonObject s = st.find("staffSignIns", "staffId", staffId, "attendDate", date, "point", point);
        return s == null ? null : Store.str(s, "time");
    }

    /** An approved leave of the staff member that covers the day, or null. */
    private static JsonObject leaveOn(Store st, String staffId, String date) {
        for (JsonObject l : st.where("staffLeaves", "teacherId", staffId)) {
            if ("1".equals(Store.str(l, "checkType")) && Store.str(l, "beginDate").substring(0, 10).compareTo(date) <= 0
                    && Store.str(l, "endDate").substring(0, 10).compareTo(date) >= 0) {
                return l;
            }
        }
        return null;
    }

    /**
     * A staff member's day as StaffDayAttendInfo. Per point: flag 0 on time, 1 late (on-work points) or
     * early (off-work points), 2 not signed in. status: 0 normal, 1 late, 2 early, 3 late and early,
     * 4 not signed in at all, 5 on leave, 6 on a business trip (leave type 2).
     */
    private static JsonObject dayAttend(Store st, JsonObject staff, String date) {
        JsonObject schedule = st.find("staffSchedules", "schoolId", Store.str(staff, "schoolId"));
        if (schedule == null) {
            throw new Replies.Fail(201, "学校未设置作息时间");
        }
        String id = Store.str(staff, "id");
        JsonObject o = new JsonObject();
        o.add("id", staff.get("id"));
        o.addProperty("attendDate", date);
        for (String f : new String[]{"staffName", "schoolId", "departmentName", "facePicUrl"}) {
            o.add(f, staff.get(f));
        }
        o.add("staffId", staff.get("id"));
        boolean late = false;
        boolean early = false;
        boolean none = true;
        for (int p = 0; p < 4; p++) {
            String planned = Store.str(schedule, PLANNED[p]);
            String time = signedAt(st, id, date, p, planned);
            int flag = 2;
            int off = 0;
            if (time != null) {
                none = false;
                off = (minutes(time) - minutes(planned)) * (p % 2 == 0 ? 1 : -1);
                flag = off > 0 ? 1 : 0;
                o.addProperty(ACTUAL[p], time);
            }
            late |= p % 2 == 0 && flag == 1;
            early |= p % 2 == 1 && flag == 1;
            o.addProperty(PLANNED[p], planned);
            o.addProperty(FLAGS[p], flag);
            o.addProperty(MINUTES[p], Math.max(off, 0));
        }
        JsonObject leave = leaveOn(st, id, date);
        o.addProperty("leave", leave == null ? 0 : 1);
        o.addProperty("late", late ? 1 : 0);
        o.addProperty("status", leave != null ? ("2".equals(Store.str(leave, "leaveType")) ? 6 : 5)
                : none ? 4 : (late ? 1 : 0) + (early ? 2 : 0));
        return o;
    }

    private static JsonArray departments(Store st, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject d : st.where("departments", field, value)) {
            JsonObject o = new JsonObject();
            o.add("id", d.get("id"));
            o.add("departmentName", d.get("departmentName"));
            list.add(o);
        }
        return list;
    }

    /** 200 with the school's totals for a leader, 202 for a head of department, else refused. */
    private static Object statistics(Store st, Request r) {
        JsonObject me = MessageRoutes.staff(st, r, r.param("staffId"), r.param("schoolId"));
        String date = date(r.param("date"));
        if (!isLeader(st, me)) {
            return departments(st, "headId", Store.str(me, "id")).size() > 0
                    ? Replies.fail(202, "部门负责人") : Replies.fail(201, "暂无权限查看");
        }
        int signin = 0;
        int nosignin = 0;
        int leave = 0;
        List<JsonObject> staff = st.where("staff", "schoolId", Store.str(me, "schoolId"));
        for (JsonObject s : staff) {
            int status = dayAttend(st, s, date).get("status").getAsInt();
            signin += status < 4 ? 1 : 0;
            nosignin += status == 4 ? 1 : 0;
            leave += status > 4 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", staff.size());
        data.addProperty("signin", signin);
        data.addProperty("nosignin", nosignin);
        data.addProperty("leave", leave);
        return Replies.ok(data);
    }

    /** The day of each staff member of a department, for the school's leader or the department's head. */
    private static Object departmentDay(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        JsonObject dept = st.find("departments", "id", r.param("departmentId"));
        String date = date(r.param("date"));
        boolean allowed = false;
        for (JsonObject me : st.where("staff", "account", Store.str(who, "account"))) {
            allowed |= "staff".equals(Store.str(who, "role")) && dept != null
                    && Store.str(me, "schoolId").equals(Store.str(dept, "schoolId"))
                    && (isLeader(st, me) || Store.str(me, "id").equals(Store.str(dept, "headId")));
        }
        if (!allowed || !Store.str(dept, "schoolId").equals(r.param("schoolId"))) {
            throw new Replies.Fail(201, "暂无权限查看");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : st.where("staff", "departmentId", Store.str(dept, "id"))) {
            list.add(dayAttend(st, s, date));
        }
        return Replies.ok(list);
    }
}
