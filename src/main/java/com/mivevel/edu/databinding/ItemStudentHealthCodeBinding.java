/*
 * Wraps one student health-code item: three image views and a text view under a LinearLayout root.
 * inflate builds item_student_health_code and passes the root to bind. bind finds the four
 * children by id in a fixed order and stops at the first one absent. It then throws a
 * NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.mivevel.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivevel.edu.R;

public final class ItemStudentHealthCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView healthCodeView;

    @NonNull
    public final ImageView nucleicCodeView;

    @NonNull
    public final TextView parentTypeView;

    @NonNull
    public final ImageView tripCodeView;

    private ItemStudentHealthCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView healthCodeView,
                                         @NonNull ImageView nucleicCodeView, @NonNull TextView parentTypeView,
                                         @NonNull ImageView tripCodeView) {
        this.rootView = rootView;
        this.healthCodeView = healthCodeView;
        this.nucleicCodeView = nucleicCodeView;
        this.parentTypeView = parentTypeView;
        this.tripCodeView = tripCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudentHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand. bind thus receives the item
        // itself, while parent can still shape its layout params. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_student_health_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentHealthCodeBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // id changes before every lookup. If health_code_view is present but nucleic_code_view
            // is not, the break reports nucleic_code_view.
            id = R.id.health_code_view;
            ImageView healthCodeView = rootView.findViewById(id);
            if (healthCodeView == null) {
                break missingId;
            }

            id = R.id.nucleic_code_view;
            ImageView nucleicCodeView = rootView.findViewById(id);
            if (nucleicCodeView == null) {
                break missingId;
            }

            id = R.id.parent_type_view;
            TextView parentTypeView = rootView.findViewById(id);
            if (parentTypeView == null) {
                break missingId;
            }

            id = R.id.trip_code_view;
            ImageView tripCodeView = rootView.findViewById(id);
            if (tripCodeView == null) {
                break missingId;
            }

            // All four children passed their checks. The root must be a LinearLayout, or the cast
            // throws ClassCastException.
            return new ItemStudentHealthCodeBinding((LinearLayout) rootView, healthCodeView,
                    nucleicCodeView, parentTypeView, tripCodeView);
        }
        // Runs only after a break. It turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
