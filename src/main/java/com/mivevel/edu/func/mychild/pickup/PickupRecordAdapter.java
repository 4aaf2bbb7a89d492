/*
 * Binds a list of pickup records to rows of the item_record layout. Each row shows the student
 * name with the pickup person and their relationship label, the pickup time, and a state text
 * whose wording and color depend on the pickup type. The adapter keeps the very list it was given,
 * so the caller must call the notify methods after changing it.
 */
package com.mivevel.edu.func.mychild.pickup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.PickupRecord;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 接送记录：学生、接送人、时间，送到入校或接走离校（家长与老师共用）
 */
public class PickupRecordAdapter extends RecyclerView.Adapter<PickupRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<PickupRecord> mList;

    public PickupRecordAdapter(Context context, List<PickupRecord> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PickupRecord record = mList.get(position);
        holder.tv_name.setText(record.getStudentName() + "  接送人：" + record.getParentName()
                + "（" + Utils.getRelationshipName(record.getParentType()) + "）");
        holder.tv_time.setText(record.getPickupTime());
        // Only a pickup type of exactly 1 gives the leave-school state. Null or any other value,
        // such as 0 or 2, falls to the arrive-at-school branch. The null check comes first because
        // comparing a null Integer with 1 would unbox it and throw.
        if (record.getPickupType() != null && record.getPickupType() == 1) {
            holder.tv_state.setText("接走离校");
            holder.tv_state.setTextColor(0xFFFF7043);
        } else {
            holder.tv_state.setText("送到入校");
            holder.tv_state.setTextColor(0xFF43A047);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
