/*
 * Gives typed, final references to the views of the activity_teacher_attend layout, so callers
 * need no casts or repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id and constructs the binding only once all of them
 * are present. The root must be a ConstraintLayout, and that one object serves both getRoot and
 * the public parent field.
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

import com.android.calendarlibrary.CollapseCalendarView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityTeacherAttendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CollapseCalendarView date;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final NavigationView nav;

  /**
   * This view is not found by id; bind assigns the root itself here, so parent and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final View v1;

  private ActivityTeacherAttendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapseCalendarView date, @NonNull RecyclerView lv, @NonNull NavigationView nav,
      @NonNull ConstraintLayout parent, @NonNull View v1) {
    this.rootView = rootView;
    this.date = date;
    this.lv = lv;
    this.nav = nav;
    this.parent = parent;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAttendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_teacher_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.date;
      CollapseCalendarView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = rootView.findViewById(R.id.lv);
      if (lv == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // The cast runs before v1 is looked up, so a root of another class throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.v1;
      View v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      return new ActivityTeacherAttendBinding((ConstraintLayout) rootView, date, lv, nav, parent,
          v1);
    }
    // id still holds the value set before the failed lookup. For example, if date and lv are found
    // but nav is not, id is R.id.nav and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
