/*
 * Shows each Setmeal as a card with its price, name, validity, an icon chosen by meal type and a
 * buy area, and reports taps on the buy area by position. The caller supplies the list and the
 * adapter keeps it as is, so later changes the activity makes to it appear after notification.
 * ButterKnife binds the views in ViewHolder. onBindViewHolder formats the amounts and applies the
 * styling for each type, and getItemCount treats a null list as empty.
 */
package com.mivevel.edu.func.mychild.pay;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivevel.edu.R;
import com.mivevel.edu.model.Setmeal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MealListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Replaced by whatever list the constructor receives, including null.
     */
    private List<Setmeal> mList = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    OnDeleteItemClickListener onDeleteItemClickListener;

    public MealListAdapter(Context context,List<Setmeal> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meal_layout, parent, false);
        return new MealListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MealListAdapter.ViewHolder viewHolder = (MealListAdapter.ViewHolder) holder;
        Setmeal dataBean = mList.get(position);
        Log.e("TelephoneBoothActivity", "dataBean.getMealType() = " + dataBean.getMealType());
        if (dataBean != null) {
            // The pattern keeps two decimals and at least one integer digit, e.g. 5.5 formats as
            // 5.50 and 0.3 as 0.30.
            DecimalFormat df = new DecimalFormat("######0.00");
            viewHolder.newPrice.setText("¥" + df.format(dataBean.getAmount()));
            viewHolder.mealName.setText(dataBean.getMealName());
            viewHolder.validTime.setText("有效期" + dataBean.getValidTime());

            // Meal types 1, 2 and 3 each get their own icon; only type 2 shows the original price,
            // and the others hide it with INVISIBLE so the row keeps its spacing.
            if (dataBean.getMealType() == 1) {
                dataBean.getUnitPrice();
                dataBean.getUnitPrice();
                viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dht));
                viewHolder.oldPrice.setVisibility(View.INVISIBLE);

                // A row counts as bought when its isvip equals its meal type; the buy area is then
                // disabled and shows the bought label.
                if (dataBean.getIsvip() == 1) {
                    viewHolder.playLayout.setEnabled(false);
                    viewHolder.playStatus.setText("已购买");
                }
            } else if (dataBean.getMealType() == 2) {
                viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.m_pt_leavemsg));
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
                // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and adds the
                // strike-through.
                viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.oldPrice.setText("原价¥" + df.format(dataBean.getUnitPrice()));

                if (dataBean.getIsvip() == 2) {
                    viewHolder.playLayout.setEnabled(false);
                    viewHolder.playStatus.setText("已购买");
                }
            } else if (dataBean.getMealType() == 3) {
                viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.qhxh));
                viewHolder.oldPrice.setVisibility(View.INVISIBLE);

                if (dataBean.getIsvip() == 3) {
                    viewHolder.playLayout.setEnabled(false);
                    viewHolder.playStatus.setText("已购买");
                }
            }

            // The position is captured at bind time, and the listener uses it to index its own
            // list; with no listener set, a tap does nothing.
            viewHolder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.newPrice)
        TextView newPrice;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.validTime)
        TextView validTime;
        @BindView(R.id.mealName)
        TextView mealName;
        @BindView(R.id.playStatus)
        TextView playStatus;
        @BindView(R.id.playStatusLayout)
        LinearLayout playLayout;
        @BindView(R.id.imageView)
        ImageView imageView;



        /**
         * ButterKnife.bind fills the annotated fields from itemView; each id must exist in
         * item_meal_layout, or binding throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes when rows shift.
        return position;
    }


    /**
     * Callback for taps on a row's buy area, given the adapter position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public interface OnDeleteItemClickListener {
        void setOnItemClickListener(int position);
    }
}
