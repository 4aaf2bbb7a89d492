/*
 * Binds a list of parent message threads to RecyclerView rows. Each row shows the student's name
 * followed by the parent relationship, the latest message and its time, plus a red dot when the
 * item's flag is 1. The adapter holds the caller's list by reference, so the caller changes that
 * list and then notifies the adapter. Taps are reported only as a position through
 * OnItemClickListener, and the caller looks the item up in its own list.
 */
package com.mivevel.edu.func.mywork.leavemsg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.teacher.PLmsgListData;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 家长留言列表：学生姓名与家长关系、最新留言与时间，有未读留言时显示红点
 */
public class PLeavemsgListAdapter extends RecyclerView.Adapter<PLeavemsgListAdapter.ViewHolder> {
    private Context mContext;
    private List<PLmsgListData> mList;
    private OnItemClickListener onItemClickListener;

    public PLeavemsgListAdapter(Context context, List<PLmsgListData> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_msg_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PLmsgListData data = mList.get(position);
        // The relationship text from Utils.getRelationshipName(getParentType()) is appended
        // straight after the student name with no separator.
        holder.tvName.setText(data.getStudentName() + Utils.getRelationshipName(data.getParentType()));
        holder.tvMsg.setText(data.getLastMsg());
        holder.tvDate.setText(data.getDateTime());
        // The null check comes first because comparing a null Integer flag with 1 would unbox it
        // and throw; any flag other than 1 hides the dot.
        holder.ivDot.setVisibility(data.getFlag() != null && data.getFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMsg;
        TextView tvDate;
        ImageView ivDot;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvMsg = itemView.findViewById(R.id.tv_user_msg);
            tvDate = itemView.findViewById(R.id.tv_user_date);
            ivDot = itemView.findViewById(R.id.iv_user_dot);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }
}
