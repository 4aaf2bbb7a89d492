/*
 * Binds the views of layout activity_t_health_code into one object whose public final fields give
 * typed access to each required child. The two inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind finds every child by id in a fixed order and hands
 * them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere, and getRoot returns the top view.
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

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/**
 * The constructor is private, so instances only come from bind, and every field is assigned once
 * there and cannot change afterwards.
 */
public final class ActivityTHealthCodeBinding implements ViewBinding {
  /**
   * This is the top view of the inflated tree. bind casts it to ConstraintLayout only after all
   * ten lookups succeed, so a layout whose top element has another type throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivAddCodeImg1;

  @NonNull
  public final ImageView ivAddCodeImg2;

  @NonNull
  public final ImageView ivAddCodeImg3;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final CheckBox noCheckBox;

  @NonNull
  public final RelativeLayout noReportView;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final CheckBox yesCheckBox;

  private ActivityTHealthCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull RelativeLayout content, @NonNull ImageView ivAddCodeImg1,
      @NonNull ImageView ivAddCodeImg2, @NonNull ImageView ivAddCodeImg3,
      @NonNull NavigationView nav, @NonNull CheckBox noCheckBox,
      @NonNull RelativeLayout noReportView, @NonNull LinearLayout noticeLayout,
      @NonNull CheckBox yesCheckBox) {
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
    this.yesCheckBox = yesCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTHealthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTHealthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind needs. A non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_t_health_code, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTHealthCodeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the id that
    // failed. Falling through to the return means all ten views were found.
    missingId: {
      id = R.id.bt_sure;
      // findViewById searches rootView and its descendants. The result is typed by this
      // assignment, so a view with this id but an unrelated class fails with ClassCastException
      // rather than being treated as missing.
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img1;
      ImageView ivAddCodeImg1 = rootView.findViewById(id);
      if (ivAddCodeImg1 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img2;
      ImageView ivAddCodeImg2 = rootView.findViewById(id);
      if (ivAddCodeImg2 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img3;
      ImageView ivAddCodeImg3 = rootView.findViewById(id);
      if (ivAddCodeImg3 == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.noCheckBox;
      CheckBox noCheckBox = rootView.findViewById(id);
      if (noCheckBox == null) {
        break missingId;
      }

      id = R.id.noReportView;
      RelativeLayout noReportView = rootView.findViewById(id);
      if (noReportView == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.yesCheckBox;
      CheckBox yesCheckBox = rootView.findViewById(id);
      if (yesCheckBox == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null. The views are passed in the same
      // order as the constructor's parameters.
      return new ActivityTHealthCodeBinding((ConstraintLayout) rootView, btSure, content,
          ivAddCodeImg1, ivAddCodeImg2, ivAddCodeImg3, nav, noCheckBox, noReportView,
          noticeLayout, yesCheckBox);
    }
    // Example: if bt_sure through iv_add_code_img1 exist but iv_add_code_img2 does not, id still
    // holds R.id.iv_add_code_img2 here. getResourceName then yields
    // "<package>:id/iv_add_code_img2".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups stop at the first null and later
    // views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
