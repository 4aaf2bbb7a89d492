/*
 * Binds the activity_school_attend layout, with its RelativeLayout root, to typed fields. One of
 * these fields, icGrade, is itself a binding object for an included layout. inflate creates the
 * layout and calls bind. bind looks up eleven ids in order. For ic_grade, it passes the found view
 * on to LayoutSchoolAttendGradeBinding.bind and keeps the object returned. The first id that is
 * missing stops bind with a NullPointerException naming that id, so a returned binding has every
 * field set.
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

public final class ActivitySchoolAttendBinding implements ViewBinding {
  /**
   * Private, and returned only by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView alist;

  /**
   * Holds the nested binding object rather than a View. Views inside the included layout are
   * reached through this field's own fields.
   */
  @NonNull
  public final LayoutSchoolAttendGradeBinding icGrade;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout noPermission;

  @NonNull
  public final RelativeLayout rlAttendanceClass;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSchoolLeave;

  @NonNull
  public final TextView tvSchoolNoSignIn;

  @NonNull
  public final TextView tvSchoolSignIn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every lookup, including the nested bind, has
   * finished.
   */
  private ActivitySchoolAttendBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView alist, @NonNull LayoutSchoolAttendGradeBinding icGrade,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCount, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout noPermission, @NonNull RelativeLayout rlAttendanceClass,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvSchoolLeave,
      @NonNull TextView tvSchoolNoSignIn, @NonNull TextView tvSchoolSignIn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alist = alist;
    this.icGrade = icGrade;
    this.ivBack = ivBack;
    this.llCount = llCount;
    this.llTitle = llTitle;
    this.noPermission = noPermission;
    this.rlAttendanceClass = rlAttendanceClass;
    this.rlTitle = rlTitle;
    this.tvSchoolLeave = tvSchoolLeave;
    this.tvSchoolNoSignIn = tvSchoolNoSignIn;
    this.tvSchoolSignIn = tvSchoolSignIn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs. parent
    // only informs the layout params.
    View root = inflater.inflate(R.layout.activity_school_attend, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolAttendBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if alist and tv_title are both missing, alist is
      // named, since it is checked first.
      id = R.id.alist;
      XRecyclerView alist = rootView.findViewById(id);
      if (alist == null) {
        break missingId;
      }

      id = R.id.ic_grade;
      // Typed as a plain View, because it is only handed to the nested bind below and is not
      // stored itself.
      View icGrade = rootView.findViewById(id);
      if (icGrade == null) {
        break missingId;
      }
      // Runs only after ic_grade was found. An exception thrown by this call leaves bind directly,
      // so it does not get the missing-id message built below.
      LayoutSchoolAttendGradeBinding binding_icGrade = LayoutSchoolAttendGradeBinding.bind(icGrade);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tv_school_leave;
      TextView tvSchoolLeave = rootView.findViewById(id);
      if (tvSchoolLeave == null) {
        break missingId;
      }

      id = R.id.tv_school_no_signIn;
      TextView tvSchoolNoSignIn = rootView.findViewById(id);
      if (tvSchoolNoSignIn == null) {
        break missingId;
      }

      id = R.id.tv_school_signIn;
      TextView tvSchoolSignIn = rootView.findViewById(id);
      if (tvSchoolSignIn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all the lookups, so a root of another type fails here
      // with ClassCastException.
      return new ActivitySchoolAttendBinding((RelativeLayout) rootView, alist, binding_icGrade,
          ivBack, llCount, llTitle, noPermission, rlAttendanceClass, rlTitle, tvSchoolLeave,
          tvSchoolNoSignIn, tvSchoolSignIn, tvTitle);
    }
    // id is whatever the failed lookup last set. getResourceName turns it into package:id/entry,
    // for example one ending in id/ll_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
