/*
 * Binds the activity_teacher_leave_list layout to its two required children, an XRecyclerView and
 * a NavigationView, plus the root ConstraintLayout. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up leaveRecord and then nav, and builds the binding only if
 * both exist. If either is absent, a NullPointerException names the first missing id.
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

public final class ActivityTeacherLeaveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is XRecyclerView, from the jcodecraeer library, looked up under the id
   * leaveRecord.
   */
  @NonNull
  public final XRecyclerView leaveRecord;

  @NonNull
  public final NavigationView nav;

  private ActivityTeacherLeaveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRecyclerView leaveRecord, @NonNull NavigationView nav) {
    this.rootView = rootView;
    this.leaveRecord = leaveRecord;
    this.nav = nav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView does that when requested and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_teacher_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // leaveRecord is checked before nav, so if both are missing the message names leaveRecord.
    missingId: {
      id = R.id.leaveRecord;
      XRecyclerView leaveRecord = rootView.findViewById(R.id.leaveRecord);
      if (leaveRecord == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both lookups pass.
      return new ActivityTeacherLeaveListBinding((ConstraintLayout) rootView, leaveRecord, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
