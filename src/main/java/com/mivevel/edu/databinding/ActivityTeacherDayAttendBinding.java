/*
 * Gives typed, final references to the activity_teacher_day_attend layout: twelve TextViews, a
 * CollapseCalendarView, a NavigationView, and the root ConstraintLayout. inflate creates the view
 * tree and passes it to bind. bind checks fourteen child ids in a fixed order and builds the
 * binding only after every one resolves. If any child is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id, so no binding with a null field can exist. The
 * root is held privately for getRoot and also exposed as parent.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.android.calendarlibrary.CollapseCalendarView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityTeacherDayAttendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names are camelCase copies of the layout ids and are used as they stand; bind fills
   * each one from the identically named id.
   */
  @NonNull
  public final TextView aOffWorkAttendTimeView;

  @NonNull
  public final TextView aOffWorkTimeView;

  @NonNull
  public final TextView aOffWorkView;

  @NonNull
  public final TextView aOnWorkAttendTimeView;

  @NonNull
  public final TextView aOnWorkTimeView;

  @NonNull
  public final TextView aOnWorkView;

  @NonNull
  public final CollapseCalendarView date;

  @NonNull
  public final TextView mOffWorkAttendTimeView;

  @NonNull
  public final TextView mOffWorkTimeView;

  @NonNull
  public final TextView mOffWorkView;

  @NonNull
  public final TextView mOnWorkAttendTimeView;

  @NonNull
  public final TextView mOnWorkTimeView;

  @NonNull
  public final TextView mOnWorkView;

  @NonNull
  public final NavigationView nav;

  /**
   * This field is not backed by its own id; it aliases the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument; its parameter order must stay in step with the call in bind.
   */
  private ActivityTeacherDayAttendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aOffWorkAttendTimeView, @NonNull TextView aOffWorkTimeView,
      @NonNull TextView aOffWorkView, @NonNull TextView aOnWorkAttendTimeView,
      @NonNull TextView aOnWorkTimeView, @NonNull TextView aOnWorkView,
      @NonNull CollapseCalendarView date, @NonNull TextView mOffWorkAttendTimeView,
      @NonNull TextView mOffWorkTimeView, @NonNull TextView mOffWorkView,
      @NonNull TextView mOnWorkAttendTimeView, @NonNull TextView mOnWorkTimeView,
      @NonNull TextView mOnWorkView, @NonNull NavigationView nav, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.aOffWorkAttendTimeView = aOffWorkAttendTimeView;
    this.aOffWorkTimeView = aOffWorkTimeView;
    this.aOffWorkView = aOffWorkView;
    this.aOnWorkAttendTimeView = aOnWorkAttendTimeView;
    this.aOnWorkTimeView = aOnWorkTimeView;
    this.aOnWorkView = aOnWorkView;
    this.date = date;
    this.mOffWorkAttendTimeView = mOffWorkAttendTimeView;
    this.mOffWorkTimeView = mOffWorkTimeView;
    this.mOffWorkView = mOffWorkView;
    this.mOnWorkAttendTimeView = mOnWorkAttendTimeView;
    this.mOnWorkTimeView = mOnWorkTimeView;
    this.mOnWorkView = mOnWorkView;
    this.nav = nav;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherDayAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so layout params on the root
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherDayAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the explicit addView below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_day_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDayAttendBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // break missingId jumps straight past this block to the error path, so the return inside is
    // the only normal exit. Writing id before each lookup keeps it pointing at the view being
    // sought.
    missingId: {
      id = R.id.aOffWorkAttendTimeView;
      TextView aOffWorkAttendTimeView = rootView.findViewById(R.id.aOffWorkAttendTimeView);
      if (aOffWorkAttendTimeView == null) {
        break missingId;
      }

      id = R.id.aOffWorkTimeView;
      TextView aOffWorkTimeView = rootView.findViewById(R.id.aOffWorkTimeView);
      if (aOffWorkTimeView == null) {
        break missingId;
      }

      id = R.id.aOffWorkView;
      TextView aOffWorkView = rootView.findViewById(R.id.aOffWorkView);
      if (aOffWorkView == null) {
        break missingId;
      }

      id = R.id.aOnWorkAttendTimeView;
      TextView aOnWorkAttendTimeView = rootView.findViewById(R.id.aOnWorkAttendTimeView);
      if (aOnWorkAttendTimeView == null) {
        break missingId;
      }

      id = R.id.aOnWorkTimeView;
      TextView aOnWorkTimeView = rootView.findViewById(R.id.aOnWorkTimeView);
      if (aOnWorkTimeView == null) {
        break missingId;
      }

      id = R.id.aOnWorkView;
      TextView aOnWorkView = rootView.findViewById(R.id.aOnWorkView);
      if (aOnWorkView == null) {
        break missingId;
      }

      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException here instead of breaking out.
      id = R.id.date;
      CollapseCalendarView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.mOffWorkAttendTimeView;
      TextView mOffWorkAttendTimeView = rootView.findViewById(R.id.mOffWorkAttendTimeView);
      if (mOffWorkAttendTimeView == null) {
        break missingId;
      }

      id = R.id.mOffWorkTimeView;
      TextView mOffWorkTimeView = rootView.findViewById(R.id.mOffWorkTimeView);
      if (mOffWorkTimeView == null) {
        break missingId;
      }

      id = R.id.mOffWorkView;
      TextView mOffWorkView = rootView.findViewById(R.id.mOffWorkView);
      if (mOffWorkView == null) {
        break missingId;
      }

      id = R.id.mOnWorkAttendTimeView;
      TextView mOnWorkAttendTimeView = rootView.findViewById(R.id.mOnWorkAttendTimeView);
      if (mOnWorkAttendTimeView == null) {
        break missingId;
      }

      id = R.id.mOnWorkTimeView;
      TextView mOnWorkTimeView = rootView.findViewById(R.id.mOnWorkTimeView);
      if (mOnWorkTimeView == null) {
        break missingId;
      }

      id = R.id.mOnWorkView;
      TextView mOnWorkView = rootView.findViewById(R.id.mOnWorkView);
      if (mOnWorkView == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // The cast comes after all fourteen lookups, so a root that is not a ConstraintLayout fails
      // only after every child was found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new ActivityTeacherDayAttendBinding((ConstraintLayout) rootView, aOffWorkAttendTimeView,
          aOffWorkTimeView, aOffWorkView, aOnWorkAttendTimeView, aOnWorkTimeView, aOnWorkView,
          date, mOffWorkAttendTimeView, mOffWorkTimeView, mOffWorkView, mOnWorkAttendTimeView,
          mOnWorkTimeView, mOnWorkView, nav, parent);
    }
    // Only the first gap is reported. For example, if both aOffWorkView and date are missing, the
    // lookup for aOffWorkView breaks first and date is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
