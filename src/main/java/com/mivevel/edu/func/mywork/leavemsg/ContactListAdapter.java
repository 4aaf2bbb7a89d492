/*
 * Renders one mixed list of TeacherClassInfo, StudentInfo or ParentInfo objects and reports taps
 * by position. The row layout is chosen per item with instanceof. A class row shows the grade name
 * plus the class name, a student row shows the name, and a parent row shows the name with the
 * relationship, the phone number and the dial label. The caller decides what a tap means by
 * looking up the same list.
 */
package com.mivevel.edu.func.mywork.leavemsg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.ParentInfo;
import com.mivevel.edu.model.teacher.StudentInfo;
import com.mivevel.edu.model.teacher.TeacherClassInfo;
import com.mivevel.edu.util.Utils;

import java.util.List;

/**
 * 通讯录列表：班级、学生或家长（家长一行带电话与“拨打”）
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is untyped so one list can hold classes, students or parents. Any item that is
     * neither a class nor a student is cast to ParentInfo, so only these three types may be put in
     * it.
     */
    private List<Object> mList;
    private OnItemClickListener onItemClickListener;

    public ContactListAdapter(Context context, List<Object> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Object item = mList.get(position);
        String info = "";
        if (item instanceof TeacherClassInfo) {
            TeacherClassInfo classInfo = (TeacherClassInfo) item;
            holder.tvName.setText(Utils.getGradeName(classInfo.getStudyLevel(), classInfo.getGradeIndex())
                    + classInfo.getClassName());
        } else if (item instanceof StudentInfo) {
            holder.tvName.setText(((StudentInfo) item).getStudentName());
        } else {
            ParentInfo parentInfo = (ParentInfo) item;
            // The format is name（relationship）, with full-width brackets, and the relationship
            // text comes from Utils.getRelationshipName.
            holder.tvName.setText(parentInfo.getParentName() + "（" + Utils.getRelationshipName(parentInfo.getParentType()) + "）");
            info = parentInfo.getPhoneNumber();
        }
        // info stays empty for class and student rows, so a recycled view never keeps an earlier
        // parent's number.
        holder.tvInfo.setText(info);
        // Visibility is set both ways for every row because views are recycled across row types.
        holder.tvInfo.setVisibility(item instanceof ParentInfo ? View.VISIBLE : View.GONE);
        holder.tvDial.setVisibility(item instanceof ParentInfo ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInfo;
        TextView tvDial;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_contact_name);
            tvInfo = itemView.findViewById(R.id.tv_contact_info);
            tvDial = itemView.findViewById(R.id.tv_contact_dial);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }
}
