/*
 * Declares the HTTP API of the management server as a Retrofit interface. A Retrofit instance
 * builds the working implementation, and no request is sent until the returned Call is executed or
 * enqueued. Every method issues a POST to a relative path resolved against a base URL. Six file
 * uploads send a multipart body plus query parameters; all other methods send form-encoded fields.
 * Most requests carry a token, and the interface keeps no state between calls, so the caller
 * supplies the school, class, staff, student and report ids each time. Responses are parsed into
 * bean types, several of them shared by more than one endpoint, and the nested URL constants
 * derive addresses from one system property.
 */
package com.mivevel.edu.util;

import com.mivevel.edu.func.mywork.attend.model.DepartmentDayAttendInfoBean;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfoBean;
import com.mivevel.edu.func.mywork.attend.model.StaffDayAttendInfoBean;
import com.mivevel.edu.func.mywork.healthcode.model.HealthCodeStatisticsBean;
import com.mivevel.edu.func.mywork.healthcode.model.StaffHealthCodeInfoBean;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeDetailsBean;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfoBean;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfoBean;
import com.mivevel.edu.model.AttendanceRootBean;
import com.mivevel.edu.model.CPostingDetailsBean;
import com.mivevel.edu.model.ChildParentsRootBean;
import com.mivevel.edu.model.ExamInfoRoot;
import com.mivevel.edu.model.FaceUpdateResultRootBean;
import com.mivevel.edu.model.Generic;
import com.mivevel.edu.model.GradeInfoBean;
import com.mivevel.edu.model.HealCodeReportInfoRootBean;
import com.mivevel.edu.model.HomeworkRootBean;
import com.mivevel.edu.model.LeaveMsgsBean;
import com.mivevel.edu.model.LeaveTakeRootBean;
import com.mivevel.edu.model.LoginBeank;
import com.mivevel.edu.model.NoticeDataRootBean;
import com.mivevel.edu.model.PayBean;
import com.mivevel.edu.model.PickupRecordRootBean;
import com.mivevel.edu.model.RecordsRoot;
import com.mivevel.edu.model.RemindFlagBean;
import com.mivevel.edu.model.SetmealBean;
import com.mivevel.edu.model.StudentScoreInfoRoot;
import com.mivevel.edu.model.VBatchSubjectRoot;
import com.mivevel.edu.model.VersionBean;
import com.mivevel.edu.model.parent.TeacherLmsgFlagInfoRoot;
import com.mivevel.edu.model.parent.VideoInfoBean;
import com.mivevel.edu.model.teacher.AttendStatisticsBean;
import com.mivevel.edu.model.teacher.ClassDataBean;
import com.mivevel.edu.model.teacher.ClassPostingsBean;
import com.mivevel.edu.model.teacher.ClassScoreInfoRoot;
import com.mivevel.edu.model.teacher.DepartmentInfoBean;
import com.mivevel.edu.model.teacher.GradeInfoRootBean;
import com.mivevel.edu.model.teacher.PLeaveMsgsBean;
import com.mivevel.edu.model.teacher.PLmsgListDataBean;
import com.mivevel.edu.model.teacher.StaffInfoBean;
import com.mivevel.edu.model.teacher.StudentAttendInfoBean;
import com.mivevel.edu.model.teacher.StudentInfoBean;
import com.mivevel.edu.model.teacher.SubjectInfoBean;
import com.mivevel.edu.model.teacher.TeacherLoginBeank;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MgrService {

    /**
     * Interface fields are implicitly public static final and are computed once, when URL is first
     * initialized. Setting mgr.server after that point does not change any of these values.
     */
    interface URL {
        /**
         * Reads the mgr.server system property and falls back to the built-in default. Retrofit
         * resolves relative paths such as parent/login against this value and rejects a base URL
         * without a trailing slash, so an override must end with "/".
         */
        String BASE_URL = System.getProperty("mgr.server", "https://203.0.113.1:8088/");
        /**
         * Built by plain string concatenation, so a base value without the trailing slash glues
         * the segments together, for example host:8088 plus app/update/ becomes
         * host:8088app/update/.
         */
        String APP_UPDATE_URL = BASE_URL + "app/update/";
        /**
         * The app/ endpoints below, such as app/uploadHealthCodeFile, resolve against BASE_URL to
         * this same prefix.
         */
        String APP_URL = BASE_URL + "app/";
        /**
         * Also derived from BASE_URL, so it follows any mgr.server override made before URL is
         * first loaded.
         */
        String HEALTH_CODE_URL = BASE_URL + "healthcode/";
    }

    /**
     * Sends no token, since this call comes before a session exists. Form encoding escapes
     * reserved characters, so a password "x&y" travels as password=x%26y rather than being split
     * into a second field.
     */
    @FormUrlEncoded
    @POST("parent/login")
    Call<LoginBeank> parentLogin(@Field("account") String account, @Field("password") String password);

    /**
     * Sends only the phone field and no token.
     */
    @FormUrlEncoded
    @POST("dev/schoolgate/getParentsVideoInfo")
    Call<VideoInfoBean> getParentsVideoInfo(@Field("phone") String phone);

    /**
     * pageno is a String, so the caller formats the page number itself, for example "1". Passing
     * null drops the key entirely instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("phone/dialRecords")
    Call<RecordsRoot> dialRecords(@Field("token") String token,
                                  @Field("studentId") String studentId,
                                  @Field("schoolId") String schoolId,
                                  @Field("pageno") String pageno);

    /**
     * AttendanceRootBean also parses getTeacherAttendRecords and getTemperatureDetails, so a
     * change to that bean affects all three responses.
     */
    @FormUrlEncoded
    @POST("parent/attendRecords")
    Call<AttendanceRootBean> attendRecords(@Field("token") String token,
                                           @Field("studentId") String studentId,
                                           @Field("schoolId") String schoolId, @Field("attendDate") String attendDate);

    /**
     * All five values are sent as named form keys, so their order in the Java signature does not
     * matter to the request body.
     */
    @FormUrlEncoded
    @POST("parent/getStudentScore")
    Call<StudentScoreInfoRoot> getStudentScore(@Field("token") String token,
                                               @Field("schoolId") String schoolId, @Field("examNameId") String examNameId,
                                               @Field("examBatchId") String examBatchId, @Field("studentId") String studentId);


    /**
     * Identifies the data by exam batch and subject only; no school or student key is sent.
     */
    @FormUrlEncoded
    @POST("parent/getSubjectScore")
    Call<VBatchSubjectRoot> getSubjectScore(@Field("token") String token, @Field("examBatchId") String examBatchId,
                                            @Field("subjectId") String subjectId);

    /**
     * Sends no token. It returns GradeInfoBean, which is a different type from the
     * GradeInfoRootBean that getGradeByStaffId returns.
     */
    @FormUrlEncoded
    @POST("user/getAllGrades")
    Call<GradeInfoBean> getAllGrades(@Field("schoolId") String schoolId);

    /**
     * apptype is a primitive int, so it can never be omitted. For example, 2 is sent as apptype=2.
     */
    @FormUrlEncoded
    @POST("getAppVersion")
    Call<VersionBean> appVersion(@Field("apptype") int apptype);

    /**
     * type is a primitive int and is always sent, unlike the Integer fields elsewhere, which
     * disappear when null.
     */
    @FormUrlEncoded
    @POST("user/getVcode")
    Call<Generic> getvcode(@Field("mphone") String mphone, @Field("type") int type);

    /**
     * Sends no token. Only account, password and vcode go in the body, and a null vcode would
     * leave that key out.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<Generic> register(@Field("account") String account,
                           @Field("password") String password,
                           @Field("vcode") String vcode);

    /**
     * The Java parameter phone is sent under the key account. The response uses the same
     * LoginBeank type that parentLogin returns.
     */
    @FormUrlEncoded
    @POST("user/findPasswd")
    Call<LoginBeank> findPasswd(@Field("account") String phone,
                                @Field("newpasswd") String newpasswd,
                                @Field("vcode") String vcode);

    /**
     * Sends only the token, under the same key every other tokened form call uses.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Call<Generic> logout(@Field("token") String token);

    /**
     * LeaveTakeRootBean is shared with getClassStudentLeaveList, so both responses must fit the
     * same shape.
     */
    @FormUrlEncoded
    @POST("parent/getStudentLeaveList")
    Call<LeaveTakeRootBean> getStudentLeaveList(@Field("token") String token,
                                                @Field("studentId") String studentId,
                                                @Field("schoolId") String schoolId);

    /**
     * All ten values are Strings, so dates, leave type and check type must be formatted by the
     * caller. Any null argument is silently dropped from the body.
     */
    @FormUrlEncoded
    @POST("parent/pushStudentLeave")
    Call<Generic> pushStudentLeave(@Field("token") String token,
                                   @Field("schoolId") String schoolId,
                                   @Field("parentId") String parentId,
                                   @Field("studentId") String studentId,
                                   @Field("classId") String classId,
                                   @Field("beginDate") String beginDate,
                                   @Field("endDate") String endDate,
                                   @Field("leaveReason") String leaveReason,
                                   @Field("leaveType") String leaveType,
                                   @Field("checkType") String checkType);

    /**
     * Keyed by school and student together with the token.
     */
    @FormUrlEncoded
    @POST("parent/getChildParents")
    Call<ChildParentsRootBean> getChildParents(@Field("token") String token,
                                               @Field("schoolId") String schoolId,
                                               @Field("studentId") String studentId);

    /**
     * PickupRecordRootBean also parses getClassParentPickup. pickupDate is passed through as text
     * with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("parent/pickupRecords")
    Call<PickupRecordRootBean> pickupRecords(@Field("token") String token,
                                             @Field("studentId") String studentId,
                                             @Field("schoolId") String schoolId,
                                             @Field("pickupDate") String pickupDate);

    /**
     * Sends token, schoolId and classId plus parentId. getParentLmsgkList sends the same keys but
     * with staffId in place of parentId.
     */
    @FormUrlEncoded
    @POST("parent/getTeacherLmsgkList")
    Call<TeacherLmsgFlagInfoRoot> getTeacherLmsgkList(@Field("token") String token,
                                                      @Field("schoolId") String schoolId,
                                                      @Field("parentId") String parentId,
                                                      @Field("classId") String classId);

    /**
     * Sits under the phone/ prefix like dialRecords and is paged with pageno alone, with no
     * pagesize key.
     */
    @FormUrlEncoded
    @POST("phone/leaveMsgs")
    Call<LeaveMsgsBean> leaveMsgs(@Field("token") String token,
                                  @Field("studentId") String studentId,
                                  @Field("parentId") String parentId,
                                  @Field("schoolId") String schoolId,
                                  @Field("pageno") String pageno);

    /**
     * duration and msgType are Strings, so numeric values must already be converted to text by the
     * caller.
     */
    @FormUrlEncoded
    @POST("phone/sendLeaveMsg")
    Call<Generic> sendLeaveMsg(@Field("token") String token,
                               @Field("studentId") String studentId,
                               @Field("schoolId") String schoolId,
                               @Field("parentId") String parentId,
                               @Field("duration") String duration,
                               @Field("msgType") String msgType,
                               @Field("msg") String msg);

    /**
     * Sends the same seven keys as replayParentLmsg; the two calls differ only in path.
     */
    @FormUrlEncoded
    @POST("parent/replayTeacherLmsg")
    Call<Generic> replayTeacherLmsg(@Field("token") String token,
                                    @Field("schoolId") String schoolId,
                                    @Field("parentId") String parentId,
                                    @Field("staffId") String staffId,
                                    @Field("duration") String duration,
                                    @Field("msgType") String msgType,
                                    @Field("msg") String msg);

    /**
     * Sends only the token and classId, and parses the reply as ExamInfoRoot.
     */
    @FormUrlEncoded
    @POST("parent/getClassScoreList")
    Call<ExamInfoRoot> getClassScoreList(@Field("token") String token,
                                         @Field("classId") String classId);

    /**
     * Uses a parent/ path but returns ClassScoreInfoRoot from the teacher model package. It sends
     * the exam keys of getStudentScore without studentId.
     */
    @FormUrlEncoded
    @POST("parent/getClassStudentScore")
    Call<ClassScoreInfoRoot> getClassStudentScore(@Field("token") String token,
                                                  @Field("schoolId") String schoolId,
                                                  @Field("examNameId") String examNameId,
                                                  @Field("examBatchId") String examBatchId);

    /**
     * Posts to teacher/nlogin without a token and returns TeacherLoginBeank, which is separate
     * from the parent LoginBeank.
     */
    @FormUrlEncoded
    @POST("teacher/nlogin")
    Call<TeacherLoginBeank> teacherLogin(@Field("account") String account, @Field("password") String password);

    /**
     * studyLevel and schoolId are plain Strings here.
     */
    @FormUrlEncoded
    @POST("teacher/getClassList")
    Call<ClassDataBean> getClassList(@Field("token") String token,
                                     @Field("studyLevel") String studyLevel,
                                     @Field("schoolId") String schoolId);

    /**
     * Takes an Integer with no token; a null staffId sends no staffId key at all.
     */
    @FormUrlEncoded
    @POST("teacher/getGradeByStaffId")
    Call<GradeInfoRootBean> getGradeByStaffId(@Field("staffId") Integer staffId);

    /**
     * Sends the same three keys as getClassList and differs only in path and response type.
     */
    @FormUrlEncoded
    @POST("teacher/getSubjectList")
    Call<SubjectInfoBean> getSubjectList(@Field("token") String token,
                                         @Field("studyLevel") String studyLevel,
                                         @Field("schoolId") String schoolId);

    /**
     * The form keys schoolid, staffid and datetime are lowercase even though the Java parameters
     * are camelCase, and the server receives the lowercase names. Each of the four image slots
     * that is null is omitted.
     */
    @FormUrlEncoded
    @POST("teacher/addHomeworksNew")
    Call<HomeworkRootBean> addHomeworks(@Field("token") String token,
                                        @Field("schoolid") String schoolId,
                                        @Field("staffid") String staffId,
                                        @Field("classId") String classId,
                                        @Field("datetime") String datetime,
                                        @Field("subject") String subject,
                                        @Field("img1") String img1,
                                        @Field("img2") String img2,
                                        @Field("img3") String img3,
                                        @Field("img4") String img4,
                                        @Field("content") String content);

    /**
     * Unlike addHomeworks, the keys here are camelCase: schoolId, staffId and dateTime. Both
     * parentId and staffId are sent along with sendRole, and any null one is dropped. The reply is
     * parsed as HomeworkRootBean.
     */
    @FormUrlEncoded
    @POST("parent/addClassPostings")
    Call<HomeworkRootBean> addClassPostings(@Field("token") String token,
                                            @Field("parentId") String parentId
            , @Field("staffId") String staffId,
                                            @Field("sendRole") String sendRole,
                                            @Field("classId") String classId,
                                            @Field("dateTime") String datetime,
                                            @Field("schoolId") String schoolId,
                                            @Field("img1") String img1,
                                            @Field("img2") String img2,
                                            @Field("img3") String img3,
                                            @Field("img4") String img4,
                                            @Field("title") String title,
                                            @Field("content") String content);

    /**
     * studentId, parentId and staffId are all declared together with type; any of them passed as
     * null is left out of the body.
     */
    @FormUrlEncoded
    @POST("collect/getFaceUpdateResult")
    Call<FaceUpdateResultRootBean> getFaceUpdateResult(@Field("token") String token,
                                                       @Field("schoolId") String schoolId,
                                                       @Field("studentId") String studentId,
                                                       @Field("parentId") String parentId,
                                                       @Field("staffId") String staffId,
                                                       @Field("type") String type);

    /**
     * Paging values are Strings, for example pageno "1" and pagesize "20".
     */
    @FormUrlEncoded
    @POST("teacher/getHomeworkList")
    Call<HomeworkRootBean> getHomeworkList(@Field("token") String token,
                                           @Field("schoolId") String schoolId,
                                           @Field("teacherId") String teacherId,
                                           @Field("classId") String classId,
                                           @Field("pageno") String pageno,
                                           @Field("pagesize") String pagesize);

    /**
     * Posts to the same path as getHomeworkList but never sends teacherId. The body therefore
     * equals a getHomeworkList call with a null teacherId.
     */
    @FormUrlEncoded
    @POST("teacher/getHomeworkList")
    Call<HomeworkRootBean> getPHomeworkList(@Field("token") String token,
                                            @Field("schoolId") String schoolId,
                                            @Field("classId") String classId,
                                            @Field("pageno") String pageno,
                                            @Field("pagesize") String pagesize);

    /**
     * Identifies the item only by homeworkId plus the token.
     */
    @FormUrlEncoded
    @POST("teacher/deleteHomework")
    Call<Generic> deleteHomework(@Field("token") String token,
                                 @Field("homeworkId") String homeworkId);

    /**
     * Uses the same pageno/pagesize String paging as the homework list.
     */
    @FormUrlEncoded
    @POST("teacher/getClassNoticeList")
    Call<NoticeDataRootBean> getClassNoticeList(@Field("token") String token,
                                                @Field("schoolId") String schoolId,
                                                @Field("teacherId") String teacherId,
                                                @Field("classId") String classId,
                                                @Field("pageno") String pageno,
                                                @Field("pagesize") String pagesize);

    /**
     * Identifies the notice only by noticeId plus the token.
     */
    @FormUrlEncoded
    @POST("teacher/deleteClassNotice")
    Call<Generic> deleteClassNotice(@Field("token") String token,
                                    @Field("noticeId") String noticeId);

    /**
     * Has no classId, unlike getClassNoticeList, and parses into the same NoticeDataRootBean.
     */
    @FormUrlEncoded
    @POST("teacher/getSchoolNoticeList")
    Call<NoticeDataRootBean> getSchoolNoticeList(@Field("token") String token,
                                                 @Field("schoolId") String schoolId,
                                                 @Field("teacherId") String teacherId,
                                                 @Field("pageno") String pageno,
                                                 @Field("pagesize") String pagesize);

    /**
     * Shares the noticeId key with deleteClassNotice but posts to a different path.
     */
    @FormUrlEncoded
    @POST("teacher/deleteSchoolNotice")
    Call<Generic> deleteSchoolNotice(@Field("token") String token,
                                     @Field("noticeId") String noticeId);

    /**
     * Returns PLmsgListDataBean; the detailed messages come from getParentLmsgkDetails.
     */
    @FormUrlEncoded
    @POST("teacher/getParentLmsgkList")
    Call<PLmsgListDataBean> getParentLmsgkList(@Field("token") String token,
                                               @Field("schoolId") String schoolId,
                                               @Field("staffId") String staffId,
                                               @Field("classId") String classId);

    /**
     * Both staffIdText and staffId are annotated with the key staffId. Retrofit appends one pair
     * for each non-null argument, so "7" and 7 produce staffId=7&staffId=7, and a null in either
     * produces a single pair.
     */
    @FormUrlEncoded
    @POST("teacher/getParentLmsgkDetails")
    Call<PLeaveMsgsBean> getParentLmsgkDetails(@Field("token") String token,
                                               @Field("schoolId") String schoolId,
                                               @Field("parentId") String parentId,
                                               @Field("staffId") String staffIdText,
                                               @Field("staffId") Integer staffId,
                                               @Field("pageno") String pageno,
                                               @Field("pagesize") String pagesize);

    /**
     * The keys are identical to replayTeacherLmsg; only the teacher/ path differs.
     */
    @FormUrlEncoded
    @POST("teacher/replayParentLmsg")
    Call<Generic> replayParentLmsg(@Field("token") String token,
                                   @Field("schoolId") String schoolId,
                                   @Field("parentId") String parentId,
                                   @Field("staffId") String staffId,
                                   @Field("duration") String duration,
                                   @Field("msgType") String msgType,
                                   @Field("msg") String msg);

    /**
     * StudentInfoBean also parses getClassSignInDetailsNew.
     */
    @FormUrlEncoded
    @POST("teacher/getClassStudents")
    Call<StudentInfoBean> getClassStudents(@Field("token") String token,
                                           @Field("classId") String classId,
                                           @Field("schoolId") String schoolId);

    /**
     * departmentId is a String here, while getDepartmentDayAttends takes an Integer. Both
     * serialize to the same text, for example 5 and "5" become departmentId=5.
     */
    @FormUrlEncoded
    @POST("teacher/getStaffs")
    Call<StaffInfoBean> getStaffs(@Field("token") String token,
                                  @Field("departmentId") String departmentId,
                                  @Field("schoolId") String schoolId);

    /**
     * Reuses StudentInfoBean from getClassStudents and adds a date key.
     */
    @FormUrlEncoded
    @POST("teacher/getClassSignInDetailsNew")
    Call<StudentInfoBean> getClassSignInDetailsNew(@Field("token") String token,
                                                   @Field("schoolId") String schoolId,
                                                   @Field("classId") String classId,
                                                   @Field("date") String date);

    /**
     * The keys schoolid, staffid, classid and datetime are all lowercase on the wire.
     */
    @FormUrlEncoded
    @POST("teacher/addClassNotice")
    Call<NoticeDataRootBean> addClassNotice(@Field("token") String token,
                                            @Field("schoolid") String schoolId,
                                            @Field("staffid") String staffId,
                                            @Field("classid") String classId,
                                            @Field("datetime") String datetime,
                                            @Field("title") String title,
                                            @Field("content") String content);

    /**
     * Uses the same lowercase keys as addClassNotice minus classid, and returns NoticeDataRootBean
     * like the notice list calls.
     */
    @FormUrlEncoded
    @POST("teacher/addSchoolNotice")
    Call<NoticeDataRootBean> addSchoolNotice(@Field("token") String token,
                                             @Field("schoolid") String schoolId,
                                             @Field("staffid") String staffId,
                                             @Field("datetime") String datetime,
                                             @Field("title") String title,
                                             @Field("content") String content);

    /**
     * Looks up the posting by postingsId alone with String paging; no school or class key is sent.
     */
    @FormUrlEncoded
    @POST("teacher/getClassPostingsDetails")
    Call<CPostingDetailsBean> getClassPostingsDetails(@Field("token") String token,
                                                      @Field("postingsId") String postingsId,
                                                      @Field("pageno") String pageno,
                                                      @Field("pagesize") String pagesize);

    /**
     * Paged by pageno and pagesize; getClassPostingsDetails is the call that takes a postingsId.
     */
    @FormUrlEncoded
    @POST("teacher/getClassPostingsList")
    Call<ClassPostingsBean> getClassPostingsList(@Field("token") String token,
                                                 @Field("schoolId") String schoolId,
                                                 @Field("classId") String classId,
                                                 @Field("pageno") String pageno,
                                                 @Field("pagesize") String pagesize);

    /**
     * The key relayerID is sent with its capital ID exactly as written in the annotation.
     */
    @FormUrlEncoded
    @POST("teacher/replyClassPostings")
    Call<Generic> replyClassPostings(@Field("token") String token,
                                     @Field("postingsId") String postingsId,
                                     @Field("content") String content,
                                     @Field("date") String date,
                                     @Field("relayerID") String relayerID,
                                     @Field("relayerType") String relayerType);

    /**
     * Identifies the posting only by postingsId plus the token.
     */
    @FormUrlEncoded
    @POST("teacher/deleteClassPostings")
    Call<Generic> deleteClassPostings(@Field("token") String token,
                                      @Field("postingsId") String postingsId);

    /**
     * Posts under the setting/ prefix with only the token and the feedback text.
     */
    @FormUrlEncoded
    @POST("setting/sendFeedback")
    Call<Generic> sendFeedback(@Field("token") String token,
                               @Field("feedback") String feedback);

    /**
     * The key is relayId, which names a reply rather than a posting.
     */
    @FormUrlEncoded
    @POST("teacher/deletePostingsRelay")
    Call<Generic> deletePostingsRelay(@Field("token") String token,
                                      @Field("relayId") String relayId);

    /**
     * The form key is homewrokId, spelled exactly as in the annotation; renaming the Java
     * parameter does not change what is sent.
     */
    @FormUrlEncoded
    @POST("parent/sureFinishHomework")
    Call<Generic> sureFinishHomework(@Field("token") String token,
                                     @Field("schoolId") String schoolId,
                                     @Field("homewrokId") String homewrokId,
                                     @Field("readFlag") String readFlag);

    /**
     * readFlag is a String, so the caller supplies its text value directly.
     */
    @FormUrlEncoded
    @POST("parent/sureReadClassNotice")
    Call<Generic> sureReadClassNotice(@Field("token") String token,
                                      @Field("schoolId") String schoolId,
                                      @Field("noticeId") String noticeId,
                                      @Field("readFlag") String readFlag);

    @Multipart
    @POST("collect/childFace")
    Call<Generic> childFace(@Query("token") String token,
                            @Query("studentId") String studentId,
                            @Query("schoolId") String schoolId,
                            @Part MultipartBody.Part file);

    /**
     * Has the same shape as childFace, with parentId as the query key.
     */
    @Multipart
    @POST("collect/parentFace")
    Call<Generic> parentFace(@Query("token") String token,
                             @Query("parentId") String parentId,
                             @Query("schoolId") String schoolId,
                             @Part MultipartBody.Part file);

    /**
     * Returns Generic parameterized with String, so the converter gets a concrete type for the
     * payload, unlike the raw Generic of the face uploads.
     */
    @Multipart
    @POST("teacher/uploadHomeworkFile")
    Call<Generic<String>> uploadHomeworkFile(@Query("token") String token,
                                     @Query("teacherId") String teacherId,
                                     @Query("schoolId") String schoolId,
                                     @Part MultipartBody.Part file);

    /**
     * The Integer ids and point are dropped when null, while the attendDate and attendTime Strings
     * are sent as given.
     */
    @FormUrlEncoded
    @POST("teacher/uploadRecoverSignInfo")
    Call<Generic> uploadRecoverSignInfo(@Field("token") String token,
                                        @Field("schoolId") Integer schoolId,
                                        @Field("staffId") Integer staffId,
                                        @Field("attendDate") String attendDate,
                                        @Field("attendTime") String attendTime,
                                        @Field("point") Integer point,
                                        @Field("reason") String reason);

    /**
     * Has the same multipart shape as the other face uploads, with teacherId as the query key.
     */
    @Multipart
    @POST("collect/teacherFace")
    Call<Generic> teacherFace(@Query("token") String token,
                              @Query("teacherId") String teacherId,
                              @Query("schoolId") String schoolId,
                              @Part MultipartBody.Part file);

    /**
     * A parent-side upload under parent/ that returns Generic of String like uploadHomeworkFile.
     */
    @Multipart
    @POST("parent/uploadCpostingsFile")
    Call<Generic<String>> uploadCpostingsFile(@Query("token") String token,
                                      @Query("parentId") String parentId,
                                      @Query("schoolId") String schoolId,
                                      @Part MultipartBody.Part file);

    /**
     * tagFlag is an Integer, so 1 is sent as tagFlag=1. RemindFlagBean is shared with
     * updateParentRemindTagInfo.
     */
    @FormUrlEncoded
    @POST("teacher/updateTeacherRemindTagInfo")
    Call<RemindFlagBean> updateTeacherRemindTagInfo(@Field("token") String token,
                                                    @Field("staffId") Integer staffId,
                                                    @Field("tagFlag") Integer tagFlag);

    /**
     * studentId and parentId are Strings here, while tagFlag stays an Integer as in the teacher
     * variant.
     */
    @FormUrlEncoded
    @POST("parent/updateParentRemindTagInfo")
    Call<RemindFlagBean> updateParentRemindTagInfo(@Field("token") String token,
                                                   @Field("studentId") String studentId,
                                                   @Field("parentId") String parentId,
                                                   @Field("tagFlag") Integer tagFlag);

    /**
     * Sends no token; the staffId Integer is the only key.
     */
    @FormUrlEncoded
    @POST("teacher/getDepartmentInfoByStaffId")
    Call<DepartmentInfoBean> getDepartmentInfoByStaffId(@Field("staffId") Integer staffId);

    /**
     * Sends no token and parses into the same DepartmentInfoBean as getDepartmentInfoByStaffId.
     */
    @FormUrlEncoded
    @POST("teacher/getDepartmentInfoList")
    Call<DepartmentInfoBean> getDepartmentInfoList(@Field("schoolId") Integer schoolId);

    /**
     * Sends the same four keys as getClassSignInDetailsNew but parses the reply as
     * StudentAttendInfoBean.
     */
    @FormUrlEncoded
    @POST("teacher/getClassAttendDetails")
    Call<StudentAttendInfoBean> getClassAttendDetails(@Field("token") String token,
                                                      @Field("schoolId") String schoolId,
                                                      @Field("classId") String classId,
                                                      @Field("date") String date);

    /**
     * amount is a String and is sent verbatim, for example "12.50" becomes amount=12.50. The
     * caller therefore controls its decimal format.
     */
    @FormUrlEncoded
    @POST("payment/getDetailsOfOrder")
    Call<PayBean> getDetailsOfOrder(@Field("token") String token,
                                    @Field("schoolId") String schoolId,
                                    @Field("studentId") String studentId,
                                    @Field("parentId") String parentId,
                                    @Field("payType") String payType,
                                    @Field("mealType") String mealType,
                                    @Field("validTime") String validTime,
                                    @Field("amount") String amount);

    /**
     * AttendStatisticsBean parses this call and four others: getTeacherAttendStatistics,
     * getGradeSignInStatistics, getSchoolAttendStatistics and getSchoolSignInStatistics.
     */
    @FormUrlEncoded
    @POST("teacher/getGradeAttendStatistics")
    Call<AttendStatisticsBean> getGradeAttendStatistics(@Field("token") String token,
                                                        @Field("schoolId") String schoolId,
                                                        @Field("studyLevel") String studyLevel,
                                                        @Field("gradeIndex") String gradeIndex,
                                                        @Field("date") String date);

    /**
     * The parent-side pickupRecords uses studentId; this call is keyed by classId instead and
     * returns the same bean.
     */
    @FormUrlEncoded
    @POST("teacher/getClassParentPickup")
    Call<PickupRecordRootBean> getClassParentPickup(@Field("token") String token,
                                                    @Field("classId") String classId,
                                                    @Field("schoolId") String schoolId,
                                                    @Field("pickupDate") String pickupDate);

    /**
     * system is an Integer and pushToken a String; a null for either omits that key.
     */
    @FormUrlEncoded
    @POST("user/updateUserPushToken")
    Call<Generic> updateUserPushToken(@Field("token") String token,
                                      @Field("system") Integer system,
                                      @Field("pushToken") String pushToken);

    /**
     * Uses Integer ids, while the school-level statistics calls take Strings.
     */
    @FormUrlEncoded
    @POST("teacher/getTeacherAttendStatistics")
    Call<AttendStatisticsBean> getTeacherAttendStatistics(@Field("token") String token,
                                                          @Field("schoolId") Integer schoolId,
                                                          @Field("staffId") Integer staffId,
                                                          @Field("date") String date);

    /**
     * Takes Integer ids, while getSchoolTeacherLeaveList takes the same keys as Strings and
     * returns the same bean.
     */
    @FormUrlEncoded
    @POST("teacher/getTeacherLeaveList")
    Call<TeacherLeaveInfoBean> getTeacherLeaveList(@Field("token") String token,
                                                   @Field("teacherId") Integer teacherId,
                                                   @Field("schoolId") Integer schoolId);

    /**
     * Every id and checkType here is an Integer; checkStudentLeave sends the same keys as Strings.
     */
    @FormUrlEncoded
    @POST("teacher/checkTeacherLeave")
    Call<Generic> checkTeacherLeave(@Field("token") String token,
                                    @Field("schoolId") Integer schoolId,
                                    @Field("staffId") Integer staffId,
                                    @Field("leaveId") Integer leaveId,
                                    @Field("checkType") Integer checkType);

    /**
     * The ids are Integers, but leaveType and checkType are Strings, unlike checkTeacherLeave,
     * where checkType is an Integer.
     */
    @FormUrlEncoded
    @POST("teacher/pushTeacherLeave")
    Call<Generic> pushTeacherLeave(@Field("token") String token,
                                   @Field("schoolId") Integer schoolId,
                                   @Field("teacherId") Integer teacherId,
                                   @Field("departmentId") Integer departmentId,
                                   @Field("beginDate") String beginDate,
                                   @Field("endDate") String endDate,
                                   @Field("leaveReason") String leaveReason,
                                   @Field("leaveType") String leaveType,
                                   @Field("checkType") String checkType);

    /**
     * Sends the same five keys as getGradeAttendStatistics and differs only in path.
     */
    @FormUrlEncoded
    @POST("teacher/getGradeSignInStatistics")
    Call<AttendStatisticsBean> getGradeSignInStatistics(@Field("token") String token,
                                                        @Field("schoolId") String schoolId,
                                                        @Field("studyLevel") String studyLevel,
                                                        @Field("gradeIndex") String gradeIndex,
                                                        @Field("date") String date);

    /**
     * Both ids are Strings here, although getTeacherLeaveList sends the same keys as Integers.
     */
    @FormUrlEncoded
    @POST("teacher/getSchoolTeacherLeaveList")
    Call<TeacherLeaveInfoBean> getSchoolTeacherLeaveList(@Field("token") String token,
                                                         @Field("teacherId") String teacherId,
                                                         @Field("schoolId") String schoolId);

    /**
     * Sends the same keys as getSchoolSignInStatistics and shares AttendStatisticsBean with it.
     */
    @FormUrlEncoded
    @POST("teacher/getSchoolAttendStatistics")
    Call<AttendStatisticsBean> getSchoolAttendStatistics(@Field("token") String token,
                                                         @Field("schoolId") String schoolId,
                                                         @Field("staffId") String staffId,
                                                         @Field("date") String date);

    /**
     * The staffId and date Strings are passed through unchanged.
     */
    @FormUrlEncoded
    @POST("teacher/getSchoolSignInStatistics")
    Call<AttendStatisticsBean> getSchoolSignInStatistics(@Field("token") String token,
                                                         @Field("schoolId") String schoolId,
                                                         @Field("staffId") String staffId,
                                                         @Field("date") String date);

    /**
     * Uses a payment/ path like getDetailsOfOrder and parses into SetmealBean.
     */
    @FormUrlEncoded
    @POST("payment/getMealDetails1")
    Call<SetmealBean> getMealDetails1(@Field("token") String token,
                                      @Field("schoolId") String schoolId,
                                      @Field("studentId") String studentId,
                                      @Field("classId") String classId);

    /**
     * Parses into AttendanceRootBean, the same type used by the parent-side attendRecords.
     */
    @FormUrlEncoded
    @POST("teacher/getTeacherAttendRecords")
    Call<AttendanceRootBean> getTeacherAttendRecords(@Field("token") String token,
                                                     @Field("staffId") String staffId,
                                                     @Field("schoolId") String schoolId,
                                                     @Field("attendDate") String attendDate);

    /**
     * Sends the same four keys as getTeacherAttendRecords, in a different Java order that has no
     * effect on the body.
     */
    @FormUrlEncoded
    @POST("teacher/getTemperatureDetails")
    Call<AttendanceRootBean> getTemperatureDetails(@Field("token") String token,
                                                   @Field("schoolId") String schoolId,
                                                   @Field("staffId") String staffId,
                                                   @Field("attendDate") String attendDate);

    /**
     * Shares RecoverSignInfoBean and its key set with getRecoverSignList.
     */
    @FormUrlEncoded
    @POST("teacher/getStaffRecoverSignList")
    Call<RecoverSignInfoBean> getStaffRecoverSignList(@Field("token") String token,
                                                      @Field("schoolId") Integer schoolId,
                                                      @Field("staffId") Integer staffId);

    /**
     * attendDate is a String while point and the ids are Integers; any null Integer is omitted.
     */
    @FormUrlEncoded
    @POST("teacher/checkStaffRecoverSign")
    Call<Generic> checkStaffRecoverSign(@Field("token") String token,
                                        @Field("schoolId") Integer schoolId,
                                        @Field("staffId") Integer staffId,
                                        @Field("signId") Integer signId,
                                        @Field("checkType") Integer checkType,
                                        @Field("attendDate") String attendDate,
                                        @Field("point") Integer point);

    /**
     * The date is sent as text, and the Integer ids are dropped when null.
     */
    @FormUrlEncoded
    @POST("teacher/getDayAttendInfo")
    Call<StaffDayAttendInfoBean> getDayAttendInfo(@Field("token") String token,
                                                  @Field("schoolId") Integer schoolId,
                                                  @Field("staffId") Integer staffId,
                                                  @Field("date") String date);

    /**
     * Keyed by an Integer departmentId, unlike getStaffs, which takes it as a String.
     */
    @FormUrlEncoded
    @POST("teacher/getDepartmentDayAttends")
    Call<DepartmentDayAttendInfoBean> getDepartmentDayAttends(@Field("token") String token,
                                                              @Field("schoolId") Integer schoolId,
                                                              @Field("departmentId") Integer departmentId,
                                                              @Field("date") String date);

    /**
     * Sends the same three keys as getStaffRecoverSignList and parses the same bean.
     */
    @FormUrlEncoded
    @POST("teacher/getRecoverSignList")
    Call<RecoverSignInfoBean> getRecoverSignList(@Field("token") String token,
                                                 @Field("schoolId") Integer schoolId,
                                                 @Field("staffId") Integer staffId);

    /**
     * classId is an Integer while teacherId and schoolId are Strings; all are converted to text in
     * the form body.
     */
    @FormUrlEncoded
    @POST("teacher/getClassStudentLeaveList")
    Call<LeaveTakeRootBean> getClassStudentLeaveList(@Field("token") String token,
                                                     @Field("teacherId") String teacherId,
                                                     @Field("classId") Integer classId,
                                                     @Field("schoolId") String schoolId);

    /**
     * Every value is a String, including checkType.
     */
    @FormUrlEncoded
    @POST("teacher/checkStudentLeave")
    Call<Generic> checkStudentLeave(@Field("token") String token,
                                    @Field("schoolId") String schoolId,
                                    @Field("staffId") String staffId,
                                    @Field("leaveId") String leaveId,
                                    @Field("checkType") String checkType);

    /**
     * schoolId and reportId are Integers in the query string and are dropped when null. personId
     * is a String, and the file part must carry its own name.
     */
    @Multipart
    @POST("app/uploadHealthCodeFile")
    Call<Generic<String>> uploadHealthCodeFile(@Query("token") String token,
                                       @Query("schoolId") Integer schoolId,
                                       @Query("personId") String personId,
                                       @Query("reportId") Integer reportId,
                                       @Part MultipartBody.Part file);

    /**
     * The three image fields are plain Strings. The Integer ids, parentType and riskArea are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("app/uploadParentHealCodeNew")
    Call<Generic> uploadParentHealCode(@Field("token") String token,
                                       @Field("reportId") Integer reportId,
                                       @Field("studentId") Integer studentId,
                                       @Field("parentType") Integer parentType,
                                       @Field("riskArea") Integer riskArea,
                                       @Field("healthCodeImage") String healthCodeImage,
                                       @Field("tripCodeImage") String tripCodeImage,
                                       @Field("nucleicCodeImage") String nucleicCodeImage,
                                       @Field("schoolId") Integer schoolId);

    /**
     * Mirrors uploadParentHealCode with teacherId in place of studentId and without parentType.
     */
    @FormUrlEncoded
    @POST("app/uploadTeacherHealCodeNew")
    Call<Generic> uploadTeacherHealCode(@Field("token") String token,
                                        @Field("reportId") Integer reportId,
                                        @Field("teacherId") Integer teacherId,
                                        @Field("riskArea") Integer riskArea,
                                        @Field("healthCodeImage") String healthCodeImage,
                                        @Field("tripCodeImage") String tripCodeImage,
                                        @Field("nucleicCodeImage") String nucleicCodeImage,
                                        @Field("schoolId") Integer schoolId);

    /**
     * Keyed by school and staff Integers plus the token.
     */
    @FormUrlEncoded
    @POST("app/getNewestHealthCodeReport")
    Call<HealCodeReportInfoRootBean> getNewestHealthCodeReport(@Field("token") String token,
                                                        @Field("schoolId") Integer schoolId,
                                                        @Field("staffId") Integer staffId);

    /**
     * reportId and classId are both Integers, and a null one leaves its key out.
     */
    @FormUrlEncoded
    @POST("app/noticeParentUploadHeathCode")
    Call<Generic> noticeParentUploadHeathCode(@Field("token") String token,
                                              @Field("schoolId") Integer schoolId,
                                              @Field("classId") Integer classId,
                                              @Field("reportId") Integer reportId,
                                              @Field("staffId") Integer staffId);

    /**
     * Identifies the record by reportId and staffId within the school.
     */
    @FormUrlEncoded
    @POST("app/getStaffHealthCodeDetails")
    Call<StaffHealthCodeInfoBean> getStaffHealthCodeDetails(@Field("token") String token,
                                                            @Field("schoolId") Integer schoolId,
                                                            @Field("reportId") Integer reportId,
                                                            @Field("staffId") Integer staffId);

    /**
     * studentId is an Integer here, unlike the String studentId used by the parent/ calls.
     */
    @FormUrlEncoded
    @POST("app/getStudentHealthCodeDetails")
    Call<StudentHealthCodeDetailsBean> getStudentHealthCodeDetails(@Field("token") String token,
                                                                   @Field("schoolId") Integer schoolId,
                                                                   @Field("studentId") Integer studentId,
                                                                   @Field("reportId") Integer reportId);

    /**
     * StudentHealthCodeInfoBean is shared with getDepartmentHealthCodeDetails.
     */
    @FormUrlEncoded
    @POST("app/getClassHealthCodeDetails")
    Call<StudentHealthCodeInfoBean> getClassHealthCodeDetails(@Field("token") String token,
                                                              @Field("schoolId") Integer schoolId,
                                                              @Field("classId") Integer classId,
                                                              @Field("reportId") Integer reportId);

    /**
     * schoolId, studyLevel and gradeIndex are Strings while reportId is an Integer; the teacher
     * and school statistics calls take schoolId as an Integer.
     */
    @FormUrlEncoded
    @POST("app/getGradeHealthCodeStatistics")
    Call<HealthCodeStatisticsBean> getGradeHealthCodeStatistics(@Field("token") String token,
                                                                       @Field("schoolId") String schoolId,
                                                                       @Field("studyLevel") String studyLevel,
                                                                       @Field("gradeIndex") String gradeIndex,
                                                                       @Field("reportId") Integer reportId);

    /**
     * Parses into the same bean as getClassHealthCodeDetails, keyed by departmentId instead of
     * classId.
     */
    @FormUrlEncoded
    @POST("app/getDepartmentHealthCodeDetails")
    Call<StudentHealthCodeInfoBean> getDepartmentHealthCodeDetails(@Field("token") String token,
                                                                   @Field("schoolId") Integer schoolId,
                                                                   @Field("departmentId") Integer departmentId,
                                                                   @Field("reportId") Integer reportId);

    /**
     * Shares HealthCodeStatisticsBean and its key set with getSchoolHealthCodeStatistics.
     */
    @FormUrlEncoded
    @POST("app/getTeacherHealthCodeStatistics")
    Call<HealthCodeStatisticsBean> getTeacherHealthCodeStatistics(@Field("token") String token,
                                                                         @Field("schoolId") Integer schoolId,
                                                                         @Field("staffId") Integer staffId,
                                                                         @Field("reportId") Integer reportId);

    /**
     * Sends the same keys as getTeacherHealthCodeStatistics and differs only in path.
     */
    @FormUrlEncoded
    @POST("app/getSchoolHealthCodeStatistics")
    Call<HealthCodeStatisticsBean> getSchoolHealthCodeStatistics(@Field("token") String token,
                                                                        @Field("schoolId") Integer schoolId,
                                                                        @Field("staffId") Integer staffId,
                                                                        @Field("reportId") Integer reportId);

    /**
     * mode is an Integer, so 1 is sent as mode=1, and a null mode omits the key.
     */
    @FormUrlEncoded
    @POST("app/releaseHealthCodeReport")
    Call<Generic> releaseHealthCodeReport(@Field("token") String token,
                                          @Field("schoolId") Integer schoolId,
                                          @Field("mode") Integer mode,
                                          @Field("staffId") Integer staffId);
}
