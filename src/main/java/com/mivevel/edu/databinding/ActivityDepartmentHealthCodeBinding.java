/*
 * Binds the views of the activity_department_health_code layout to typed final fields, including a
 * modeSpinner TextView and a nested binding for the included ic_grade view. Both inflate overloads
 * inflate that layout and pass its root to bind. bind checks fourteen IDs in a fixed order and
 * builds the nested binding as soon as its view is found. Only a complete set reaches the private
 * constructor; the first absent ID ends bind with a NullPointerException that names it.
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

/**
 * Holds one final reference per required view; bind is the only code that creates instances.
 */
public final class ActivityDepartmentHealthCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included ic_grade layout, made from the view found under that ID.
   */
  @NonNull
  public final LayoutTeacherHealthCodeDepartmentBinding icGrade;

  @NonNull
  public final ImageView ivTBack;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Declared as a TextView, so the view under modeSpinner must be a TextView or a subclass of it,
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final TextView modeSpinner;

  @NonNull
  public final RelativeLayout noPermission;

  @NonNull
  public final TextView permissionView;

  @NonNull
  public final RelativeLayout rlAttendanceClass;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final XRecyclerView tAlist;

  @NonNull
  public final TextView tvTSchoolLeave;

  @NonNull
  public final TextView tvTSchoolNoSignIn;

  @NonNull
  public final TextView tvTSchoolSignIn;

  @NonNull
  public final TextView tvTitle;

  private ActivityDepartmentHealthCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTeacherHealthCodeDepartmentBinding icGrade, @NonNull ImageView ivTBack,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llTitle, @NonNull TextView modeSpinner,
      @NonNull RelativeLayout noPermission, @NonNull TextView permissionView,
      @NonNull RelativeLayout rlAttendanceClass, @NonNull RelativeLayout rlTitle,
      @NonNull XRecyclerView tAlist, @NonNull TextView tvTSchoolLeave,
      @NonNull TextView tvTSchoolNoSignIn, @NonNull TextView tvTSchoolSignIn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icGrade = icGrade;
    this.ivTBack = ivTBack;
    this.llCount = llCount;
    this.llTitle = llTitle;
    this.modeSpinner = modeSpinner;
    this.noPermission = noPermission;
    this.permissionView = permissionView;
    this.rlAttendanceClass = rlAttendanceClass;
    this.rlTitle = rlTitle;
    this.tAlist = tAlist;
    this.tvTSchoolLeave = tvTSchoolLeave;
    this.tvTSchoolNoSignIn = tvTSchoolNoSignIn;
    this.tvTSchoolSignIn = tvTSchoolSignIn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false keeps the
    // inflater from attaching it; the optional attach follows below.
    View root = inflater.inflate(R.layout.activity_department_health_code, parent, false);
    // attachToParent set with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentHealthCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so it always names the view being checked. For example,
      // if rl_title is absent, the break leaves id equal to R.id.rl_title, and that is the ID the
      // message reports.
      id = R.id.ic_grade;
      View icGrade = rootView.findViewById(id);
      if (icGrade == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before the other lookups.
      LayoutTeacherHealthCodeDepartmentBinding binding_icGrade = LayoutTeacherHealthCodeDepartmentBinding.bind(icGrade);

      id = R.id.iv_t_back;
      ImageView ivTBack = rootView.findViewById(id);
      if (ivTBack == null) {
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

      id = R.id.modeSpinner;
      // A view found with this ID but of a non-TextView class fails here with ClassCastException
      // rather than taking the missing-ID path.
      TextView modeSpinner = rootView.findViewById(id);
      if (modeSpinner == null) {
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

      id = R.id.t_alist;
      XRecyclerView tAlist = rootView.findViewById(id);
      if (tAlist == null) {
        break missingId;
      }

      id = R.id.tv_t_school_leave;
      TextView tvTSchoolLeave = rootView.findViewById(id);
      if (tvTSchoolLeave == null) {
        break missingId;
      }

      id = R.id.tv_t_school_no_signIn;
      TextView tvTSchoolNoSignIn = rootView.findViewById(id);
      if (tvTSchoolNoSignIn == null) {
        break missingId;
      }

      id = R.id.tv_t_school_signIn;
      TextView tvTSchoolSignIn = rootView.findViewById(id);
      if (tvTSchoolSignIn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. Arguments follow the constructor's
      // parameter order, which a swap between views of the same type would silently break.
      return new ActivityDepartmentHealthCodeBinding((RelativeLayout) rootView, binding_icGrade,
          ivTBack, llCount, llTitle, modeSpinner, noPermission, permissionView, rlAttendanceClass,
          rlTitle, tAlist, tvTSchoolLeave, tvTSchoolNoSignIn, tvTSchoolSignIn, tvTitle);
    }
    // getResourceName gives the "package:id/name" form, e.g. "com.mivevel.edu:id/modeSpinner", for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any binding is built, so no partial instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
