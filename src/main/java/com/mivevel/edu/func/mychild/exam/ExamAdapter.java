/*
 * Binds exam entries to rows of the item_record layout and reports taps by list position through
 * an optional listener. The caller owns the list and decides what a tap does. ScoreAdapter reuses
 * the same listener interface.
 */
package com.mivevel.edu.func.mychild.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.ExamInfo;

import java.util.List;

/**
 * 考试列表：考试名称、日期、科目（家长与老师共用）
 */
public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {
    private Context mContext;
    private List<ExamInfo> mList;
    private OnItemClickListener onItemClickListener;

    public ExamAdapter(Context context, List<ExamInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_record, whose three text views are given other roles in the holder below.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ExamInfo exam = mList.get(position);
        holder.tv_name.setText(exam.getExamName());
        holder.tv_date.setText(exam.getExamDate());
        // The subject list and student count are concatenated as returned, so a null value shows
        // as the text "null".
        holder.tv_subjects.setText("科目：" + exam.getSubjectNameList() + "  参考人数：" + exam.getStudentCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position captured at bind time is passed on. The listener is read at
                    // click time, so setting it after binding still takes effect.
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
        TextView tv_name, tv_date, tv_subjects;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The date goes into the tv_state view and the subject line into tv_time, so the
            // layout ids do not match the fields' roles here.
            tv_date = itemView.findViewById(R.id.tv_state);
            tv_subjects = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Gives the adapter position of the tapped row. The receiver uses it to index its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
