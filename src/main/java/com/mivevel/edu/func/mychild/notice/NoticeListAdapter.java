package com.mivevel.edu.func.mychild.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemNoticeDataBinding;
import com.mivevel.edu.model.NoticeData;

import java.util.List;

/**
 * 通知列表（标题、内容、发布时间）
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {
    private Context mContext;
    private List<NoticeData> mList;
    private OnItemClickListener onItemClickListener;

    /**
     * 家长的通知列表传入 (2, 1, "")，家长不能删除通知，删除按钮不显示
     */
    public NoticeListAdapter(Context context, List<NoticeData> list, int userType, int noticeType, String staffId) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNoticeDataBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NoticeData notice = mList.get(position);
        holder.binding.titleA.setText(notice.getTitle());
        holder.binding.descA.setText(notice.getContent());
        holder.binding.date.setText(notice.getDatetime());
        holder.binding.deleteButton.setVisibility(View.GONE);
        holder.binding.zxListAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemNoticeDataBinding binding;

        ViewHolder(ItemNoticeDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }
}
