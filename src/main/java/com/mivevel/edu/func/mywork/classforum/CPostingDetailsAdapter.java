/*
 * Binds a list of class-forum posting entries to RecyclerView rows, one row per entry. Each bind
 * hides the row's optional parts, sets the avatar and name from the relayer type, then shows
 * either a text-only layout or up to four chained images. A delete control appears only on the
 * viewer's own text-only entries after the first row, judged by the type and id fixed at
 * construction, and a tap on it is reported by position to the delete listener.
 */
package com.mivevel.edu.func.mywork.classforum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.model.CPostingsDetails;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CPostingDetailsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Replaced by the constructor's list, which is kept by reference, not copied; a null list
     * yields zero rows.
     */
    private List<CPostingsDetails> mList = new ArrayList<>();
    /**
     * Viewer's relayer type and id. The id must be numeric text, because each eligible bind parses
     * it with Integer.parseInt, and a non-number throws NumberFormatException.
     */
    private int mType = 0;
    private String mPerId="";

    public CPostingDetailsAdapter(Context mContext, List<CPostingsDetails> list, int type, String perId) {
        this.mContext = mContext;
        this.mList = list;
        this.mType=type;
        mPerId=perId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cpostings_details, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Loads url into itemImg, showing the launcher icon until the load finishes and skipping the
     * fade-in animation.
     */
    private void setImgData(ImageView itemImg, String url) {
        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.ic_launcher)                                 //占位图
                .dontAnimate() //不使用淡入动画
                .into(itemImg);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Rows are recycled, so parts shown for an earlier entry are hidden again before this
        // entry decides which ones to show.
        viewHolder.noDeleteLayout.setVisibility(View.GONE);
        viewHolder.imgLayout.setVisibility(View.GONE);
        viewHolder.dateTime.setVisibility(View.GONE);
        viewHolder.dateTime1.setVisibility(View.GONE);
        CPostingsDetails posting = mList.get(position);
        if (null != posting) {
            viewHolder.content.setText(posting.getContent());

            // Relayer type 0 uses the teacher avatar and the relayer's name. Any other type uses
            // the parent avatar and the student's name followed by the relationship name for
            // parentType.
            if (posting.getRelayerType() == 0) {//为教工
                viewHolder.userImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teacherheadimage));
                viewHolder.satffName.setText(posting.getRelayerName());
            } else {
                viewHolder.userImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.parentheadimage));
                String strPR = Utils.getRelationshipName(posting.getParentType());
                viewHolder.satffName.setText(posting.getStudentName() + strPR);
            }
            // Both date views get the same text, but only one is shown: dateTime1 for text-only
            // entries, dateTime for entries with images.
            viewHolder.dateTime.setText(Utils.getMyData(posting.getDate()));
            viewHolder.dateTime1.setText(Utils.getMyData(posting.getDate()));

            // An entry counts as text-only when its first image URL is null or empty, whatever the
            // later URLs hold.
            if (null == posting.getImgUrl1() || posting.getImgUrl1().length() <= 0) {
                // 无图片的本人回复（非首条）可删除
                if(position>0) {
                    // Both ids are compared as parsed ints, so an mPerId of "07" matches a relayer
                    // id of 7.
                    if (posting.getRelayerType() == mType && Integer.parseInt(mPerId) ==Integer.parseInt(""+posting.getRelayerID())) {
                        Log.e("1111111", "======================");
                        viewHolder.noDeleteLayout.setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.dateTime1.setVisibility(View.VISIBLE);
            } else {
                // Images are chained: each later image is checked only when the one before it is
                // present. URLs 1, 2 and 4 with 3 empty show img1 and img2 and leave img3 and img4
                // invisible. INVISIBLE rather than GONE keeps the empty slots' space in the row.
                viewHolder.imgLayout.setVisibility(View.VISIBLE);
                viewHolder.dateTime.setVisibility(View.VISIBLE);
                Log.e("1111111", "imgurl111111111111111111111 ");
                // Each stored image value is combined with the entry's schoolId to build the URL
                // that gets loaded.
                String imgurl1=Utils.getCpostingsUrl(posting.getSchoolId(),posting.getImgUrl1());
                Log.e("1111111", "imgurl1 = "+imgurl1);
                setImgData(viewHolder.img1,imgurl1);

                if (null != posting.getImgUrl2() && posting.getImgUrl2().length() > 0) {
                    String imgurl2=Utils.getCpostingsUrl(posting.getSchoolId(),posting.getImgUrl2());
                    Log.e("1111111", "imgurl2 = "+imgurl2);
                    setImgData(viewHolder.img2,imgurl2);
                    viewHolder.img2.setVisibility(View.VISIBLE);

                    if (null != posting.getImgUrl3() && posting.getImgUrl3().length() > 0) {
                        String imgurl3=Utils.getCpostingsUrl(posting.getSchoolId(),posting.getImgUrl3());
                        Log.e("1111111", "imgurl3 = "+imgurl3);
                        setImgData(viewHolder.img3,imgurl3);
                        viewHolder.img3.setVisibility(View.VISIBLE);

                        if (null != posting.getImgUrl4() && posting.getImgUrl4().length() > 0) {
                            String imgurl4=Utils.getCpostingsUrl(posting.getSchoolId(),posting.getImgUrl4());
                            Log.e("1111111", "imgurl4 = "+imgurl4);
                            setImgData(viewHolder.img4,imgurl4);
                            viewHolder.img4.setVisibility(View.VISIBLE);

                        }else{
                            viewHolder.img4.setVisibility(View.INVISIBLE);
                        }

                    }else{
                        viewHolder.img3.setVisibility(View.INVISIBLE);
                        viewHolder.img4.setVisibility(View.INVISIBLE);
                    }

                }else{
                    viewHolder.img2.setVisibility(View.INVISIBLE);
                    viewHolder.img3.setVisibility(View.INVISIBLE);
                    viewHolder.img4.setVisibility(View.INVISIBLE);
                }
            }
        }

        // A new listener is set on every bind, replacing the one from the row's previous entry,
        // and it reports the position captured at this bind. With no delete listener registered,
        // the tap does nothing.
        viewHolder.noDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    onDeleteItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnDeleteItemClickListener onDeleteItemClickListener;

    public interface OnDeleteItemClickListener {
        void setOnItemClickListener(int position);
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * CPostingDetailsAdapter$ViewHolder_ViewBinding, which throws if any of these views is missing
     * from item_cpostings_details.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTime)
        TextView dateTime;
        @BindView(R.id.dateTime1)
        TextView dateTime1;
        @BindView(R.id.satffName)
        TextView satffName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.zx_list_adapter)
        LinearLayout parent;
        @BindView(R.id.userImageView)
        ImageView userImageView;

        @BindView(R.id.imgLayout)
        LinearLayout imgLayout;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.img4)
        ImageView img4;

        @BindView(R.id.noDeleteLayout)
        RelativeLayout noDeleteLayout;
        @BindView(R.id.noDeleteButton)
        Button noDeleteButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
