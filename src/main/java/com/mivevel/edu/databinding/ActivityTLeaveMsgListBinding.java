/*
 * Binds layout activity_t_leave_msg_list into nav and an XRecyclerView field under a
 * ConstraintLayout root. inflate produces an unattached tree, optionally adds it to a parent, and
 * then calls bind. bind resolves each child by id and throws a NullPointerException naming the
 * first absent one.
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

public final class ActivityTLeaveMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final XRecyclerView txry;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ActivityTLeaveMsgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationView nav, @NonNull XRecyclerView txry) {
    this.rootView = rootView;
    this.nav = nav;
    this.txry = txry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTLeaveMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTLeaveMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs, and attaching
    // is handled below.
    View root = inflater.inflate(R.layout.activity_t_leave_msg_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTLeaveMsgListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // nav is checked before txry, so when both are missing the message names nav.
    missingId: {
      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.txry;
      XRecyclerView txry = rootView.findViewById(id);
      if (txry == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityTLeaveMsgListBinding((ConstraintLayout) rootView, nav, txry);
    }
    // The failed id is resolved to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
