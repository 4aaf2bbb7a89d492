/*
 * Connects the activity_school_health_code layout to typed fields, twelve plain views plus
 * icGrade, which wraps an included layout in a LayoutSchoolHealthCodeGradeBinding. inflate builds
 * the layout, attaches it to a parent only on request, and then calls bind. bind walks the ids in
 * a fixed order, and for ic_grade it delegates to the nested binding's bind. The first absent id
 * ends the walk with a NullPointerException whose message carries the resource name. A binding is
 * returned only when every lookup succeeded and the root is a RelativeLayout.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;

public final class ActivitySchoolHealthCodeBinding implements ViewBinding {
  /**
   * Private root, readable only through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView alist;

  /**
   * A binding object for the included layout rather than a View. Its own fields give the views
   * inside that layout.
   */
  @NonNull
  public final LayoutSchoolHealthCodeGradeBinding icGrade;

  @NonNull
  public final ImageView ivSHcBack;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout noPermission;

  @NonNull
  public final TextView permissionView;

  @NonNull
  public final RelativeLayout rlAttendanceClass;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSchoolNoUpload;

  @NonNull
  public final TextView tvSchoolRisk;

  @NonNull
  public final TextView tvSchoolUpload;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, and only after all thirteen lookups and the nested bind have produced
   * non-null results.
   */
  private ActivitySchoolHealthCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView alist, @NonNull LayoutSchoolHealthCodeGradeBinding icGrade,
      @NonNull ImageView ivSHcBack, @NonNull LinearLayout llCount, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout noPermission, @NonNull TextView permissionView,
      @NonNull RelativeLayout rlAttendanceClass, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvSchoolNoUpload, @NonNull TextView tvSchoolRisk,
      @NonNull TextView tvSchoolUpload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alist = alist;
    this.icGrade = icGrade;
    this.ivSHcBack = ivSHcBack;
    this.llCount = llCount;
    this.llTitle = llTitle;
    this.noPermission = noPermission;
    this.permissionView = permissionView;
    this.rlAttendanceClass = rlAttendanceClass;
    this.rlTitle = rlTitle;
    this.tvSchoolNoUpload = tvSchoolNoUpload;
    this.tvSchoolRisk = tvSchoolRisk;
    this.tvSchoolUpload = tvSchoolUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is returned detached, and its layout_ attributes get no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than parent.
    // parent is passed so the layout params match it.
    View root = inflater.inflate(R.layout.activity_school_health_code, parent, false);
    // Attaching is manual and optional. A true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolHealthCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each id is checked in this order, and the first null is reported. With permission_view and
      // tv_school_risk both missing, the message names permission_view.
      id = R.id.alist;
      XRecyclerView alist = rootView.findViewById(id);
      if (alist == null) {
        break missingId;
      }

      id = R.id.ic_grade;
      // Only needed as input to the nested bind, so the plain View type is enough here.
      View icGrade = rootView.findViewById(id);
      if (icGrade == null) {
        break missingId;
      }
      // Reached only when ic_grade exists. If the nested bind throws, that exception leaves this
      // method as it is, without passing through the missing-id message below.
      LayoutSchoolHealthCodeGradeBinding binding_icGrade = LayoutSchoolHealthCodeGradeBinding.bind(icGrade);

      id = R.id.iv_s_hc_back;
      ImageView ivSHcBack = rootView.findViewById(id);
      if (ivSHcBack == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.no_permission;
      RelativeLayout noPermission = rootView.findViewById(id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.permission_view;
      TextView permissionView = rootView.findViewById(id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.rl_attendance_class;
      RelativeLayout rlAttendanceClass = rootView.findViewById(id);
      if (rlAttendanceClass == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_school_no_upload;
      TextView tvSchoolNoUpload = rootView.findViewById(id);
      if (tvSchoolNoUpload == null) {
        break missingId;
      }

      id = R.id.tv_school_risk;
      TextView tvSchoolRisk = rootView.findViewById(id);
      if (tvSchoolRisk == null) {
        break missingId;
      }

      id = R.id.tv_school_upload;
      TextView tvSchoolUpload = rootView.findViewById(id);
      if (tvSchoolUpload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException even after every lookup succeeds.
      return new ActivitySchoolHealthCodeBinding((RelativeLayout) rootView, alist,
          binding_icGrade, ivSHcBack, llCount, llTitle, noPermission, permissionView,
          rlAttendanceClass, rlTitle, tvSchoolNoUpload, tvSchoolRisk, tvSchoolUpload, tvTitle);
    }
    // Reached only by a break, so id names the failing lookup. getResourceName formats it as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
