/*
 * Wraps the activity_p_health_code layout, a ConstraintLayout whose eleven views looked up by id
 * are exposed as final typed fields. Inflation goes through either inflate overload into bind.
 * bind looks up each view by id in declaration order and, if all are present, hands them to the
 * private constructor. A missing view aborts binding with an exception naming the first id that
 * was not found.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityPHealthCodeBinding implements ViewBinding {
  /**
   * Root given to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final RelativeLayout content;

  /**
   * The three image fields come from separate ids, and each is looked up and null-checked on its
   * own.
   */
  @NonNull
  public final ImageView ivAddCodeImg1;

  @NonNull
  public final ImageView ivAddCodeImg2;

  @NonNull
  public final ImageView ivAddCodeImg3;

  @NonNull
  public final NavigationView nav;

  /**
   * noCheckBox and yesCheckBox are independent CheckBox references; nothing in this class ties
   * their checked states together.
   */
  @NonNull
  public final CheckBox noCheckBox;

  @NonNull
  public final RelativeLayout noReportView;

  /**
   * In this layout noticeLayout is a LinearLayout, while the same id name is bound as a
   * RelativeLayout in the notice-details binding. Each binding casts according to its own layout.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final CheckBox yesCheckBox;

  /**
   * Private; bind is the only caller, so every field holds a view that was found in the tree.
   */
  private ActivityPHealthCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull RelativeLayout content, @NonNull ImageView ivAddCodeImg1,
      @NonNull ImageView ivAddCodeImg2, @NonNull ImageView ivAddCodeImg3,
      @NonNull NavigationView nav, @NonNull CheckBox noCheckBox,
      @NonNull RelativeLayout noReportView, @NonNull LinearLayout noticeLayout,
      @NonNull Spinner typeSpinner, @NonNull CheckBox yesCheckBox) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.content = content;
    this.ivAddCodeImg1 = ivAddCodeImg1;
    this.ivAddCodeImg2 = ivAddCodeImg2;
    this.ivAddCodeImg3 = ivAddCodeImg3;
    this.nav = nav;
    this.noCheckBox = noCheckBox;
    this.noReportView = noReportView;
    this.noticeLayout = noticeLayout;
    this.typeSpinner = typeSpinner;
    this.yesCheckBox = yesCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached tree: null parent, no attaching, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root can be passed to bind. Attaching, if
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_p_health_code, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPHealthCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step records its id before the lookup, so a break reports exactly the view that failed.
    // For example, with iv_add_code_img1 and iv_add_code_img2 present but iv_add_code_img3 absent,
    // the message names iv_add_code_img3.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(R.id.bt_sure);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img1;
      ImageView ivAddCodeImg1 = rootView.findViewById(R.id.iv_add_code_img1);
      if (ivAddCodeImg1 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img2;
      ImageView ivAddCodeImg2 = rootView.findViewById(R.id.iv_add_code_img2);
      if (ivAddCodeImg2 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img3;
      ImageView ivAddCodeImg3 = rootView.findViewById(R.id.iv_add_code_img3);
      if (ivAddCodeImg3 == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.noCheckBox;
      CheckBox noCheckBox = rootView.findViewById(R.id.noCheckBox);
      if (noCheckBox == null) {
        break missingId;
      }

      id = R.id.noReportView;
      RelativeLayout noReportView = rootView.findViewById(R.id.noReportView);
      if (noReportView == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = rootView.findViewById(R.id.noticeLayout);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = rootView.findViewById(R.id.typeSpinner);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.yesCheckBox;
      CheckBox yesCheckBox = rootView.findViewById(R.id.yesCheckBox);
      if (yesCheckBox == null) {
        break missingId;
      }

      // Runs only after all eleven views were found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityPHealthCodeBinding((ConstraintLayout) rootView, btSure, content,
          ivAddCodeImg1, ivAddCodeImg2, ivAddCodeImg3, nav, noCheckBox, noReportView, noticeLayout,
          typeSpinner, yesCheckBox);
    }
    // Maps the failing id to its full resource name; an id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
