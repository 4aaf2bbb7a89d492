/*
 * Wraps one class-selection list item made of a check box and a text view under a RelativeLayout
 * root. inflate builds item_select_class and passes the root to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one missing, so a returned binding has no
 * null fields.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemSelectClassBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final TextView tvTeaname;

    private ItemSelectClassBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
                                   @NonNull TextView tvTeaname) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.tvTeaname = tvTeaname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectClassBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply its layout params. Attaching separately keeps the
        // item root as the value passed to bind. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectClassBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // cb_select is checked before tv_teaname. If both are missing, the exception names
            // cb_select.
            id = R.id.cb_select;
            CheckBox cbSelect = rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.tv_teaname;
            TextView tvTeaname = rootView.findViewById(id);
            if (tvTeaname == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ItemSelectClassBinding((RelativeLayout) rootView, cbSelect, tvTeaname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a break reaches here. id then holds the id of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
