/*
 * Binds a list of staff entries to rows that show a photo, the name, department and phone number,
 * and a dial view, and reports the tapped row's position to one optional listener. The list and
 * the school id are kept as given; the school id is used only to build the photo address. A tap on
 * the row and a tap on its dial view report the same position through the same listener.
 */
package com.mivevel.edu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.edu.R;
import com.mivevel.edu.model.teacher.StaffInfo;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 教师通讯录列表：头像、姓名、部门与电话；点击一行（或“拨打”）回调该行位置
 */
public class StaffInfoAdapter extends RecyclerView.Adapter<StaffInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<StaffInfo> mList;
    private Integer schoolId;
    private OnDialItemClickListener dialOnItemClickListener;

    public StaffInfoAdapter(Context context, List<StaffInfo> list, Integer schoolId) {
        this.mContext = context;
        this.mList = list;
        this.schoolId = schoolId;
    }

    public void setDialOnItemClickListener(OnDialItemClickListener listener) {
        this.dialOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_staff_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StaffInfo staffInfo = mList.get(position);
        holder.tvName.setText(staffInfo.getStaffName());
        // Two spaces separate department from phone, and a null part drops out: department "Math"
        // and phone "555" give "Math  555", a null department gives "555", and both null give an
        // empty line.
        String department = staffInfo.getDepartmentName() == null ? "" : staffInfo.getDepartmentName() + "  ";
        holder.tvInfo.setText(department + (staffInfo.getPhoneNumber() == null ? "" : staffInfo.getPhoneNumber()));
        if (!TextUtils.isEmpty(staffInfo.getFacePicUrl())) {
            String url = Utils.getStaffImgUrl(schoolId + "", staffInfo.getId() + "", staffInfo.getFacePicUrl());
            Glide.with(mContext).load(url).placeholder(R.drawable.xstx).dontAnimate().into(holder.ivPhoto);
        } else {
            holder.ivPhoto.setImageResource(R.drawable.xstx);
        }
        // One listener object serves both the row and the dial view, so either tap sends the same
        // position; taps do nothing until a listener is set.
        View.OnClickListener dial = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialOnItemClickListener != null) {
                    dialOnItemClickListener.setOnItemClickListener(position);
                }
            }
        };
        holder.itemView.setOnClickListener(dial);
        holder.tvDial.setOnClickListener(dial);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvInfo;
        TextView tvDial;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_staff_photo);
            tvName = itemView.findViewById(R.id.tv_staff_name);
            tvInfo = itemView.findViewById(R.id.tv_staff_info);
            tvDial = itemView.findViewById(R.id.tv_staff_dial);
        }
    }

    public interface OnDialItemClickListener {
        void setOnItemClickListener(int position);
    }
}
