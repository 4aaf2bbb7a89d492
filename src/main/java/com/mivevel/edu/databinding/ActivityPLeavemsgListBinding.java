/*
 * Wraps the activity_p_leavemsg_list layout, exposing a horizontal list, a navigation view and an
 * XRecyclerView found by id. The inflate overloads create the tree and pass it to bind. bind
 * checks the three ids in order and constructs the instance only if all of them are found.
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
import com.mivevel.edu.third.horizontal.HorizontalListView;
import com.mivevel.edu.util.NavigationView;

public final class ActivityPLeavemsgListBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that bind received and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalListView myHorizontalP;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final XRecyclerView txry;

  private ActivityPLeavemsgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalListView myHorizontalP, @NonNull NavigationView nav,
      @NonNull XRecyclerView txry) {
    this.rootView = rootView;
    this.myHorizontalP = myHorizontalP;
    this.nav = nav;
    this.txry = txry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPLeavemsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree is created without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPLeavemsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A given parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.activity_p_leavemsg_list, parent, false);
    // True requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPLeavemsgListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With only three lookups, a break reports whichever of my_horizontal_p, nav and txry is the
    // first missing, in that order.
    missingId: {
      id = R.id.my_horizontal_p;
      HorizontalListView myHorizontalP = rootView.findViewById(R.id.my_horizontal_p);
      if (myHorizontalP == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.txry;
      XRecyclerView txry = rootView.findViewById(R.id.txry);
      if (txry == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityPLeavemsgListBinding((ConstraintLayout) rootView, myHorizontalP, nav,
          txry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Also reaches callers of inflate, after any attach to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
