/*
 * Looks up the six views of the child layout once and exposes them as final fields, so callers use
 * them without repeated findViewById calls. Both inflate overloads end in bind, which checks the
 * views in a fixed order and stops at the first missing one, reporting its resource name.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/**
 * Binding for R.layout.activity_child: six required views under a LinearLayout root, all set once
 * and never null after bind.
 */
public final class ActivityChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStuFace;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final Button stuSubmit;

  @NonNull
  public final TextView tvLockStatus;

  @NonNull
  public final TextView tvStuHint;

  @NonNull
  public final TextView tvStuName;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStuFace,
      @NonNull NavigationView nav, @NonNull Button stuSubmit, @NonNull TextView tvLockStatus,
      @NonNull TextView tvStuHint, @NonNull TextView tvStuName) {
    this.rootView = rootView;
    this.ivStuFace = ivStuFace;
    this.nav = nav;
    this.stuSubmit = stuSubmit;
    this.tvLockStatus = tvLockStatus;
    this.tvStuHint = tvStuHint;
    this.tvStuName = tvStuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root element are dropped, because the inflater
    // has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent only lets it build the root's layout
    // params, and the view is added below, so it is never added twice.
    View root = inflater.inflate(R.layout.activity_child, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labelled block lets every failed lookup jump straight to the single error path below,
    // with no nested ifs.
    missingId: {
      id = R.id.iv_stu_face;
      ImageView ivStuFace = rootView.findViewById(R.id.iv_stu_face);
      if (ivStuFace == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.stu_submit;
      Button stuSubmit = rootView.findViewById(R.id.stu_submit);
      if (stuSubmit == null) {
        break missingId;
      }

      id = R.id.tv_lock_status;
      TextView tvLockStatus = rootView.findViewById(R.id.tv_lock_status);
      if (tvLockStatus == null) {
        break missingId;
      }

      id = R.id.tv_stu_hint;
      TextView tvStuHint = rootView.findViewById(R.id.tv_stu_hint);
      if (tvStuHint == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(R.id.tv_stu_name);
      if (tvStuName == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new ActivityChildBinding((LinearLayout) rootView, ivStuFace, nav, stuSubmit,
          tvLockStatus, tvStuHint, tvStuName);
    }
    // Reached only by a break, so id holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_stu_name is absent, the message ends with that view's full resource name, so a
    // layout mismatch shows up at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
