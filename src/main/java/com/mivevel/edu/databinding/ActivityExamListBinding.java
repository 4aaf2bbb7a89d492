/*
 * Binds the activity_exam_list layout's XRecyclerView and NavigationView to final fields under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up exam_ry and then nav, and throws naming the first one absent.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivityExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRecyclerView examRy;

  @NonNull
  public final NavigationView nav;

  private ActivityExamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRecyclerView examRy, @NonNull NavigationView nav) {
    this.rootView = rootView;
    this.examRy = examRy;
    this.nav = nav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exam_list, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // exam_ry is checked first, so if both views are missing the message names exam_ry.
      id = R.id.exam_ry;
      XRecyclerView examRy = rootView.findViewById(id);
      if (examRy == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass, so a missing view is reported before a
      // wrong root type.
      return new ActivityExamListBinding((ConstraintLayout) rootView, examRy, nav);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
