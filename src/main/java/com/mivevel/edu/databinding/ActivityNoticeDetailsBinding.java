/*
 * Wraps the activity_notice_details layout, a ConstraintLayout holding eight views looked up by
 * id, behind final typed fields. The inflate overloads build the tree and delegate to bind. bind
 * looks up every view in a fixed order and constructs the instance only when none is missing. The
 * captured references never change afterwards.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityNoticeDetailsBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  /**
   * Guideline is a child view of the ConstraintLayout as well, so it needs its own id and is
   * checked like the other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView releaseName;

  @NonNull
  public final TextView releaseTime;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private ActivityNoticeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull Guideline guideline, @NonNull NavigationView nav,
      @NonNull RelativeLayout noticeLayout, @NonNull TextView noticeTitle,
      @NonNull TextView releaseName, @NonNull TextView releaseTime, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.guideline = guideline;
    this.nav = nav;
    this.noticeLayout = noticeLayout;
    this.noticeTitle = noticeTitle;
    this.releaseName = releaseName;
    this.releaseTime = releaseTime;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root, not the parent. When
    // a parent is given, its layout params still apply to the root.
    View root = inflater.inflate(R.layout.activity_notice_details, parent, false);
    // A true flag with a null parent fails in addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup leaves the block with id naming that view. For example, if bt_sure is
    // found but guideline is not, the exception names guideline, and views after it are never
    // looked up.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(R.id.bt_sure);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      RelativeLayout noticeLayout = rootView.findViewById(R.id.noticeLayout);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = rootView.findViewById(R.id.noticeTitle);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.releaseName;
      TextView releaseName = rootView.findViewById(R.id.releaseName);
      if (releaseName == null) {
        break missingId;
      }

      id = R.id.releaseTime;
      TextView releaseTime = rootView.findViewById(R.id.releaseTime);
      if (releaseTime == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityNoticeDetailsBinding((ConstraintLayout) rootView, btSure, guideline, nav,
          noticeLayout, noticeTitle, releaseName, releaseTime, textView4);
    }
    // Converts the id to its full resource name, which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate calls bind, this exception also surfaces from inflate, after any addView has
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
