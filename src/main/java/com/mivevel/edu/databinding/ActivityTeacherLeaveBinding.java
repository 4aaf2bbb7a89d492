/*
 * Maps the activity_teacher_leave layout onto fifteen typed child fields plus the root
 * ConstraintLayout: a Button, an EditText, four RelativeLayouts, eight TextViews and a
 * NavigationView. Both inflate overloads end in bind, which walks the ids in alphabetical field
 * order. bind returns a binding only when all fifteen are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id, so callers can read any
 * field without a null check.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityTeacherLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields follow their ids converted to camelCase; bind assigns each field the view found
   * under its matching id.
   */
  @NonNull
  public final Button commit;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final EditText inputDes;

  @NonNull
  public final RelativeLayout leaveSchool;

  @NonNull
  public final TextView leaveSchoolData;

  @NonNull
  public final RelativeLayout leaveWhy;

  @NonNull
  public final TextView leaveWhyData;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final RelativeLayout selectDate;

  @NonNull
  public final RelativeLayout selectTime;

  /**
   * This field comes from the id tv_; the trailing underscore is dropped in the field name.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStart;

  /**
   * The constructor is private and only stores references; bind does all validation before calling
   * it, and its argument list must match this parameter order exactly.
   */
  private ActivityTeacherLeaveBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull TextView currentDate, @NonNull TextView currentTime, @NonNull EditText inputDes,
      @NonNull RelativeLayout leaveSchool, @NonNull TextView leaveSchoolData,
      @NonNull RelativeLayout leaveWhy, @NonNull TextView leaveWhyData, @NonNull NavigationView nav,
      @NonNull RelativeLayout selectDate, @NonNull RelativeLayout selectTime, @NonNull TextView tv,
      @NonNull TextView tvEnd, @NonNull TextView tvHint, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.commit = commit;
    this.currentDate = currentDate;
    this.currentTime = currentTime;
    this.inputDes = inputDes;
    this.leaveSchool = leaveSchool;
    this.leaveSchoolData = leaveSchoolData;
    this.leaveWhy = leaveWhy;
    this.leaveWhyData = leaveWhyData;
    this.nav = nav;
    this.selectDate = selectDate;
    this.selectTime = selectTime;
    this.tv = tv;
    this.tvEnd = tvEnd;
    this.tvHint = tvHint;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This overrides ViewBinding's getRoot with the narrower ConstraintLayout return type, handing
    // back the instance bind received.
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Passing a parent only gives the root its layout params,
    // and the addView below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each step records id before searching, so whichever lookup breaks out leaves id naming the
    // view it failed to find.
    missingId: {
      id = R.id.commit;
      Button commit = rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.currentDate;
      TextView currentDate = rootView.findViewById(R.id.currentDate);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = rootView.findViewById(R.id.currentTime);
      if (currentTime == null) {
        break missingId;
      }

      // An EditText is required here. A different view class under input_des throws
      // ClassCastException on assignment instead of the missing-view path.
      id = R.id.input_des;
      EditText inputDes = rootView.findViewById(R.id.input_des);
      if (inputDes == null) {
        break missingId;
      }

      id = R.id.leave_school;
      RelativeLayout leaveSchool = rootView.findViewById(R.id.leave_school);
      if (leaveSchool == null) {
        break missingId;
      }

      id = R.id.leave_school_data;
      TextView leaveSchoolData = rootView.findViewById(R.id.leave_school_data);
      if (leaveSchoolData == null) {
        break missingId;
      }

      id = R.id.leave_why;
      RelativeLayout leaveWhy = rootView.findViewById(R.id.leave_why);
      if (leaveWhy == null) {
        break missingId;
      }

      id = R.id.leave_why_data;
      TextView leaveWhyData = rootView.findViewById(R.id.leave_why_data);
      if (leaveWhyData == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.selectDate;
      RelativeLayout selectDate = rootView.findViewById(R.id.selectDate);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.selectTime;
      RelativeLayout selectTime = rootView.findViewById(R.id.selectTime);
      if (selectTime == null) {
        break missingId;
      }

      // The lookup uses the id tv_ exactly as named, underscore included.
      id = R.id.tv_;
      TextView tv = rootView.findViewById(R.id.tv_);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(R.id.tv_end);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(R.id.tv_start);
      if (tvStart == null) {
        break missingId;
      }

      // The cast of the root happens only after all fifteen lookups succeed, so a
      // non-ConstraintLayout root fails last.
      return new ActivityTeacherLeaveBinding((ConstraintLayout) rootView, commit, currentDate,
          currentTime, inputDes, leaveSchool, leaveSchoolData, leaveWhy, leaveWhyData, nav,
          selectDate, selectTime, tv, tvEnd, tvHint, tvStart);
    }
    // For example, if every view up to leave_why_data is found but nav is absent, id is R.id.nav
    // and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
