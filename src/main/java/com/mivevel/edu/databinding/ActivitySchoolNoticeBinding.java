/*
 * Binds the activity_school_notice layout's ConstraintLayout root and its two child views, nav and
 * tsxry, to typed fields. inflate creates the layout and calls bind. bind throws a
 * NullPointerException naming the first of the two ids it cannot find, and returns a binding only
 * when both are present.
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

public final class ActivitySchoolNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final XRecyclerView tsxry;

  /**
   * Private; bind calls it only after both lookups returned non-null views.
   */
  private ActivitySchoolNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull NavigationView nav,
      @NonNull XRecyclerView tsxry) {
    this.rootView = rootView;
    this.nav = nav;
    this.tsxry = tsxry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind, and parent is
    // then added to by hand below when requested.
    View root = inflater.inflate(R.layout.activity_school_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolNoticeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tsxry;
      XRecyclerView tsxry = rootView.findViewById(id);
      if (tsxry == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when both views were
      // found.
      return new ActivitySchoolNoticeBinding((ConstraintLayout) rootView, nav, tsxry);
    }
    // id is nav or tsxry, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
