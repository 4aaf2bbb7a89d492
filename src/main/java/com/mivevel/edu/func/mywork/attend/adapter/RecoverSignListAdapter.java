/*
 * Shows re-sign records using the student-leave item layout. Depending on the type given at
 * construction, these are either the user's own records or other staff members' records seen by a
 * leader. Each row shows the name, attendance point, dates, reason, and an approval-state label
 * drawn by LeaderLeaveListAdapter.showCheckState. The two static helpers format the point and time
 * and are shared with RecoverSignCheckAdapter.
 */
package com.mivevel.edu.func.mywork.attend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemStudentLeaveBinding;
import com.mivevel.edu.func.mywork.attend.model.RecoverSignInfo;
import com.mivevel.edu.func.mywork.tealeave.adapter.LeaderLeaveListAdapter;

import java.util.List;

/**
 * 补签记录：type 1 为本人的记录（显示传入的姓名），type 0 为领导查看的记录（显示每条记录的教工姓名）
 */
public class RecoverSignListAdapter extends RecyclerView.Adapter<RecoverSignListAdapter.ViewHolder> {
    /**
     * Indexed by the point code, so codes 0 to 3 map to these entries in order.
     */
    private static final String[] POINTS = {"上午上班", "上午下班", "下午上班", "下午下班"};
    private Context mContext;
    private List<RecoverSignInfo> mList;
    private String mName;
    private int mType;

    public RecoverSignListAdapter(Context context, List<RecoverSignInfo> list, String name, int type) {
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
        RecoverSignInfo info = mList.get(position);
        // Only type 1 uses the passed name; any other type, not just 0, shows each record's own
        // staff name.
        holder.binding.tvName.setText(mType == 1 ? mName : info.getStaffName());
        holder.binding.tvInfo.setText(pointName(info.getPoint()));
        holder.binding.tvStart.setText("考勤日期：" + info.getAttendDate());
        holder.binding.tvEnd.setText("签到时间：" + attendTime(info.getAttendTime()));
        holder.binding.descA.setText("补签理由：" + info.getReason());
        holder.binding.date.setText(info.getCreateDate());
        LeaderLeaveListAdapter.showCheckState(holder.binding.tvState, info.getStatus());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns the label for point codes 0 to 3 and an empty string for null or anything else; for
     * example, 2 gives the third entry and 4 gives "". The null test runs first so the range
     * checks never unbox null.
     */
    static String pointName(Integer point) {
        if (point == null || point < 0 || point >= POINTS.length) {
            return "";
        }
        return POINTS[point];
    }

    /**
     * A null or empty time becomes the not-signed text; any other string is shown unchanged.
     */
    static String attendTime(String time) {
        return TextUtils.isEmpty(time) ? "未签到" : time;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemStudentLeaveBinding binding;

        ViewHolder(ItemStudentLeaveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
