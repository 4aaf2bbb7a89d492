/*
 * Lists the students of one class with their health-code status. The caller supplies the list and
 * the school id, and onCreateViewHolder inflates one row layout for every item. onBindViewHolder
 * fills in the avatar, name and status, and passes taps on the details view to the listener set
 * through setOnItemClickListener. The adapter keeps the caller's list reference, not a copy, so
 * changes to that list show up only after the caller notifies the adapter.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeInfo;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassHealthCodeAdapter extends RecyclerView.Adapter {

    private List<StudentHealthCodeInfo> mList = new ArrayList<>();
    private Integer mSchoolId;
    private Context mContext;

    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    /**
     * The given list replaces the empty default. It may be null, and getItemCount then reports
     * zero rows.
     */
    public ClassHealthCodeAdapter(Context mContext, List<StudentHealthCodeInfo> mList, int schoolId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSchoolId = schoolId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_health_code, parent, false);
        return new ClassHealthCodeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ClassHealthCodeAdapter.ViewHolder viewHolder = (ClassHealthCodeAdapter.ViewHolder) holder;
        final StudentHealthCodeInfo dataBean = mList.get(position);

        // A null entry leaves the row's views untouched and sets no click listener.
        if (dataBean == null) {
            return;
        }

        // Upload decides first. Upload 0 shows 未提交 whatever risk holds; upload 1 with risk 1 shows
        // 风险; upload 1 with any other risk shows 正常.
        if (dataBean.getUpload() == 1) {
            if (dataBean.getRisk() == 1) {
                viewHolder.iStatusView.setText("风险");
            } else {
                viewHolder.iStatusView.setText("正常");
            }
        } else {
            viewHolder.iStatusView.setText("未提交");
        }

        // 加载学生头像
        String imgUrl = Utils.getStudentImgUrl(mSchoolId + "", dataBean.getStudentId() + "", dataBean.getFacePicUrl());
        Glide.with(mContext).load(imgUrl).placeholder(R.drawable.xstx).dontAnimate().into(viewHolder.studentHeader);

        viewHolder.studentName.setText(dataBean.getStudentName());

        // 健康码详情点击事件
        viewHolder.iDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever rows shift.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.student_header)
        ImageView studentHeader;

        @BindView(R.id.student_name)
        TextView studentName;

        @BindView(R.id.i_status_view)
        TextView iStatusView;

        @BindView(R.id.o_details_view)
        TextView iDetailsView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
