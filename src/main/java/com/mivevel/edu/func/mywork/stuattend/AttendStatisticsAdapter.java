/*
 * Binds per-class attendance counts to RecyclerView rows and reports taps on a row's details
 * button by position. The caller's list is held by reference. The isHide flag, fixed when the
 * adapter is built, hides the second and third count buttons so that only the first count is
 * shown.
 */
package com.mivevel.edu.func.mywork.stuattend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.teacher.AttendStatistics;

import java.util.List;

/**
 * 每个班级一行：班级名称、已签到、未签到、请假，详情按钮回调所在位置
 */
public class AttendStatisticsAdapter extends RecyclerView.Adapter<AttendStatisticsAdapter.ViewHolder> {
    private Context mContext;
    private List<AttendStatistics> mList;
    private boolean isHide;
    private OnItemClickListener onItemClickListener;

    public AttendStatisticsAdapter(Context context, List<AttendStatistics> list, int schoolId, boolean isHide) {
        this.mContext = context;
        this.mList = list;
        // isHide never changes afterwards, so every row is bound in the same mode.
        this.isHide = isHide;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_attend_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AttendStatistics item = mList.get(position);
        holder.className.setText(item.getClassName());
        // at_total shows the signed-in count. Numbers are turned into text with + "" because
        // setText(int) would be read as a string resource id.
        holder.atTotal.setText(item.getSignin() + "");
        // Hidden buttons get no text; because the mode never changes, a recycled holder never
        // needs to be made visible again.
        if (isHide) {
            holder.atSignIn.setVisibility(View.GONE);
            holder.atLeave.setVisibility(View.GONE);
        } else {
            holder.atSignIn.setText(item.getNosignin() + "");
            holder.atLeave.setText(item.getLeave() + "");
        }
        holder.atDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and the callback receives only the
                // position.
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        Button atTotal;
        Button atSignIn;
        Button atLeave;
        Button atDetails;

        ViewHolder(View view) {
            super(view);
            className = view.findViewById(R.id.class_name);
            atTotal = view.findViewById(R.id.at_total);
            atSignIn = view.findViewById(R.id.at_signIn);
            atLeave = view.findViewById(R.id.at_leave);
            atDetails = view.findViewById(R.id.at_details);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }
}
