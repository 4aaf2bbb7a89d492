package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in school server. Face and health area: face collection, health codes, payment and packages.
 * Stand-ins inside: the face review (a photo that is a picture of at least 100x100 pixels passes at once,
 * anything else is refused) and billing (getDetailsOfOrder makes an unpaid order with made-up WeChat
 * parameters; nothing ever marks an order paid, so no child becomes a VIP).
 * Tables (seed-facehealth.json): faces {kind student|parent|staff, personId, schoolId, updateResults
 * 0 none/1 passed/2 refused, facePicUrl}, healthReports {id, schoolId, reportName, open 1/0, mode},
 * healthSubmissions {reportId, schoolId, studentId, parentId, parentType, riskArea, images},
 * meals {schoolId, mealType, mealName, amount, unitPrice (the price before the discount), validTime}, orders.
 */
final class FaceHealthRoutes {

    static final int MIN_FACE_SIDE = 100;

    private FaceHealthRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();
        s.route("/app/collect/getFaceUpdateResult", r -> faceResult(st, r));
        s.route("/app/collect/childFace", r -> {
            JsonObject stu = child(st, Replies.auth(st, r), r.param("studentId"));
            return putFace(st, r, "student", Store.str(stu, "id"), Store.str(stu, "schoolId"), stu);
        });
        s.route("/app/collect/parentFace", r -> {
            family(st, Replies.auth(st, r), r.param("parentId"));
            return putFace(st, r, "parent", r.param("parentId"), r.param("schoolId"), null);
        });
        s.route("/app/parent/getChildParents", r -> childParents(st, r));
        s.route("/healthcode/app/getNewestHealthCodeReport", r -> newestReport(st, r));
        s.route("/healthcode/app/uploadHealthCodeFile", r -> uploadHealthFile(st, r, "http://127.0.0.1:" + s.port()));
        s.route("/healthcode/app/uploadParentHealCodeNew", r -> parentHealthCode(st, r));
        s.route("/healthcode/app/getStudentHealthCodeDetails", r -> studentHealthDetails(st, r));
        s.route("/app/payment/getMealDetails1", r -> meals(st, r));
        s.route("/app/payment/getDetailsOfOrder", r -> order(st, r));
    }

    /** The student, if the session is a parent of that child; refused otherwise. */
    static JsonObject child(Store st, JsonObject who, String studentId) {
        for (JsonObject link : st.where("parentStudents", "studentId", studentId)) {
            if ("parent".equals(Store.str(who, "role")) && Store.str(who, "id").equals(Store.str(link, "parentId"))) {
                return st.find("students", "id", studentId);
            }
        }
        throw new Replies.Fail(201, "无权操作该学生");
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

    /** The face row of that person; one with no photo (kept in the store only when save). */
    private static JsonObject face(Store st, String kind, String personId, boolean save) {
        for (JsonObject f : st.where("faces", "kind", kind)) {
            if (Store.str(f, "personId").equals(personId)) {
                return f;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("kind", kind);
        f.addProperty("personId", Integer.valueOf(personId));
        f.addProperty("updateResults", 0);
        f.addProperty("facePicUrl", "");
        return save ? st.insert("faces", f) : f;
    }

    /** type 0: the student's face, 1: the parent's, 2: the staff member's. */
    private static Object faceResult(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        String type = r.param("type");
        JsonObject f;
        if ("0".equals(type)) {
            f = face(st, "student", Store.str(child(st, who, r.param("studentId")), "id"), false);
        } else if ("1".equals(type)) {
            family(st, who, r.param("parentId"));
            f = face(st, "parent", r.param("parentId"), false);
        } else if ("2".equals(type) && "staff".equals(Store.str(who, "role")) && Store.str(who, "id").equals(r.param("staffId"))) {
            f = face(st, "staff", r.param("staffId"), false);
        } else {
            throw new Replies.Fail(201, "参数错误");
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
    private static Object putFace(Store st, Request r, String kind, String personId, String schoolId, JsonObject student) throws IOException {
        JsonObject f = face(st, kind, personId, true);
        byte[] bytes = r.file("facePic");
        BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null || img.getWidth() < MIN_FACE_SIDE || img.getHeight() < MIN_FACE_SIDE) {
            f.addProperty("updateResults", 2);
            return Replies.fail(201, "人脸照片不符合规范");
        }
        String name = "face" + System.currentTimeMillis() + ".jpg";
        String dir = "face/" + schoolId + "/" + kind + "/" + personId + "/";
        st.putFile("/files/" + dir + name, bytes);
        f.addProperty("updateResults", 1);
        f.addProperty("facePicUrl", student != null ? name : dir + name);
        if (student != null) {
            student.addProperty("sfacePicUrl", name);
        }
        return Replies.ok(null);
    }

    private static Object childParents(Store st, Request r) {
        JsonObject who = Replies.auth(st, r);
        if ("parent".equals(Store.str(who, "role"))) {
            child(st, who, r.param("studentId"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject link : st.where("parentStudents", "studentId", r.param("studentId"))) {
            JsonObject p = st.find("parents", "id", Store.str(link, "parentId"));
            JsonObject info = new JsonObject();
            info.add("parentId", p.get("id"));
            info.add("parentName", p.get("name"));
            info.add("parentType", link.get("parentType"));
            info.add("phoneNumber", p.get("account"));
            list.add(info);
        }
        return Replies.ok(list);
    }

    /** The school's open report, or null. */
    static JsonObject openReport(Store st, String schoolId) {
        JsonObject open = null;
        for (JsonObject rep : st.where("healthReports", "schoolId", schoolId)) {
            if ("1".equals(Store.str(rep, "open")) && (open == null || rep.get("id").getAsInt() > open.get("id").getAsInt())) {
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

    /** 200 with the open report, 201 when none is open. */
    private static Object newestReport(Store st, Request r) {
        Replies.auth(st, r);
        JsonObject rep = openReport(st, r.param("schoolId"));
        if (rep == null) {
            return Replies.fail(201, "暂无健康码上报");
        }
        return Replies.ok(reportInfo(rep));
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
        JsonObject stu = child(st, who, r.param("studentId"));
        JsonObject rep = openReport(st, Store.str(stu, "schoolId"));
        if (rep == null || !Store.str(rep, "id").equals(r.param("reportId"))) {
            throw new Replies.Fail(201, "本期健康码上报已结束");
        }
        if (r.param("healthCodeImage") == null || r.param("healthCodeImage").isEmpty()) {
            throw new Replies.Fail(201, "请上传健康码图片");
        }
        for (JsonObject old : st.where("healthSubmissions", "studentId", Store.str(stu, "id"))) {
            if (Store.str(old, "reportId").equals(r.param("reportId")) && Store.str(old, "parentType").equals(r.param("parentType"))) {
                st.table("healthSubmissions").remove(old);
            }
        }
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
        if ("parent".equals(Store.str(who, "role"))) {
            child(st, who, r.param("studentId"));
        }
        JsonObject stu = st.find("students", "id", r.param("studentId"));
        JsonArray list = new JsonArray();
        for (JsonObject sub : st.where("healthSubmissions", "studentId", r.param("studentId"))) {
            if (Store.str(sub, "reportId").equals(r.param("reportId"))) {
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
        }
        return Replies.ok(list);
    }

    /** The school's packages; isvip is the package type the child has bought (0: none). */
    private static Object meals(Store st, Request r) {
        JsonObject stu = child(st, Replies.auth(st, r), r.param("studentId"));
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
        JsonObject stu = child(st, who, r.param("studentId"));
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
