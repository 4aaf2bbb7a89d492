/*
 * Binds the item_select layout, whose root is itself a TextView. bind looks up no children, so the
 * binding holds only that root.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemSelectBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSelectBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates detached and attaches by hand when asked, so bind gets the TextView itself and
        // not parent.
        View root = inflater.inflate(R.layout.item_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. Any other root must
        // be a TextView, or the cast throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelectBinding((TextView) rootView);
    }
}
