/*
 * Binds a grid of feature cells from parallel arrays indexed by position: an icon, a title and an
 * optional red dot for each cell. A tap passes the cell's position to an optional listener. The
 * icons and titles set the cell count; the status array only decides which dots show.
 */
package com.mivevel.edu.func.mychild;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.edu.databinding.ItemSchoolWorkBinding;

/**
 * 首页功能宫格：图标、标题和红点（家长首页与老师首页共用）
 */
public class MyChildAdapter extends RecyclerView.Adapter<MyChildAdapter.ViewHolder> {
    private Context mContext;
    private int[] icons;
    private String[] titles;
    private int[] status;//红点，1显示
    private OnItemclickListener onItemclickListener;

    public MyChildAdapter(Context context, int[] icons, String[] titles, int[] status) {
        this.mContext = context;
        this.icons = icons;
        this.titles = titles;
        this.status = status;
    }

    /**
     * 更新红点状态
     */
    public void changeStatus(int[] status) {
        // Only replaces the array; the caller has to notify the adapter before the dots change on
        // screen.
        this.status = status;
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSchoolWorkBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.binding.ivImg.setImageResource(icons[position]);
        holder.binding.tvText.setText(titles[position]);
        //红点数组的长度不一定等于宫格数
        if (status != null && position < status.length && status[position] == 1) {
            // Reached only for a value of exactly 1. With status {0, 1, 2}, only the second cell
            // shows a dot, and cells past the end of the array never do.
            holder.binding.tvNumber.setVisibility(View.VISIBLE);
        } else {
            // Set on every bind, because a recycled cell may still show a dot from its previous
            // position.
            holder.binding.tvNumber.setVisibility(View.GONE);
        }
        holder.binding.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemclickListener != null) {
                    onItemclickListener.setOnItemclickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The shorter of the two arrays decides the count: 8 icons and 6 titles give 6 cells, so
        // neither array is read past its end.
        return Math.min(icons.length, titles.length);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSchoolWorkBinding binding;

        ViewHolder(ItemSchoolWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemclickListener {
        void setOnItemclickListener(int position);
    }
}
