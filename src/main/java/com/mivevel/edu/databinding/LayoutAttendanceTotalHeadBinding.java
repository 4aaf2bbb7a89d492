/*
 * Binds the views of an attendance-total header layout to typed final fields, so callers can reach
 * its twelve child views without doing their own lookups. Both inflate overloads inflate the
 * layout and pass the root view to bind. bind looks up each required child by id and builds an
 * instance only when all of them are found. The first missing child stops the lookups and raises a
 * NullPointerException that names that id. The constructor is private, so bind is the only way to
 * create an instance, and its fields never change afterwards.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;

public final class LayoutAttendanceTotalHeadBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the root to RelativeLayout, so a layout
   * whose root has any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView late;

  @NonNull
  public final TextView leave;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout ryTotal;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeHint;

  /**
   * Private so that bind, which has already checked every argument for null, is its only caller.
   */
  private LayoutAttendanceTotalHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView late, @NonNull TextView leave, @NonNull View line,
      @NonNull RelativeLayout ryTotal, @NonNull TextView school, @NonNull TextView tv,
      @NonNull TextView tvEndTime, @NonNull TextView tvLate, @NonNull TextView tvLeave,
      @NonNull TextView tvSchool, @NonNull TextView tvStartTime, @NonNull TextView tvTimeHint) {
    this.rootView = rootView;
    this.late = late;
    this.leave = leave;
    this.line = line;
    this.ryTotal = ryTotal;
    this.school = school;
    this.tv = tv;
    this.tvEndTime = tvEndTime;
    this.tvLate = tvLate;
    this.tvLeave = tvLeave;
    this.tvSchool = tvSchool;
    this.tvStartTime = tvStartTime;
    this.tvTimeHint = tvTimeHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttendanceTotalHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttendanceTotalHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes
    // inflate return the layout's own root instead of parent, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_attendance_total_head, parent, false);
    // Attaching happens only after inflation and only on request, so parent must be non-null
    // whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttendanceTotalHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in this fixed order, and only the first failure is reported. For example, if
    // the school view is absent but the four lookups before it succeed, the block breaks with id
    // equal to R.id.school, and the message ends with that id's resource name.
    missingId: {
      id = R.id.late;
      // findViewById searches the root and its descendants. If an id occurs more than once, only
      // one match is bound.
      TextView late = rootView.findViewById(id);
      if (late == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = rootView.findViewById(id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ry_total;
      RelativeLayout ryTotal = rootView.findViewById(id);
      if (ryTotal == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = rootView.findViewById(id);
      if (school == null) {
        break missingId;
      }

      id = R.id.tv_;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_late;
      TextView tvLate = rootView.findViewById(id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = rootView.findViewById(id);
      if (tvTimeHint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so every public field is non-null.
      return new LayoutAttendanceTotalHeadBinding((RelativeLayout) rootView, late, leave, line,
          ryTotal, school, tv, tvEndTime, tvLate, tvLeave, tvSchool, tvStartTime, tvTimeHint);
    }
    // getResourceName gives the package:type/entry form of the id. It throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
