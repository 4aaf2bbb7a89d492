/*
 * Wraps one student-leave list item under a RelativeLayout root. inflate builds item_student_leave
 * and passes the root to bind, which finds eight child views by id and keeps them in public final
 * fields. bind checks them in a fixed order and throws a NullPointerException naming the first id
 * that is missing, so a returned binding never holds null. zxListAdapter is not looked up; it is
 * the root itself.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemStudentLeaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView descA;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final RelativeLayout zxListAdapter;

    private ItemStudentLeaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
                                    @NonNull TextView descA, @NonNull View line, @NonNull TextView tvEnd,
                                    @NonNull TextView tvInfo, @NonNull TextView tvName,
                                    @NonNull TextView tvStart, @NonNull TextView tvState,
                                    @NonNull RelativeLayout zxListAdapter) {
        this.rootView = rootView;
        this.date = date;
        this.descA = descA;
        this.line = line;
        this.tvEnd = tvEnd;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.tvState = tvState;
        this.zxListAdapter = zxListAdapter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudentLeaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentLeaveBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind gets the item root rather than parent, then attaches by hand
        // when asked. Passing parent still lets it supply layout params. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_student_leave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentLeaveBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Each step writes its id before searching. If date and descA are found but line is
            // not, id holds R.id.line and the exception names it.
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.descA;
            TextView descA = rootView.findViewById(id);
            if (descA == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            // Built only after all eight lookups succeed. It is the root cast to RelativeLayout,
            // and any other root type throws ClassCastException.
            RelativeLayout zxListAdapter = (RelativeLayout) rootView;

            return new ItemStudentLeaveBinding((RelativeLayout) rootView, date, descA, line, tvEnd,
                    tvInfo, tvName, tvStart, tvState, zxListAdapter);
        }
        // Only a break reaches here. getResourceName gives the package:type/entry name of the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
