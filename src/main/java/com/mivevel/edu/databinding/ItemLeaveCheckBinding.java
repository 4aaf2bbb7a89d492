/*
 * Wraps one inflated leave-check list item. inflate builds the item_leave_check view tree and
 * passes its root to bind, which finds ten child views by id and stores them in public final
 * fields beside the root. bind checks the children in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name, so a returned binding never has a null
 * field. The root must be a RelativeLayout, and zxListAdapter is that same root object.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemLeaveCheckBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView comfir;

    @NonNull
    public final TextView descA;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout lyTop;

    @NonNull
    public final TextView pass;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLeaveTimeTotal;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStart;

    /**
     * Same instance as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final RelativeLayout zxListAdapter;

    private ItemLeaveCheckBinding(@NonNull RelativeLayout rootView, @NonNull TextView comfir,
                                  @NonNull TextView descA, @NonNull View line2, @NonNull LinearLayout lyTop,
                                  @NonNull TextView pass, @NonNull TextView tvEnd, @NonNull TextView tvInfo,
                                  @NonNull TextView tvLeaveTimeTotal, @NonNull TextView tvName,
                                  @NonNull TextView tvStart, @NonNull RelativeLayout zxListAdapter) {
        this.rootView = rootView;
        this.comfir = comfir;
        this.descA = descA;
        this.line2 = line2;
        this.lyTop = lyTop;
        this.pass = pass;
        this.tvEnd = tvEnd;
        this.tvInfo = tvInfo;
        this.tvLeaveTimeTotal = tvLeaveTimeTotal;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.zxListAdapter = zxListAdapter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeaveCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaveCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, then adds the root by hand. Passing parent lets the
        // inflater build the root's layout params from it, and the value handed to bind stays the
        // item root rather than parent. If attachToParent is true, parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_leave_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeaveCheckBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so a break leaves id naming the failing
            // view. For example, if comfir is found but descA is not, id holds R.id.descA.
            id = R.id.comfir;
            TextView comfir = rootView.findViewById(id);
            if (comfir == null) {
                break missingId;
            }

            id = R.id.descA;
            TextView descA = rootView.findViewById(id);
            if (descA == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ly_top;
            LinearLayout lyTop = rootView.findViewById(id);
            if (lyTop == null) {
                break missingId;
            }

            id = R.id.pass;
            TextView pass = rootView.findViewById(id);
            if (pass == null) {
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

            id = R.id.tv_leave_time_total;
            TextView tvLeaveTimeTotal = rootView.findViewById(id);
            if (tvLeaveTimeTotal == null) {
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

            // This field needs no lookup because it is the root itself. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout zxListAdapter = (RelativeLayout) rootView;

            return new ItemLeaveCheckBinding((RelativeLayout) rootView, comfir, descA, line2, lyTop, pass,
                    tvEnd, tvInfo, tvLeaveTimeTotal, tvName, tvStart, zxListAdapter);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
