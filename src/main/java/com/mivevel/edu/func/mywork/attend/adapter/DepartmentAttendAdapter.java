/*
 * Shows a department's staff attendance for one day, one row per StaffDayAttendInfo, with face
 * picture, name, department, morning sign-in time and a status label. The school id given at
 * construction is combined with each row's staff id and picture name to build the face picture
 * URL, which Glide loads into the row.
 */
package com.mivevel.edu.func.mywork.attend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.model.StaffDayAttendInfo;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 部门教职工当天考勤：头像、姓名、部门、上午上班签到时间和当天状态
 */
public class DepartmentAttendAdapter extends RecyclerView.Adapter<DepartmentAttendAdapter.ViewHolder> {
    /** 当天状态：0 正常 1 迟到 2 早退 3 迟到且早退 4 未签到 5 请假 6 出差 */
    private static final String[] STATUS_NAMES = {"已签到", "迟到", "早退", "迟到早退", "未签到", "请假", "出差"};
    private Context mContext;
    private List<StaffDayAttendInfo> mList;
    /**
     * Used only to build face picture URLs; it is the same for every row.
     */
    private int mSchoolId;

    public DepartmentAttendAdapter(Context context, List<StaffDayAttendInfo> list, int schoolId) {
        this.mContext = context;
        this.mList = list;
        this.mSchoolId = schoolId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_department_attend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StaffDayAttendInfo info = mList.get(position);
        holder.tvName.setText(info.getStaffName());
        holder.tvDepartment.setText(info.getDepartmentName());
        // A null or empty sign-in time leaves the field blank rather than showing the prefix with
        // nothing after it.
        holder.tvTime.setText(TextUtils.isEmpty(info.getmOnWork()) ? "" : "签到时间：" + info.getmOnWork());
        // A null status is treated as 0, the normal signed-in state.
        int status = info.getStatus() == null ? 0 : info.getStatus();
        // Out-of-range codes fall back to index 0 for the text, so status 9 shows the first label.
        // The color line below still uses the raw value, so status 9 gets the third color.
        holder.tvStatus.setText(STATUS_NAMES[status < 0 || status >= STATUS_NAMES.length ? 0 : status]);
        // Three colors are used: one for status 0, one for 5 and 6, and one for every other value,
        // including 1 to 4.
        holder.tvStatus.setTextColor(status == 0 ? 0xFF43A047 : status == 5 || status == 6 ? 0xFFFB8C00 : 0xFFE53935);
        // Without a picture name the default head image is set directly, which also replaces any
        // image left over in a recycled row.
        if (TextUtils.isEmpty(info.getFacePicUrl())) {
            holder.ivFace.setImageResource(R.drawable.teacherheadimage);
        } else {
            String url = Utils.getStaffImgUrl(mSchoolId + "", info.getStaffId() + "", info.getFacePicUrl());
            // The placeholder shows the default image while loading, and dontAnimate skips Glide's
            // transition.
            Glide.with(mContext).load(url).placeholder(R.drawable.teacherheadimage).dontAnimate().into(holder.ivFace);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFace;
        TextView tvName;
        TextView tvDepartment;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ivFace = view.findViewById(R.id.iv_face);
            tvName = view.findViewById(R.id.tv_name);
            tvDepartment = view.findViewById(R.id.tv_department);
            tvTime = view.findViewById(R.id.tv_time);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
