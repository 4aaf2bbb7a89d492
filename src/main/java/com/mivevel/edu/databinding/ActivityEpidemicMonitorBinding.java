/*
 * Binds the views of the activity_epidemic_monitor layout to typed final fields: a collapsible
 * calendar, a RecyclerView, a NavigationView, a no-permission RelativeLayout and a plain View. The
 * inflate overloads inflate that layout and pass its root to bind. bind finds five IDs in order,
 * throws naming the first one missing, and otherwise builds the binding through the private
 * constructor.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.android.calendarlibrary.CollapseCalendarView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityEpidemicMonitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapseCalendarView date;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final RelativeLayout noPermission;

  /**
   * Same object as the root that getRoot returns; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Typed as plain View, so a view of any class with the v1 ID satisfies the lookup.
   */
  @NonNull
  public final View v1;

  private ActivityEpidemicMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapseCalendarView date, @NonNull RecyclerView lv, @NonNull NavigationView nav,
      @NonNull RelativeLayout noPermission, @NonNull ConstraintLayout parent, @NonNull View v1) {
    this.rootView = rootView;
    this.date = date;
    this.lv = lv;
    this.nav = nav;
    this.noPermission = noPermission;
    this.parent = parent;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpidemicMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpidemicMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_epidemic_monitor, parent, false);
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpidemicMonitorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.date;
      CollapseCalendarView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.no_permission;
      RelativeLayout noPermission = rootView.findViewById(id);
      if (noPermission == null) {
        break missingId;
      }

      // parent needs no lookup and so cannot take the missing-view path. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException here, before v1 is checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityEpidemicMonitorBinding((ConstraintLayout) rootView, date, lv, nav,
          noPermission, parent, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
