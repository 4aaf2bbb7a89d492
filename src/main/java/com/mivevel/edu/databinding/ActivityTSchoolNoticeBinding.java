/*
 * Binds layout activity_t_school_notice into nav and an XRecyclerView field under a
 * ConstraintLayout root. inflate creates an unattached tree, optionally adds it to a parent, and
 * then calls bind. bind looks up both children by id and throws a NullPointerException naming the
 * first one that is absent.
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

public final class ActivityTSchoolNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final XRecyclerView tsxry;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ActivityTSchoolNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationView nav, @NonNull XRecyclerView tsxry) {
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
  public static ActivityTSchoolNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTSchoolNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind expects. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_t_school_notice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTSchoolNoticeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // nav is looked up before tsxry, so if both are missing the message names nav.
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

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityTSchoolNoticeBinding((ConstraintLayout) rootView, nav, tsxry);
    }
    // The failed id becomes its "package:type/entry" resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
