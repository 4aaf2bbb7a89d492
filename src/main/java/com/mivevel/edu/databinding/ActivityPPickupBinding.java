/*
 * Wraps the activity_p_pickup layout as final typed fields: a platform CalendarView, a
 * CollapseCalendarView, a navigation view, a RecyclerView and further views found by id. Both
 * inflate overloads funnel into bind. bind looks up the views in order and aborts on the first
 * missing one. The parent field is not looked up; it is the root itself.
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
import android.widget.CalendarView;

import com.android.calendarlibrary.CollapseCalendarView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityPPickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * calendarView3 and date are separate calendar widgets of different classes, each found by its
   * own id.
   */
  @NonNull
  public final CalendarView calendarView3;

  @NonNull
  public final CollapseCalendarView date;

  @NonNull
  public final NavigationView nav;

  /**
   * Holds the same object as rootView, so parent and getRoot always return one instance.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvPickupList;

  @NonNull
  public final View v1;

  @NonNull
  public final View vLine;

  /**
   * Callable only from bind, so each argument has already been found or is the root itself.
   */
  private ActivityPPickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView3, @NonNull CollapseCalendarView date,
      @NonNull NavigationView nav, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView rvPickupList, @NonNull View v1, @NonNull View vLine) {
    this.rootView = rootView;
    this.calendarView3 = calendarView3;
    this.date = date;
    this.nav = nav;
    this.parent = parent;
    this.rvPickupList = rvPickupList;
    this.v1 = v1;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the returned view is this layout's root, which bind needs. Attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_p_pickup, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPPickupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first failed lookup exits the block, and id names that view.
    missingId: {
      id = R.id.calendarView3;
      CalendarView calendarView3 = rootView.findViewById(R.id.calendarView3);
      if (calendarView3 == null) {
        break missingId;
      }

      id = R.id.date;
      CollapseCalendarView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // The root view itself is the "parent" layout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // No id is set for parent, so a missing-view message never names it. After nav the next id
      // that can be reported is rv_pickup_list.
      id = R.id.rv_pickup_list;
      RecyclerView rvPickupList = rootView.findViewById(R.id.rv_pickup_list);
      if (rvPickupList == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // Casts the root a second time. If it were not a ConstraintLayout, the earlier cast for
      // parent would already have thrown.
      return new ActivityPPickupBinding((ConstraintLayout) rootView, calendarView3, date, nav,
          parent, rvPickupList, v1, vLine);
    }
    // Translates id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
