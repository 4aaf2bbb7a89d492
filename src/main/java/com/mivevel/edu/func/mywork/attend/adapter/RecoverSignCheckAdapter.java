/*
 * Lists pending re-sign requests for a reviewer, using the leave-check item layout through its
 * generated binding class. Each row shows the staff name, the attendance point label and the sign
 * time formatted by RecoverSignListAdapter's helpers, the dates and the reason. Two buttons report
 * the row position with a result code to a listener typed by LeaderLeaveCheckAdapter's interface,
 * and the caller handles the result.
 */
package com.mivevel.edu.func.mywork.attend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemLeaveCheckBinding;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfo;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveCheckAdapter;

import java.util.List;

/**
 * 待审批的补签申请：同意回调 (position, 1)，拒绝回调 (position, 2)
 */
public class RecoverSignCheckAdapter extends RecyclerView.Adapter<RecoverSignCheckAdapter.ViewHolder> {
    private Context mContext;
    private List<RecoverSignInfo> mList;
    /**
     * Borrowed from LeaderLeaveCheckAdapter; while it is null, button taps do nothing.
     */
    private LeaderLeaveCheckAdapter.OnLeaveCheckResultListener onLeaveCheckResultListener;

    public RecoverSignCheckAdapter(Context context, List<RecoverSignInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnLeaveCheckResultListener(LeaderLeaveCheckAdapter.OnLeaveCheckResultListener onLeaveCheckResultListener) {
        this.onLeaveCheckResultListener = onLeaveCheckResultListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLeaveCheckBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecoverSignInfo info = mList.get(position);
        holder.binding.tvName.setText(info.getStaffName());
        // pointName gives an empty string for a null or unknown point, and attendTime turns an
        // empty time into the not-signed text. As a result, neither of these two fields prints
        // "null".
        holder.binding.tvInfo.setText(RecoverSignListAdapter.pointName(info.getPoint()));
        holder.binding.tvStart.setText("考勤日期：" + info.getAttendDate());
        holder.binding.tvEnd.setText("签到时间：" + RecoverSignListAdapter.attendTime(info.getAttendTime()));
        holder.binding.tvLeaveTimeTotal.setText("申请时间：" + info.getCreateDate());
        holder.binding.descA.setText("补签理由：" + info.getReason());
        // The comfir view reports code 1 and the pass view, below, reports code 2.
        holder.binding.comfir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeaveCheckResultListener != null) {
                    // The position is the one captured when this row was last bound, so the caller
                    // must look it up in the same list it gave this adapter.
                    onLeaveCheckResultListener.setOnLeaveCheckResultListener(position, 1);
                }
            }
        });
        holder.binding.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeaveCheckResultListener != null) {
                    onLeaveCheckResultListener.setOnLeaveCheckResultListener(position, 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
