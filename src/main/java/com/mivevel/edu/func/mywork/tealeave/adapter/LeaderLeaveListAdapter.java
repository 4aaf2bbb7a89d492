/*
 * Lists staff leave records and their approval state, with no actions. mType picks the name
 * source: 1 puts the supplied mName on every row, and any other value shows each record's
 * staffName. The type label comes from LeaderLeaveCheckAdapter.leaveTypeName, and the state text
 * and colour come from showCheckState, which is public and static and needs only a TextView and a
 * code.
 */
package com.mivevel.edu.func.mywork.tealeave.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.databinding.ItemStudentLeaveBinding;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfo;

import java.util.List;

/**
 * 教职工请假记录：type 1 为本人的记录（显示传入的姓名），type 0 为领导查看的记录（显示每条记录的教工姓名）
 */
public class LeaderLeaveListAdapter extends RecyclerView.Adapter<LeaderLeaveListAdapter.ViewHolder> {
    private Context mContext;
    private List<TeacherLeaveInfo> mList;
    private String mName;
    private int mType;

    public LeaderLeaveListAdapter(Context context, List<TeacherLeaveInfo> list, String name, int type) {
        this.mContext = context;
        this.mList = list;
        this.mName = name;
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemStudentLeaveBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherLeaveInfo info = mList.get(position);
        // With type 1, every row shows mName, whatever staffName each record carries.
        holder.binding.tvName.setText(mType == 1 ? mName : info.getStaffName());
        holder.binding.tvInfo.setText(LeaderLeaveCheckAdapter.leaveTypeName(info.getLeaveType()));
        holder.binding.tvStart.setText("开始时间：" + info.getBeginDate());
        holder.binding.tvEnd.setText("结束时间：" + info.getEndDate());
        holder.binding.descA.setText("请假理由：" + info.getLeaveReason());
        // The card's date line shows when the request was filed, not the leave period.
        holder.binding.date.setText(info.getCreateDate());
        showCheckState(holder.binding.tvState, info.getCheckType());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 审批状态：1 已同意（绿），2 已拒绝（红），其余待审批（橙）
     */
    public static void showCheckState(TextView view, Integer checkType) {
        // Null-checked before unboxing; null, 0 and any code other than 1 or 2 all fall through to
        // the pending style.
        if (checkType != null && checkType == 1) {
            view.setText("已同意");
            view.setTextColor(0xFF43A047);
        } else if (checkType != null && checkType == 2) {
            view.setText("已拒绝");
            view.setTextColor(0xFFE53935);
        } else {
            view.setText("待审批");
            view.setTextColor(0xFFFB8C00);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemStudentLeaveBinding binding;

        ViewHolder(ItemStudentLeaveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
