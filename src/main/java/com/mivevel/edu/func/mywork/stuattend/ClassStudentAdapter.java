package com.mivevel.edu.func.mywork.stuattend;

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
 * 班级学生当天的状态：姓名、状态（按状态着色）、时间
 */
public class ClassStudentAdapter extends RecyclerView.Adapter<ClassStudentAdapter.ViewHolder> {
    private Context mContext;
    private List<String[]> mList;//{姓名, 状态, 时间, 状态颜色}

    public ClassStudentAdapter(Context context, List<String[]> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String[] row = mList.get(position);
        holder.tv_name.setText(row[0]);
        holder.tv_state.setText(row[1]);
        holder.tv_state.setTextColor(Color.parseColor(row[3]));
        holder.tv_time.setText(row[2]);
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
