/*
 * Gives the pickup screen its teacher version: the base activity's request hook is answered with
 * the class pickup query for the logged-in teacher's class and school on the chosen date, and
 * PickUpActivity does the rest.
 */
package com.mivevel.edu.func.mywork.pickup;

import com.mivevel.edu.func.mychild.pickup.PickUpActivity;
import com.mivevel.edu.model.PickupRecordRootBean;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.Utils;

import retrofit2.Call;

/**
 * 接送通知（老师）：选一天，看当天本班学生由谁在什么时候送到学校或接走
 */
public class PPickupActivity extends PickUpActivity {

    @Override
    protected Call<PickupRecordRootBean> request(MgrService request, String token, String date) {
        // The teacher entry at USER_NUM in the shared login list supplies both the class id and
        // the school id.
        TeacherLoginEntity entity = Utils.tLoginEntities.get(Utils.USER_NUM);
        return request.getClassParentPickup(token, entity.getClassId() + "", entity.getSchoolId() + "", date);
    }
}
