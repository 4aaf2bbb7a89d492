/*
 * Binds each pending student leave request to an approve/reject card and reports the tap back to
 * the host. onBindViewHolder fills the card from a LeaveTake, uses StudentLeaveAdapter for the
 * type label and hours for the rounded duration, and wires both buttons to the shared
 * LeaderLeaveCheckAdapter listener with the row position and 1 for approve or 2 for reject. The
 * list is held by reference, so the owner refills it in place and the position indexes that same
 * list.
 */
package com.mivevel.edu.func.mywork.stuleave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemLeaveCheckBinding;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveAdapter;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveCheckAdapter;
import com.mivevel.edu.model.LeaveTake;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 待审批的学生请假：同意或拒绝，回调位置和结果（1同意 2拒绝）
 */
public class LeaveCheckAdapter extends RecyclerView.Adapter<LeaveCheckAdapter.ViewHolder> {
    private Context mContext;
    private List<LeaveTake> mList;
    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    private LeaderLeaveCheckAdapter.OnLeaveCheckResultListener listener;

    public LeaveCheckAdapter(Context context, List<LeaveTake> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnLeaveCheckResultListener(LeaderLeaveCheckAdapter.OnLeaveCheckResultListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLeaveCheckBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LeaveTake leave = mList.get(position);
        holder.binding.tvName.setText(leave.getStudentName());
        holder.binding.tvInfo.setText(StudentLeaveAdapter.typeName(leave.getLeaveType()));
        holder.binding.tvStart.setText("开始时间：" + leave.getBeginDate());
        holder.binding.tvEnd.setText("结束时间：" + leave.getEndDate());
        holder.binding.tvLeaveTimeTotal.setText("共" + hours(leave.getBeginDate(), leave.getEndDate()) + "小时");
        holder.binding.descA.setText("请假理由：" + leave.getLeaveReason());
        holder.binding.comfir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnLeaveCheckResultListener(position, 1);
            }
        });
        holder.binding.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnLeaveCheckResultListener(position, 2);
            }
        });
    }

    /**
     * Rounds the span to the nearest whole hour by adding half an hour before integer division:
     * 08:00 to 10:40 is 160 minutes, 9600000 + 1800000 = 11400000 ms, and / 3600000 gives 3, while
     * 08:00 to 10:20 gives 2. Any parse failure, including a null date, yields 0.
     */
    private static long hours(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return (format.parse(end).getTime() - format.parse(begin).getTime() + 1800000) / 3600000;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLeaveCheckBinding binding;

        ViewHolder(ItemLeaveCheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
