/*
 * Renders each LeaveMsg as a time line plus one bubble. The bubble is on the right when its
 * sendType equals the mySendType given at construction, and on the left otherwise. Messages with
 * msgType 1 show a voice label with their duration instead of the text. The list is read by
 * reference, so ChatActivity's inserts appear after its notify calls.
 */
package com.mivevel.edu.func.mychild.leaveMsg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.LeaveMsg;

import java.util.List;

/**
 * 留言对话列表：自己发的在右边，对方发的在左边；语音留言显示时长
 */
public class LeaveMsgAdapter extends RecyclerView.Adapter<LeaveMsgAdapter.ViewHolder> {
    private Context mContext;
    private List<LeaveMsg> mList;
    private int mySendType;

    /**
     * mySendType：自己发出的留言的 sendType（家长 0，老师 1）
     */
    public LeaveMsgAdapter(Context context, List<LeaveMsg> list, int mySendType) {
        this.mContext = context;
        this.mList = list;
        this.mySendType = mySendType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeaveMsg leaveMsg = mList.get(position);
        // A null sendType counts as the other side.
        boolean mine = leaveMsg.getSendType() != null && leaveMsg.getSendType() == mySendType;
        // For example, msgType 1 with duration 5 shows "[语音] 5″". A null or any other msgType
        // shows getMsg.
        String text = leaveMsg.getMsgType() != null && leaveMsg.getMsgType() == 1
                ? "[语音] " + leaveMsg.getDuration() + "″" : leaveMsg.getMsg();
        holder.tvTime.setText(leaveMsg.getDateTime());
        // Both visibilities are set on every bind because a recycled holder may come from the
        // other side.
        holder.tvLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.tvRight.setVisibility(mine ? View.VISIBLE : View.GONE);
        (mine ? holder.tvRight : holder.tvLeft).setText(text);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvLeft;
        TextView tvRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
            tvLeft = itemView.findViewById(R.id.tv_msg_left);
            tvRight = itemView.findViewById(R.id.tv_msg_right);
        }
    }
}
