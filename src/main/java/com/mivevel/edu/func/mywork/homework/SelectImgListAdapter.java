/*
 * Lists the picked homework images from local file paths and reports taps by position. The list is
 * held by reference, so its owner changes it and notifies the adapter. The click listener is
 * optional and can be set after construction.
 */
package com.mivevel.edu.func.mywork.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;

import java.io.File;
import java.util.List;

/**
 * 已选的作业图片（本地路径），点击图片回调所在位置
 */
public class SelectImgListAdapter extends RecyclerView.Adapter<SelectImgListAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private onItemClickListener itemClickListener;

    public SelectImgListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each path is loaded through Glide as a File. The add_info drawable shows while the image
        // loads, and dontAnimate skips the transition.
        Glide.with(mContext).load(new File(mList.get(position))).placeholder(R.drawable.add_info).dontAnimate().into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped silently until a listener is set.
                if (itemClickListener != null) {
                    // Reports the position captured when the row was bound.
                    itemClickListener.setItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data exists.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }

    public interface onItemClickListener {
        void setItemClick(int position);
    }
}
