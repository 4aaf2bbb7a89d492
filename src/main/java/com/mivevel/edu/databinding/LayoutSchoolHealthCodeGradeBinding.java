/*
 * Binds the ten child views of a school health-code-by-grade layout to final typed fields, and
 * exposes the root RelativeLayout only through getRoot. Both inflate overloads inflate the layout
 * and hand the root to bind. bind searches for each child by id in a fixed sequence and constructs
 * the binding only if none is missing. The first absent view aborts the sequence with a
 * NullPointerException that carries its resource name.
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

public final class LayoutSchoolHealthCodeGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAttendInfo;

  /**
   * Declared as LinearLayout. The lookup's assignment casts to that type, so a differently typed
   * view with this id raises a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPick;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvGradeNoUpload;

  @NonNull
  public final TextView tvGradeRisk;

  @NonNull
  public final TextView tvGradeUpload;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSelectGrade;

  /**
   * Private, so bind, which checks every view for null first, is the only caller.
   */
  private LayoutSchoolHealthCodeGradeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlAttendInfo, @NonNull LinearLayout rlPick,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvGradeNoUpload,
      @NonNull TextView tvGradeRisk, @NonNull TextView tvGradeUpload, @NonNull TextView tvHint,
      @NonNull TextView tvLeave, @NonNull TextView tvSelectGrade) {
    this.rootView = rootView;
    this.line = line;
    this.rlAttendInfo = rlAttendInfo;
    this.rlPick = rlPick;
    this.rlTitle = rlTitle;
    this.tvGradeNoUpload = tvGradeNoUpload;
    this.tvGradeRisk = tvGradeRisk;
    this.tvGradeUpload = tvGradeUpload;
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
  public static LayoutSchoolHealthCodeGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolHealthCodeGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which bind needs, while
    // parent, if given, supplies its layout params.
    View root = inflater.inflate(R.layout.layout_school_health_code_grade, parent, false);
    // Adding happens here and only on request, so a null parent with attachToParent true fails on
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolHealthCodeGradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so only one missing view is reported per call. For example,
    // if tv_grade_risk is absent and the five views before it exist, id equals R.id.tv_grade_risk
    // when the block breaks.
    missingId: {
      id = R.id.line;
      // findViewById also matches views nested below the root. When an id appears more than once,
      // a single match is bound.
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

      id = R.id.tv_grade_no_upload;
      TextView tvGradeNoUpload = rootView.findViewById(id);
      if (tvGradeNoUpload == null) {
        break missingId;
      }

      id = R.id.tv_grade_risk;
      TextView tvGradeRisk = rootView.findViewById(id);
      if (tvGradeRisk == null) {
        break missingId;
      }

      id = R.id.tv_grade_upload;
      TextView tvGradeUpload = rootView.findViewById(id);
      if (tvGradeUpload == null) {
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

      // Reached only if all ten views were found. The cast assumes the root is a RelativeLayout.
      return new LayoutSchoolHealthCodeGradeBinding((RelativeLayout) rootView, line, rlAttendInfo,
          rlPick, rlTitle, tvGradeNoUpload, tvGradeRisk, tvGradeUpload, tvHint, tvLeave,
          tvSelectGrade);
    }
    // Resolves the id to its package:type/entry name for the message. This throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
