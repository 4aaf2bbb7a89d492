/*
 * Collects the ten views of the activity_release_notice layout into public final fields and keeps
 * the ConstraintLayout root private behind getRoot. inflate builds the layout, optionally adds it
 * to a parent, and then calls bind. bind is the only place a binding object is constructed. bind
 * checks each id in turn; the first one that comes back null ends the search, and the method
 * throws a NullPointerException carrying that id's resource name. No partly filled binding is ever
 * returned.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityReleaseNoticeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final TextView noticeClassName;

  @NonNull
  public final EditText noticeContent;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final EditText noticeTitle;

  @NonNull
  public final RelativeLayout sendClass;

  @NonNull
  public final RelativeLayout textNumber;

  @NonNull
  public final TextView tvCmtCount;

  private ActivityReleaseNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull Guideline guideline, @NonNull NavigationView nav,
      @NonNull TextView noticeClassName, @NonNull EditText noticeContent,
      @NonNull RelativeLayout noticeLayout, @NonNull EditText noticeTitle,
      @NonNull RelativeLayout sendClass, @NonNull RelativeLayout textNumber,
      @NonNull TextView tvCmtCount) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.guideline = guideline;
    this.nav = nav;
    this.noticeClassName = noticeClassName;
    this.noticeContent = noticeContent;
    this.noticeLayout = noticeLayout;
    this.noticeTitle = noticeTitle;
    this.sendClass = sendClass;
    this.textNumber = textNumber;
    this.tvCmtCount = tvCmtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The caller is then responsible for placing the
    // returned root, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, because passing true would make it return
    // parent instead of the inflated root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_release_notice, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseNoticeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names. If noticeTitle and
      // tv_cmt_count are both missing, noticeTitle is reported, because it is checked first.
      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.noticeClassName;
      TextView noticeClassName = rootView.findViewById(id);
      if (noticeClassName == null) {
        break missingId;
      }

      id = R.id.noticeContent;
      EditText noticeContent = rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      RelativeLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      EditText noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.sendClass;
      RelativeLayout sendClass = rootView.findViewById(id);
      if (sendClass == null) {
        break missingId;
      }

      id = R.id.textNumber;
      RelativeLayout textNumber = rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.tv_cmt_count;
      TextView tvCmtCount = rootView.findViewById(id);
      if (tvCmtCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a root of another type passes
      // every check and then fails here with ClassCastException.
      return new ActivityReleaseNoticeBinding((ConstraintLayout) rootView, btSure, guideline, nav,
          noticeClassName, noticeContent, noticeLayout, noticeTitle, sendClass, textNumber,
          tvCmtCount);
    }
    // id still holds the value from the failed lookup, and getResourceName renders it as
    // package:id/entry for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
