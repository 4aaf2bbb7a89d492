/*
 * Adapter for rows described by string arrays, reusing item_record. Each row has a name on the
 * left, a value on the right, an optional note below and an optional colour for the value. Taps
 * are reported by position through ExamAdapter's listener interface.
 */
package com.mivevel.edu.func.mychild.exam;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;

import java.util.List;

/**
 * 一行：名称（科目或学生），右边成绩或状态，下面一行说明；可带右边文字的颜色
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Each array needs at least three entries. A fourth entry, when present, must be a colour
     * string that Color.parseColor accepts.
     */
    private List<String[]> mList;//{名称, 成绩或状态, 说明[, 颜色]}
    private ExamAdapter.OnItemClickListener onItemClickListener;

    public ScoreAdapter(Context context, List<String[]> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(ExamAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String[] row = mList.get(position);
        holder.tv_name.setText(row[0]);
        holder.tv_state.setText(row[1]);
        // Without a fourth entry the value uses the fixed default colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        holder.tv_state.setTextColor(Color.parseColor(row.length > 3 ? row[3] : "#1E88E5"));
        holder.tv_time.setText(row[2]);
        // An empty note collapses its view, so a row without a note takes one line. The visibility
        // is set on every bind because holders are recycled.
        holder.tv_time.setVisibility(row[2].isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_state, tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
