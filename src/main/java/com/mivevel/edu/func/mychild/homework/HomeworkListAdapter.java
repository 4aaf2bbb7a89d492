/*
 * Binds homework items to item_homework rows, each showing a subject line, a date, the content, up
 * to four images and one action button. Image slots are filled in order from the non-empty img1 to
 * img4 fields, and tapping a filled slot opens PhotosPagerActivity over the full URL list at that
 * slot's index. The button passes the bound position to the OnButtonClickListener set by the
 * caller. The adapter itself does not change mList or any read flag, so the owner must update the
 * list and notify after acting.
 */
package com.mivevel.edu.func.mychild.homework;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.model.HomeworkInfo;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表（科目、发布时间、内容、图片）：家长可确认完成，教职工可删除自己发布的作业
 */
public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.ViewHolder> {
    private Activity mActivity;
    private List<HomeworkInfo> mList;
    /**
     * Switches three things: the subject prefix, the button label, and whether the button can
     * become disabled.
     */
    private boolean mIsParent;
    private OnButtonClickListener onButtonClickListener;

    public HomeworkListAdapter(Activity activity, List<HomeworkInfo> list, boolean isParent) {
        this.mActivity = activity;
        // The list is kept as the caller's reference, so the caller's changes appear after a
        // notify call.
        this.mList = list;
        this.mIsParent = isParent;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_homework, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeworkInfo homework = mList.get(position);
        // Non-parents see the class name before the subject, separated by one space.
        holder.subject.setText(mIsParent ? homework.getSubjectName() : homework.getClassName() + " " + homework.getSubjectName());
        holder.date.setText(homework.getDatetime());
        holder.content.setText(homework.getContent());

        // Null or empty image names are skipped, so URLs are packed to the front. With only img2
        // and img4 set, urls holds two entries, shown in slots 0 and 1.
        final ArrayList<String> urls = new ArrayList<>();
        for (String img : new String[]{homework.getImg1(), homework.getImg2(), homework.getImg3(), homework.getImg4()}) {
            if (!TextUtils.isEmpty(img)) {
                urls.add(Utils.BASE_IMGURL_PATH + img);
            }
        }
        // Hides the whole image row when no image is set.
        holder.imgLayout.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < holder.imgs.length; i++) {
            // A final copy of i is needed because the anonymous listener captures it.
            final int index = i;
            if (i < urls.size()) {
                holder.imgs[i].setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(urls.get(i)).placeholder(R.mipmap.ic_launcher).dontAnimate().into(holder.imgs[i]);
                holder.imgs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotosPagerActivity.start(mActivity, urls, index);
                    }
                });
            } else {
                // Unused slots are INVISIBLE rather than GONE, so they keep their space. Their
                // listener is cleared because a recycled holder may still carry one from an
                // earlier row.
                holder.imgs[i].setVisibility(View.INVISIBLE);
                holder.imgs[i].setOnClickListener(null);
            }
        }

        // A null readFlag counts as unfinished; only the value 1 counts as finished.
        boolean finished = homework.getReadFlag() != null && homework.getReadFlag() == 1;
        holder.button.setText(mIsParent ? (finished ? "已完成" : "确认完成") : "删除");
        // A parent's button is disabled once the item is finished, while the staff delete button
        // stays enabled.
        holder.button.setEnabled(!mIsParent || !finished);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    // Reports the position captured at bind time; a null listener makes the tap do
                    // nothing.
                    onButtonClickListener.onButtonClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        TextView date;
        TextView content;
        View imgLayout;
        ImageView[] imgs;
        Button button;

        ViewHolder(View view) {
            super(view);
            subject = view.findViewById(R.id.tv_subject);
            date = view.findViewById(R.id.tv_date);
            content = view.findViewById(R.id.tv_content);
            imgLayout = view.findViewById(R.id.img_layout);
            // The order of this array is the display order that the packed URLs fill.
            imgs = new ImageView[]{view.findViewById(R.id.img1), view.findViewById(R.id.img2),
                    view.findViewById(R.id.img3), view.findViewById(R.id.img4)};
            button = view.findViewById(R.id.bt_homework);
        }
    }

    /** 家长：确认完成；教职工：删除 */
    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
