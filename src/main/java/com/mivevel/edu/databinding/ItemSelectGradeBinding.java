/*
 * Wraps one grade-selection item under a RelativeLayout root. It holds a header with a check box,
 * labels and an icon, plus a RecyclerView. inflate builds item_select_grade and passes the root to
 * bind. bind finds six children by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so no field of a returned binding is null.
 */
package com.mivevel.edu.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemSelectGradeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbSelectDpt;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RecyclerView rvTeacherList;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvDptName;

    private ItemSelectGradeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelectDpt,
                                   @NonNull ImageView ivDown, @NonNull RelativeLayout rlHead,
                                   @NonNull RecyclerView rvTeacherList, @NonNull TextView tvDown,
                                   @NonNull TextView tvDptName) {
        this.rootView = rootView;
        this.cbSelectDpt = cbSelectDpt;
        this.ivDown = ivDown;
        this.rlHead = rlHead;
        this.rvTeacherList = rvTeacherList;
        this.tvDown = tvDown;
        this.tvDptName = tvDptName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the item root, then adds it to parent if asked. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_select_grade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectGradeBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup. If cb_select_dpt and iv_down are found but rl_head is
            // not, the exception names rl_head.
            id = R.id.cb_select_dpt;
            CheckBox cbSelectDpt = rootView.findViewById(id);
            if (cbSelectDpt == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = rootView.findViewById(id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = rootView.findViewById(id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rv_teacher_list;
            // bind only finds this list and sets no adapter or layout manager on it.
            RecyclerView rvTeacherList = rootView.findViewById(id);
            if (rvTeacherList == null) {
                break missingId;
            }

            id = R.id.tv_down;
            TextView tvDown = rootView.findViewById(id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_dpt_name;
            TextView tvDptName = rootView.findViewById(id);
            if (tvDptName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ItemSelectGradeBinding((RelativeLayout) rootView, cbSelectDpt, ivDown, rlHead,
                    rvTeacherList, tvDown, tvDptName);
        }
        // Reached only through a break. The message carries the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
