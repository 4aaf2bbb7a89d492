/*
 * Binds each LeaveTake in the list it is given to an item row through data binding. A row shows
 * the student name, leave type text, start and end, reason, application time, and an approval
 * state with its colour. leaveType and checkType are small integers used as indexes into the
 * static tables, and the lookups are guarded so out-of-range codes show nothing instead of
 * throwing.
 */
package com.mivevel.edu.func.mychild.askLeave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemStudentLeaveBinding;
import com.mivevel.edu.model.LeaveTake;

import java.util.List;

/**
 * 学生请假记录：学生、类型、起止时间、理由、申请时间和审批状态
 */
public class StudentLeaveAdapter extends RecyclerView.Adapter<StudentLeaveAdapter.ViewHolder> {
    /** 请假类型，按 leaveType 取 */
    public static final String[] LEAVE_TYPES = {"事假", "病假", "其他假"};
    /**
     * Indexed by checkType; STATE_COLORS gives one colour per entry in the same order, so the two
     * arrays must keep equal length.
     */
    private static final String[] STATES = {"待审批", "已同意", "已拒绝"};
    private static final int[] STATE_COLORS = {0xFFFF7043, 0xFF43A047, 0xFFE53935};

    private Context mContext;
    /**
     * Held by reference: the list screen clears and refills this same object and then calls
     * notifyDataSetChanged.
     */
    private List<LeaveTake> mList;

    public StudentLeaveAdapter(Context context, List<LeaveTake> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemStudentLeaveBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeaveTake leave = mList.get(position);
        holder.binding.tvName.setText(leave.getStudentName());
        holder.binding.tvInfo.setText(typeName(leave.getLeaveType()));
        holder.binding.tvStart.setText("开始时间：" + leave.getBeginDate());
        holder.binding.tvEnd.setText("结束时间：" + leave.getEndDate());
        holder.binding.descA.setText("请假理由：" + leave.getLeaveReason());
        holder.binding.date.setText("申请时间：" + leave.getCreateDate());
        // A missing checkType counts as 0, the first state. Codes outside the table leave
        // tvState's text and colour unchanged.
        int state = leave.getCheckType() == null ? 0 : leave.getCheckType();
        if (state >= 0 && state < STATES.length) {
            holder.binding.tvState.setText(STATES[state]);
            holder.binding.tvState.setTextColor(STATE_COLORS[state]);
        }
    }

    /**
     * Returns "" for null or out-of-range codes, e.g. 3 with three types.
     */
    public static String typeName(Integer leaveType) {
        return leaveType != null && leaveType >= 0 && leaveType < LEAVE_TYPES.length ? LEAVE_TYPES[leaveType] : "";
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemStudentLeaveBinding binding;

        ViewHolder(ItemStudentLeaveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
