/*
 * Binds the ten children of a school sign-in-by-grade layout to final typed fields, and keeps the
 * root RelativeLayout private behind getRoot. Both inflate overloads inflate the layout and then
 * call bind on its root. bind resolves the children one by one in a set order and returns a
 * binding only when each one is found. Otherwise it throws a NullPointerException for the first id
 * that produced no view.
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

public final class LayoutSchoolSigninGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAttendInfo;

  /**
   * Held as LinearLayout. Assigning the findViewById result casts to that type, so a view of any
   * other type under this id throws ClassCastException.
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
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private LayoutSchoolSigninGradeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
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
  public static LayoutSchoolSigninGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolSigninGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's root rather than parent, and bind needs
    // that root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_school_signin_grade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since this call dereferences
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolSigninGradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The sequence halts at the first missing view and leaves its id in id. For example, with line
    // through tv_grade_no_signIn present but tv_grade_signIn absent, the error names
    // R.id.tv_grade_signIn, and later views are not checked.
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

      // Runs only after all ten views were found. A non-RelativeLayout root fails on this cast.
      return new LayoutSchoolSigninGradeBinding((RelativeLayout) rootView, line, rlAttendInfo,
          rlPick, rlTitle, tvGradeLeave, tvGradeNoSignIn, tvGradeSignIn, tvHint, tvLeave,
          tvSelectGrade);
    }
    // getResourceName gives the package:type/entry form. It throws Resources.NotFoundException if
    // the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
