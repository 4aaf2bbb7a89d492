/*
 * Shows one student's health-code submissions, one row per StudentHealthCodeDetails. Each row gets
 * a relationship label and up to three images loaded with Glide, and tapping an image passes a
 * list of URLs and a start index to PhotosPagerActivity. Health and trip taps use indexes into the
 * mImgList passed in by the caller, while a nucleic tap builds its own one-item list. When a row's
 * URL is null, its image is cleared and its click listener removed, so a recycled row neither
 * shows nor opens a previous row's picture.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.app.Activity;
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
import com.mivevel.edu.func.mywork.healthcode.model.StudentHealthCodeDetails;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentHealthCodeDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Used as the context that starts PhotosPagerActivity; mContext is used for inflation and
     * Glide.
     */
    private Activity mActivity;
    private List<StudentHealthCodeDetails> mList = new ArrayList<>();
    private Context mContext;

    // 图片
    private ArrayList<String> mImgList = new ArrayList<>();

    private String[] starArray = {
            "爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "亲人", "学生"};

    public StudentHealthCodeDetailsAdapter(Activity mActivity, Context mContext, List<StudentHealthCodeDetails> mList, ArrayList<String> mImgList) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mList = mList;
        this.mImgList = mImgList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_student_health_code, parent, false);
        return new StudentHealthCodeDetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StudentHealthCodeDetailsAdapter.ViewHolder viewHolder = (StudentHealthCodeDetailsAdapter.ViewHolder) holder;
        // The entry is final because the nucleic click handler reads it later, when the tap
        // happens.
        final StudentHealthCodeDetails dataBean = mList.get(position);

        if (dataBean == null) {
            return;
        }

        // Utils.getRelationshipName turns the numeric parent type into the label text.
        viewHolder.parentName.setText(Utils.getRelationshipName(dataBean.getParentType()));

        // 健康码图片
        if (null != dataBean.getHealthCodeImage()) {
            // Health images load only when the URL is non-null; the else branch below resets the
            // view instead.
            Glide.with(mContext).load(dataBean.getHealthCodeImage()).placeholder(R.drawable.xstx).dontAnimate().into(viewHolder.healthCodeImage);
            // 健康码图片点击事件
            viewHolder.healthCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 使用图片查看控件查看图片
                    // The activity's list holds each row's health and trip images in turn.
                    PhotosPagerActivity.start(mActivity, mImgList, position * 2 + 0);
                }
            });
        } else {
            // The pending load, the drawable and the listener are cleared together, so a recycled
            // holder cannot finish an old load or reopen an old image.
            Glide.clear(viewHolder.healthCodeImage);
            viewHolder.healthCodeImage.setImageDrawable(null);
            viewHolder.healthCodeImage.setOnClickListener(null);
        }

        // 行程码图片
        if (null != dataBean.getTripCodeImage()) {
            Glide.with(mContext).load(dataBean.getTripCodeImage()).placeholder(R.drawable.xstx).dontAnimate().into(viewHolder.tripCodeImage);
            // 行程码图片点击事件
            viewHolder.tripCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 使用图片查看控件查看图片
                    PhotosPagerActivity.start(mActivity, mImgList, position * 2 + 1);
                }
            });
        } else {
            // Same reset as the health image, so a row without a trip URL shows nothing and
            // ignores taps.
            Glide.clear(viewHolder.tripCodeImage);
            viewHolder.tripCodeImage.setImageDrawable(null);
            viewHolder.tripCodeImage.setOnClickListener(null);
        }

        // 核酸码图片
        if (null != dataBean.getNucleicCodeImage()) {
            Glide.with(mContext).load(dataBean.getNucleicCodeImage()).placeholder(R.drawable.xstx).dontAnimate().into(viewHolder.nucleicCodeImage);
            // 核酸码图片点击事件
            viewHolder.nucleicCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 使用图片查看控件查看图片
                    ArrayList<String> mImgList = new ArrayList<>();
                    // The nucleic image has no slot in mImgList, so it gets its own list with
                    // start index 0.
                    mImgList.add(dataBean.getNucleicCodeImage());

                    PhotosPagerActivity.start(mActivity, mImgList, 0);
                }
            });
        } else {
            // Same reset as for the other two images when the nucleic URL is null.
            Glide.clear(viewHolder.nucleicCodeImage);
            viewHolder.nucleicCodeImage.setImageDrawable(null);
            viewHolder.nucleicCodeImage.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when rows shift.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_type_view)
        TextView parentName;

        @BindView(R.id.health_code_view)
        ImageView healthCodeImage;

        @BindView(R.id.trip_code_view)
        ImageView tripCodeImage;

        @BindView(R.id.nucleic_code_view)
        ImageView nucleicCodeImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
