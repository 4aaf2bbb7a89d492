/*
 * Wraps one inflated notice list item whose root is a RelativeLayout. inflate builds
 * item_notice_data and passes the root to bind, which finds five children by id in a fixed order
 * and throws on the first one missing. zxListAdapter is not looked up; it is the root itself, so
 * it refers to the same object as rootView.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemNoticeDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final TextView descA;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView titleA;

    @NonNull
    public final RelativeLayout zxListAdapter;

    private ItemNoticeDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
                                  @NonNull Button deleteButton, @NonNull TextView descA,
                                  @NonNull ImageView iv, @NonNull TextView titleA,
                                  @NonNull RelativeLayout zxListAdapter) {
        this.rootView = rootView;
        this.date = date;
        this.deleteButton = deleteButton;
        this.descA = descA;
        this.iv = iv;
        this.titleA = titleA;
        this.zxListAdapter = zxListAdapter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeDataBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches afterwards, so bind receives the item
        // root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_notice_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeDataBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // id is updated before each lookup. If date is found but deleteButton is not, the
            // exception names deleteButton.
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            Button deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.descA;
            TextView descA = rootView.findViewById(id);
            if (descA == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.titleA;
            TextView titleA = rootView.findViewById(id);
            if (titleA == null) {
                break missingId;
            }

            // Set only after all five lookups succeed. The cast throws ClassCastException when the
            // root is not a RelativeLayout.
            RelativeLayout zxListAdapter = (RelativeLayout) rootView;

            return new ItemNoticeDataBinding((RelativeLayout) rootView, date, deleteButton, descA, iv,
                    titleA, zxListAdapter);
        }
        // Runs only after a break, and turns the id left in id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
