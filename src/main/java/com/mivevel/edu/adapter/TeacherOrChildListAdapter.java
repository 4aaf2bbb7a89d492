/*
 * Lists the identities the signed-in user can switch between: with type 1 the staff entries in
 * Utils.tLoginEntities, with any other type the children in Utils.loginEntities. It keeps no list
 * of its own and reads those shared lists on every bind and count, so a caller that changes them
 * has to notify the adapter. Each row is marked selected when its entry's select flag is set, and
 * a tap passes the row's position to an optional listener.
 */
package com.mivevel.edu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.model.LoginEntity;
import com.mivevel.edu.model.teacher.TeacherLoginEntity;
import com.mivevel.edu.util.Utils;

/**
 * 侧滑切换列表：type 1 为老师的身份（Utils.tLoginEntities），type 2 为家长的孩子（Utils.loginEntities），
 * 当前选中的一项标为选中状态
 */
public class TeacherOrChildListAdapter extends RecyclerView.Adapter<TeacherOrChildListAdapter.ViewHolder> {
    private Context mContext;
    private int type;
    private onItemClickListener onItemClickListener;

    public TeacherOrChildListAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_or_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean select;
        if (type == 1) {
            TeacherLoginEntity teacher = Utils.tLoginEntities.get(position);
            holder.tvUserName.setText(teacher.getStaffName());
            // Staff rows read "school  department" with two spaces between the parts.
            holder.tvUserInfo.setText(teacher.getSchoolName() + "  " + teacher.getDepartmentName());
            select = teacher.isSelect();
        } else {
            LoginEntity child = Utils.loginEntities.get(position);
            holder.tvUserName.setText(child.getStudentName());
            // Child rows join the school, one space, the grade name built from study level and
            // grade index, and then the class name with no separator before it.
            holder.tvUserInfo.setText(child.getSchoolName() + " " + Utils.getGradeName(child.getStudyLevel(), child.getGradeIndex()) + child.getClassName());
            select = child.isSelect();
        }
        // Set to true or false on every bind, because a recycled row may still carry the selected
        // state of the entry it showed before.
        holder.itemView.setSelected(select);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The shared list for this type must be non-null, since its size is read directly.
        return type == 1 ? Utils.tLoginEntities.size() : Utils.loginEntities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView tvUserInfo;

        ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserInfo = itemView.findViewById(R.id.tv_user_info);
        }
    }

    public interface onItemClickListener {
        void setItemClick(int position);
    }
}
