/*
 * Binds the ten child views of a teacher attendance-by-department layout to typed final fields,
 * and keeps the root RelativeLayout private behind getRoot. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by id in a fixed order and builds the
 * binding only once every view is present. A missing view stops the lookups at once and raises a
 * NullPointerException that carries that view's resource name. Since the constructor is private,
 * every instance has passed those checks, and its fields stay fixed.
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

public final class LayoutTeacherAttendDepartmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAttendInfo;

  /**
   * Typed LinearLayout. The assignment from findViewById casts to it, so a view of another type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPick;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDepartmentNoUpload;

  @NonNull
  public final TextView tvDepartmentRisk;

  @NonNull
  public final TextView tvDepartmentUpload;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSelectDepartment;

  /**
   * Private so that bind, having rejected every null view, is the only caller.
   */
  private LayoutTeacherAttendDepartmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull RelativeLayout rlAttendInfo, @NonNull LinearLayout rlPick,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDepartmentNoUpload,
      @NonNull TextView tvDepartmentRisk, @NonNull TextView tvDepartmentUpload,
      @NonNull TextView tvHint, @NonNull TextView tvLeave, @NonNull TextView tvSelectDepartment) {
    this.rootView = rootView;
    this.line = line;
    this.rlAttendInfo = rlAttendInfo;
    this.rlPick = rlPick;
    this.rlTitle = rlTitle;
    this.tvDepartmentNoUpload = tvDepartmentNoUpload;
    this.tvDepartmentRisk = tvDepartmentRisk;
    this.tvDepartmentUpload = tvDepartmentUpload;
    this.tvHint = tvHint;
    this.tvLeave = tvLeave;
    this.tvSelectDepartment = tvSelectDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherAttendDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherAttendDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's own root, as bind expects. parent, when
    // present, still determines the root's layout params.
    View root = inflater.inflate(R.layout.layout_teacher_attend_department, parent, false);
    // parent must be non-null here whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherAttendDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only the first failing lookup is reported. For example, if tv_department_upload is missing
    // and the six views before it exist, id holds R.id.tv_department_upload when the block breaks,
    // and tv_hint onward are never looked up.
    missingId: {
      id = R.id.line;
      // Searches the root and its descendants. Where an id is repeated, a single match is bound
      // and the rest are ignored.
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

      id = R.id.tv_department_no_upload;
      TextView tvDepartmentNoUpload = rootView.findViewById(id);
      if (tvDepartmentNoUpload == null) {
        break missingId;
      }

      id = R.id.tv_department_risk;
      TextView tvDepartmentRisk = rootView.findViewById(id);
      if (tvDepartmentRisk == null) {
        break missingId;
      }

      id = R.id.tv_department_upload;
      TextView tvDepartmentUpload = rootView.findViewById(id);
      if (tvDepartmentUpload == null) {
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

      id = R.id.tv_select_department;
      TextView tvSelectDepartment = rootView.findViewById(id);
      if (tvSelectDepartment == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast requires the root to be a
      // RelativeLayout.
      return new LayoutTeacherAttendDepartmentBinding((RelativeLayout) rootView, line, rlAttendInfo,
          rlPick, rlTitle, tvDepartmentNoUpload, tvDepartmentRisk, tvDepartmentUpload, tvHint,
          tvLeave, tvSelectDepartment);
    }
    // Maps the id to its package:type/entry resource name. An id unknown to the resources makes
    // this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
