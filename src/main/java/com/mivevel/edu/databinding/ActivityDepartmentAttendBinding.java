/*
 * Binds the views of the activity_department_attend layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind looks up each required ID in a fixed order, builds the nested binding for the
 * included ic_grade view, and passes everything to the private constructor. An instance exists
 * only when every lookup succeeds; otherwise bind throws, naming the first ID it could not find.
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
 * Instances come only from bind, because the constructor is private, so every field is set exactly
 * once and is never null afterwards.
 */
public final class ActivityDepartmentAttendBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout only after all lookups succeed,
   * so a missing view is reported before a wrong root type would be.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included ic_grade layout, created from the view found under that ID
   * instead of being held as a plain View.
   */
  @NonNull
  public final LayoutTeacherAttendDepartmentBinding icGrade;

  @NonNull
  public final ImageView ivTBack;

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
  public final XRecyclerView tAlist;

  @NonNull
  public final TextView tvTSchoolLeave;

  @NonNull
  public final TextView tvTSchoolNoSignIn;

  @NonNull
  public final TextView tvTSchoolSignIn;

  @NonNull
  public final TextView tvTitle;

  private ActivityDepartmentAttendBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTeacherAttendDepartmentBinding icGrade, @NonNull ImageView ivTBack,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llTitle,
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
  public static ActivityDepartmentAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so addView runs at most once.
    View root = inflater.inflate(R.layout.activity_department_attend, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentAttendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so after a break id still holds the one
      // that failed. For example, with no ll_count view, id equals R.id.ll_count when control
      // leaves the block.
      id = R.id.ic_grade;
      View icGrade = rootView.findViewById(id);
      if (icGrade == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before any later lookup runs.
      LayoutTeacherAttendDepartmentBinding binding_icGrade = LayoutTeacherAttendDepartmentBinding.bind(icGrade);

      id = R.id.iv_t_back;
      // findViewById is generic, so a view that has this ID but another class fails the typed
      // assignment with ClassCastException, not with the missing-view message.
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

      // Reached only when all thirteen lookups found a view. The argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new ActivityDepartmentAttendBinding((RelativeLayout) rootView, binding_icGrade,
          ivTBack, llCount, llTitle, noPermission, permissionView, rlAttendanceClass, rlTitle,
          tAlist, tvTSchoolLeave, tvTSchoolNoSignIn, tvTSchoolSignIn, tvTitle);
    }
    // Turns the numeric ID into its full name, e.g. "com.mivevel.edu:id/tv_title", so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure leaves through this exception, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
