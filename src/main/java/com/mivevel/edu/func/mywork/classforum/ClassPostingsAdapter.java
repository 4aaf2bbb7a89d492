/*
 * Binds class forum posts to rows of item_class_postings, showing the title, sender, date
 * formatted by Utils.getMyData, and content. A tapped row's position is reported to an optional
 * listener. The caller owns both the list and what a tap opens.
 */
package com.mivevel.edu.func.mywork.classforum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.teacher.ClassPostingsInfo;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 班级论坛的帖子列表（标题、发帖人、时间、内容）
 */
public class ClassPostingsAdapter extends RecyclerView.Adapter<ClassPostingsAdapter.ViewHolder> {
    private Context mContext;
    private List<ClassPostingsInfo> mList;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ClassPostingsAdapter(Context context, List<ClassPostingsInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_postings, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ClassPostingsInfo posting = mList.get(position);
        holder.title.setText(posting.getTitle());
        holder.sender.setText(posting.getSenderName());
        holder.date.setText(Utils.getMyData(posting.getDateTime()));
        holder.content.setText(posting.getContent());
        // A new click listener is set on every bind, so a recycled row reports the position of the
        // post it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, so the caller must index the same
                    // list it gave this adapter.
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView sender;
        TextView date;
        TextView content;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            sender = view.findViewById(R.id.tv_sender);
            date = view.findViewById(R.id.tv_date);
            content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * A single callback carrying the row position; despite its setter-like name, it is called on
     * each tap.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }
}
