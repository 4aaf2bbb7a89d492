package com.mivevel.edu.func.mychild.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;

import java.util.List;

/**
 * 成绩行：左边名称（科目或学生），右边成绩
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {
    private Context mContext;
    private List<String> names;
    private List<String> scores;
    private ExamAdapter.OnItemClickListener onItemClickListener;

    public ScoreAdapter(Context context, List<String> names, List<String> scores) {
        this.mContext = context;
        this.names = names;
        this.scores = scores;
    }

    public void setOnItemClickListener(ExamAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(names.get(position));
        holder.tv_score.setText(scores.get(position));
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
        return Math.min(names.size(), scores.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_score;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }
}
