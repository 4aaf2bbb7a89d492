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
 * 部门教职工当天考勤：头像、姓名、部门、上午上班签到时间和当天状态（4 未签到，5/6 请假）
 */
public class DepartmentAttendAdapter extends RecyclerView.Adapter<DepartmentAttendAdapter.ViewHolder> {
    private Context mContext;
    private List<StaffDayAttendInfo> mList;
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
        holder.tvTime.setText(TextUtils.isEmpty(info.getmOnWork()) ? "" : "签到时间：" + info.getmOnWork());
        Integer status = info.getStatus();
        if (status != null && status == 4) {
            holder.tvStatus.setText("未签到");
            holder.tvStatus.setTextColor(0xFFE53935);
        } else if (status != null && (status == 5 || status == 6)) {
            holder.tvStatus.setText("请假");
            holder.tvStatus.setTextColor(0xFFFB8C00);
        } else {
            holder.tvStatus.setText("已签到");
            holder.tvStatus.setTextColor(0xFF43A047);
        }
        if (TextUtils.isEmpty(info.getFacePicUrl())) {
            holder.ivFace.setImageResource(R.drawable.teacherheadimage);
        } else {
            String url = Utils.getStaffImgUrl(mSchoolId + "", info.getStaffId() + "", info.getFacePicUrl());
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
