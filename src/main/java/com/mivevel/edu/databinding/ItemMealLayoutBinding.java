/*
 * Wraps one inflated meal list item whose root is a LinearLayout. inflate creates the
 * item_meal_layout tree and passes the root to bind, which finds eight child views by id and keeps
 * them in public final fields. bind checks the children in order and stops at the first absent
 * one, throwing a NullPointerException that names its id, so a returned binding never has a null
 * field.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemMealLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout mealInfo1;

    @NonNull
    public final TextView mealName;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final TextView playStatus;

    @NonNull
    public final LinearLayout playStatusLayout;

    @NonNull
    public final TextView validTime;

    private ItemMealLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                                  @NonNull RelativeLayout mealInfo1, @NonNull TextView mealName,
                                  @NonNull TextView newPrice, @NonNull TextView oldPrice,
                                  @NonNull TextView playStatus, @NonNull LinearLayout playStatusLayout,
                                  @NonNull TextView validTime) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.mealInfo1 = mealInfo1;
        this.mealName = mealName;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.playStatus = playStatus;
        this.playStatusLayout = playStatusLayout;
        this.validTime = validTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMealLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches separately. This way parent can still supply
        // layout params, and bind receives the item root instead of parent. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_meal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMealLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in a fixed order, and id is set before each one. If imageView and
            // mealInfo1 are found but mealName is not, the break leaves id at R.id.mealName, and
            // that view is named in the exception.
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.mealInfo1;
            RelativeLayout mealInfo1 = rootView.findViewById(id);
            if (mealInfo1 == null) {
                break missingId;
            }

            id = R.id.mealName;
            TextView mealName = rootView.findViewById(id);
            if (mealName == null) {
                break missingId;
            }

            id = R.id.newPrice;
            TextView newPrice = rootView.findViewById(id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.oldPrice;
            TextView oldPrice = rootView.findViewById(id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.playStatus;
            TextView playStatus = rootView.findViewById(id);
            if (playStatus == null) {
                break missingId;
            }

            id = R.id.playStatusLayout;
            LinearLayout playStatusLayout = rootView.findViewById(id);
            if (playStatusLayout == null) {
                break missingId;
            }

            id = R.id.validTime;
            TextView validTime = rootView.findViewById(id);
            if (validTime == null) {
                break missingId;
            }

            // Each child has already passed its null check. The cast requires the root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new ItemMealLayoutBinding((LinearLayout) rootView, imageView, mealInfo1, mealName,
                    newPrice, oldPrice, playStatus, playStatusLayout, validTime);
        }
        // Reached only when a lookup returned null. The message ends with the package:type/entry
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
