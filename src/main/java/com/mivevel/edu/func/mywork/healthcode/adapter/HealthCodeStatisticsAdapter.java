/*
 * Shows health-code counts per class. Each row gets the class name and the uploaded count. Unless
 * the adapter was built with isHide true, it also gets the not-uploaded and risk counts. A details
 * button passes the row's position to the listener. The list is the caller's own reference, and
 * isHide is fixed when the adapter is built.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.model.HealthCodeStatistics;

import java.util.ArrayList;
import java.util.List;

public class HealthCodeStatisticsAdapter extends RecyclerView.Adapter {

    private List<HealthCodeStatistics> mList = new ArrayList<>();

    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in
     * onBindViewHolder.
     */
    private boolean isHide = false;
    private Integer mSchoolId;
    private Context mContext;

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public HealthCodeStatisticsAdapter(Context mContext, List<HealthCodeStatistics> mList, int schoolId, boolean isHide) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSchoolId = schoolId;
        this.isHide = isHide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Every row uses item_attend_statistics; the second argument is the view type and is
        // ignored.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_attend_statistics, parent, false);
        return new HealthCodeStatisticsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HealthCodeStatisticsAdapter.ViewHolder viewHolder = (HealthCodeStatisticsAdapter.ViewHolder) holder;
        HealthCodeStatistics dataBean = mList.get(position);

        Log.e("SchoolAttendActivity", "dataBean.getTotal() = " + dataBean.getTotal());
        if (dataBean == null) {
            return;
        }

        // 班级名称
        viewHolder.className.setText(dataBean.getClassName());

        // 已提交
        viewHolder.atTotal.setText((dataBean.getUpload() +""));

        // 隐藏时不显示未提交和风险人数
        if (isHide) {
            // Because isHide never changes, a recycled row needs no reset to VISIBLE.
            viewHolder.atSignIn.setVisibility(View.GONE);
            viewHolder.atLeave.setVisibility(View.GONE);
        } else {
            // 未提交
            viewHolder.atSignIn.setText(dataBean.getNoUpload()+"");

            // 风险
            viewHolder.atLeave.setText(dataBean.getRisk()+"");
        }

        // 点击事件
        viewHolder.atDetails.setOnClickListener(new View.OnClickListener() {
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
        // A null list gives zero rows instead of a NullPointerException.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_name)
        TextView className;

        @BindView(R.id.at_total)
        Button atTotal;

        @BindView(R.id.at_signIn)
        Button atSignIn;

        @BindView(R.id.at_leave)
        Button atLeave;

        @BindView(R.id.at_details)
        Button atDetails;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
