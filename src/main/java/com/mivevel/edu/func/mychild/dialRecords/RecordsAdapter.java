/*
 * Binds a list of call records to rows of the item_record layout, one row per record. Each row
 * shows the caller name with the number, the dial time, and a state that is either a missed-call
 * label or the talk duration. The list given to the constructor is kept as is, so the caller
 * changes it and then notifies the adapter.
 */
package com.mivevel.edu.func.mychild.dialRecords;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.DialRecord;

import java.util.List;

/**
 * 通话记录：对象、号码、时间、时长，未接的标红
 */
public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference. A null list gives zero rows, so no row is ever bound from it.
     */
    private List<DialRecord> mList;

    public RecordsAdapter(Context context, List<DialRecord> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DialRecord record = mList.get(position);
        holder.tv_name.setText(record.getCallName() + "  " + record.getPhoneNumber());
        holder.tv_time.setText(record.getDialTime());
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw. Any value other than 1 counts as an answered call.
        if (record.getMissed() != null && record.getMissed() == 1) {
            holder.tv_state.setText("未接");
            holder.tv_state.setTextColor(0xFFE53935);
        } else {
            // A null duration is shown as zero. The seconds are split into minutes and a
            // remainder, so 125 shows as 2分5秒.
            int duration = record.getDuration() == null ? 0 : record.getDuration();
            holder.tv_state.setText("通话" + duration / 60 + "分" + duration % 60 + "秒");
            holder.tv_state.setTextColor(0xFF616161);
        }
    }

    @Override
    public int getItemCount() {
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
