/*
 * Binds pending staff leave requests to the same approve/reject card used for students and reports
 * taps through OnLeaveCheckResultListener, which this file defines and LeaveCheckAdapter also
 * uses. Each card shows the staff name, a type label from leaveTypeName and a duration in hours
 * and minutes from hours. Both buttons pass the row position with 1 for approve or 2 for reject,
 * and do nothing when no listener is set. LeaderLeaveListAdapter also uses leaveTypeName.
 */
package com.mivevel.edu.func.mywork.tealeave.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemLeaveCheckBinding;
import com.mivevel.edu.func.mywork.tealeave.model.TeacherLeaveInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 待审批的教职工请假：同意回调 (position, 1)，拒绝回调 (position, 2)
 */
public class LeaderLeaveCheckAdapter extends RecyclerView.Adapter<LeaderLeaveCheckAdapter.ViewHolder> {
    /**
     * Indexed directly by the leave type code, so code 0 is the first entry; leaveTypeName guards
     * the range.
     */
    private static final String[] LEAVE_TYPES = {"事假", "病假", "出差", "其他假"};
    private Context mContext;
    private List<TeacherLeaveInfo> mList;
    private OnLeaveCheckResultListener onLeaveCheckResultListener;

    public LeaderLeaveCheckAdapter(Context context, List<TeacherLeaveInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnLeaveCheckResultListener(OnLeaveCheckResultListener onLeaveCheckResultListener) {
        this.onLeaveCheckResultListener = onLeaveCheckResultListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLeaveCheckBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TeacherLeaveInfo info = mList.get(position);
        holder.binding.tvName.setText(info.getStaffName());
        holder.binding.tvInfo.setText(leaveTypeName(info.getLeaveType()));
        holder.binding.tvStart.setText("开始时间：" + info.getBeginDate());
        holder.binding.tvEnd.setText("结束时间：" + info.getEndDate());
        holder.binding.tvLeaveTimeTotal.setText("共计：" + hours(info.getBeginDate(), info.getEndDate()));
        holder.binding.descA.setText("请假理由：" + info.getLeaveReason());
        holder.binding.comfir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeaveCheckResultListener != null) {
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
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns an empty label for null, negative or out-of-range codes; for example, 1 gives 病假 and
     * 4 gives an empty string.
     */
    static String leaveTypeName(Integer type) {
        if (type == null || type < 0 || type >= LEAVE_TYPES.length) {
            return "";
        }
        return LEAVE_TYPES[type];
    }

    /**
     * 开始与结束时间（yyyy-MM-dd HH:mm）之间的小时数
     */
    private static String hours(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            // Truncates to whole minutes, then splits them: 08:00 to 10:30 is 150 minutes, giving
            // 2小时30分钟, and 08:00 to 10:00 gives 2小时 with the minute part dropped. A bad or null
            // date returns an empty string.
            long minutes = (format.parse(end).getTime() - format.parse(begin).getTime()) / 60000;
            return (minutes / 60) + "小时" + (minutes % 60 == 0 ? "" : (minutes % 60) + "分钟");
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLeaveCheckBinding binding;

        ViewHolder(ItemLeaveCheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A single callback serves both decisions; the second argument is 1 for approve and 2 for
     * reject.
     */
    public interface OnLeaveCheckResultListener {
        void setOnLeaveCheckResultListener(int position, int checkResult);
    }
}
