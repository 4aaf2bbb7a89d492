/*
 * Binds the ten child views of a school attendance-by-grade layout to typed final fields, and
 * keeps the root RelativeLayout privately behind getRoot. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order, stops at the
 * first one it cannot find, and throws a NullPointerException that names that id. An instance
 * exists only when every lookup succeeds, so each public field is non-null for its whole lifetime.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;

public final class LayoutSchoolAttendGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAttendInfo;

  /**
   * Typed as LinearLayout. The generic findViewById result is cast on assignment, so a view of
   * another type under this id fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPick;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvGradeLeave;

  @NonNull
  public final TextView tvGradeNoSignIn;

  @NonNull
  public final TextView tvGradeSignIn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSelectGrade;

  /**
   * Private so that bind, which has already rejected null views, is its only caller.
   */
  private LayoutSchoolAttendGradeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlAttendInfo, @NonNull LinearLayout rlPick,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvGradeLeave,
      @NonNull TextView tvGradeNoSignIn, @NonNull TextView tvGradeSignIn, @NonNull TextView tvHint,
      @NonNull TextView tvLeave, @NonNull TextView tvSelectGrade) {
    this.rootView = rootView;
    this.line = line;
    this.rlAttendInfo = rlAttendInfo;
    this.rlPick = rlPick;
    this.rlTitle = rlTitle;
    this.tvGradeLeave = tvGradeLeave;
    this.tvGradeNoSignIn = tvGradeNoSignIn;
    this.tvGradeSignIn = tvGradeSignIn;
    this.tvHint = tvHint;
    this.tvLeave = tvLeave;
    this.tvSelectGrade = tvSelectGrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSchoolAttendGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolAttendGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root instead of parent, which bind
    // expects, and parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_school_attend_grade, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolAttendGradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. For example, if
    // tv_hint is missing after the seven earlier lookups succeed, the message ends with the
    // resource name of R.id.tv_hint. Later ids are never checked.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_attendInfo;
      RelativeLayout rlAttendInfo = rootView.findViewById(id);
      if (rlAttendInfo == null) {
        break missingId;
      }

      id = R.id.rl_pick;
      LinearLayout rlPick = rootView.findViewById(id);
      if (rlPick == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_grade_leave;
      TextView tvGradeLeave = rootView.findViewById(id);
      if (tvGradeLeave == null) {
        break missingId;
      }

      id = R.id.tv_grade_no_signIn;
      TextView tvGradeNoSignIn = rootView.findViewById(id);
      if (tvGradeNoSignIn == null) {
        break missingId;
      }

      id = R.id.tv_grade_signIn;
      TextView tvGradeSignIn = rootView.findViewById(id);
      if (tvGradeSignIn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_select_grade;
      TextView tvSelectGrade = rootView.findViewById(id);
      if (tvSelectGrade == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views. The cast requires the inflated root to
      // be a RelativeLayout.
      return new LayoutSchoolAttendGradeBinding((RelativeLayout) rootView, line, rlAttendInfo,
          rlPick, rlTitle, tvGradeLeave, tvGradeNoSignIn, tvGradeSignIn, tvHint, tvLeave,
          tvSelectGrade);
    }
    // Turns the numeric id into its package:type/entry resource name. This throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
