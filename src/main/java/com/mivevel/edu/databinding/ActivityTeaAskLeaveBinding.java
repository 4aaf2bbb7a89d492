/*
 * Binds layout activity_tea_ask_leave, a form of buttons, text fields, a Spinner and several
 * RelativeLayout rows, into sixteen public final fields under a ConstraintLayout root. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and then calls bind. bind
 * finds each child by id in a fixed order and passes all of them to the private constructor. The
 * first missing id stops the process with a NullPointerException naming that id.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/**
 * Instances only come from bind, because the constructor is private, and the fields cannot be
 * reassigned after construction.
 */
public final class ActivityTeaAskLeaveBinding implements ViewBinding {
  /**
   * This is cast to ConstraintLayout in bind only after all sixteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView selectStu;

  @NonNull
  public final RelativeLayout selectTime;

  /**
   * The view is a Spinner, so its content comes from a selection rather than typed text.
   */
  @NonNull
  public final Spinner studentName;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStart;

  private ActivityTeaAskLeaveBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull TextView currentDate, @NonNull TextView currentTime, @NonNull EditText inputDes,
      @NonNull RelativeLayout leaveSchool, @NonNull TextView leaveSchoolData,
      @NonNull RelativeLayout leaveWhy, @NonNull TextView leaveWhyData, @NonNull NavigationView nav,
      @NonNull TextView selectStu, @NonNull RelativeLayout selectTime, @NonNull Spinner studentName,
      @NonNull TextView tv, @NonNull TextView tvEnd, @NonNull TextView tvHint,
      @NonNull TextView tvStart) {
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
    this.selectStu = selectStu;
    this.selectTime = selectTime;
    this.studentName = studentName;
    this.tv = tv;
    this.tvEnd = tvEnd;
    this.tvHint = tvHint;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeaAskLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeaAskLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_tea_ask_leave, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView has no null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeaAskLeaveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Every lookup below shares this block. The first null breaks to the throw after it, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.currentDate;
      // The generic findViewById result is typed by this assignment, so a view with this id but
      // another class throws ClassCastException instead of being reported as missing.
      TextView currentDate = rootView.findViewById(id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.input_des;
      EditText inputDes = rootView.findViewById(id);
      if (inputDes == null) {
        break missingId;
      }

      id = R.id.leave_school;
      RelativeLayout leaveSchool = rootView.findViewById(id);
      if (leaveSchool == null) {
        break missingId;
      }

      id = R.id.leave_school_data;
      TextView leaveSchoolData = rootView.findViewById(id);
      if (leaveSchoolData == null) {
        break missingId;
      }

      id = R.id.leave_why;
      // Example: if leave_why is absent but the six views before it exist, control breaks here and
      // the message ends in ":id/leave_why". The views after it are never looked up.
      RelativeLayout leaveWhy = rootView.findViewById(id);
      if (leaveWhy == null) {
        break missingId;
      }

      id = R.id.leave_why_data;
      TextView leaveWhyData = rootView.findViewById(id);
      if (leaveWhyData == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.select_stu;
      TextView selectStu = rootView.findViewById(id);
      if (selectStu == null) {
        break missingId;
      }

      id = R.id.selectTime;
      RelativeLayout selectTime = rootView.findViewById(id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.student_name;
      Spinner studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.tv_;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // This is reached only when all sixteen views were found. The argument order must match the
      // constructor's parameters, or views would be assigned to the wrong fields of the same type.
      return new ActivityTeaAskLeaveBinding((ConstraintLayout) rootView, commit, currentDate,
          currentTime, inputDes, leaveSchool, leaveSchoolData, leaveWhy, leaveWhyData, nav,
          selectStu, selectTime, studentName, tv, tvEnd, tvHint, tvStart);
    }
    // getResourceName gives the "package:type/entry" form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
