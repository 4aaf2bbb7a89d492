/*
 * Binds NoticeData items to item_notice_data rows and forwards taps to two optional listeners. A
 * tap on the zxListAdapter view goes to the item listener, and a tap on the delete button goes to
 * the delete listener; each receives the position captured at bind time. noticeType only picks the
 * icon, while userType and staffId decide whether the delete button appears. The adapter never
 * removes items itself, so a delete listener has to change the list and notify.
 */
package com.mivevel.edu.func.mychild.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ItemNoticeDataBinding;
import com.mivevel.edu.model.NoticeData;

import java.util.List;

/**
 * 通知列表（标题、内容、发布时间）
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {
    private Context mContext;
    private List<NoticeData> mList;
    private int mUserType;
    private int mNoticeType;
    private String mStaffId;
    /**
     * Both listeners are optional; when one is null its tap is ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * @param userType   1 教职工，2 家长
     * @param noticeType 1 学校通知，2 班级通知
     * @param staffId    教职工自己的ID：教职工只能删除自己发布的通知；家长传入 (2, 1, "")，删除按钮不显示
     */
    public NoticeListAdapter(Context context, List<NoticeData> list, int userType, int noticeType, String staffId) {
        this.mContext = context;
        this.mList = list;
        this.mUserType = userType;
        this.mNoticeType = noticeType;
        this.mStaffId = staffId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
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
        // noticeType 2 gives the class icon; any other value gives the school icon.
        holder.binding.iv.setImageResource(mNoticeType == 2 ? R.drawable.xyqd : R.drawable.m_school_notice);
        // Visible only for userType 1 when the notice's staff id, turned into a string, equals
        // mStaffId. For example, staff id 17 with mStaffId "17" shows the button, while userType 2
        // hides it for any id.
        boolean mine = mUserType == 1 && String.valueOf(notice.getStaffId()).equals(mStaffId);
        holder.binding.deleteButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, but a GONE view receives no taps.
        holder.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.setOnDeleteClickListener(position);
                }
            }
        });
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

    /**
     * Despite the set prefix, these methods are callbacks invoked on a tap.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public interface OnDeleteClickListener {
        void setOnDeleteClickListener(int position);
    }
}
