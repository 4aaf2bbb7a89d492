/*
 * Wraps one school-work list item whose root is a RelativeLayout. inflate builds item_school_work
 * and passes the root to bind, which finds three children by id and throws on the first one
 * missing. The parent field is the root itself, so parent and rootView always refer to the same
 * object.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemSchoolWorkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final ImageView tvNumber;

    @NonNull
    public final TextView tvText;

    private ItemSchoolWorkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
                                  @NonNull RelativeLayout parent, @NonNull ImageView tvNumber,
                                  @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.parent = parent;
        this.tvNumber = tvNumber;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolWorkBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind sees the item root. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_school_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolWorkBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            // This field is taken from the root, not looked up. Because the cast comes after the
            // iv_img check, a missing iv_img throws NullPointerException before any
            // ClassCastException can happen.
            RelativeLayout parent = (RelativeLayout) rootView;

            id = R.id.tv_number;
            // tv_number is typed as an ImageView here, so the view with that id must be an
            // ImageView.
            ImageView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemSchoolWorkBinding((RelativeLayout) rootView, ivImg, parent, tvNumber, tvText);
        }
        // The id left by the last step before the break is reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
