/*
 * Gives typed access to the views of the activity_release_homework layout, so callers do not look
 * each one up themselves. Both inflate overloads create the layout and pass its root to bind, and
 * bind can also be called on a root that already exists. bind looks up nine ids in a fixed order.
 * The first id it cannot find stops the lookup with a NullPointerException naming that id, so a
 * binding object only exists when every field is non-null. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityReleaseHomeworkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText homeworkContent;

  @NonNull
  public final ImageView ivAddHmwkImg;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView selectSubject;

  @NonNull
  public final TextView tvCmtCount;

  @NonNull
  public final RecyclerView vrHmwkList;

  /**
   * Private, so new instances come only from bind, after every lookup has returned a view.
   */
  private ActivityReleaseHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull Guideline guideline, @NonNull EditText homeworkContent,
      @NonNull ImageView ivAddHmwkImg, @NonNull NavigationView nav,
      @NonNull LinearLayout noticeLayout, @NonNull TextView selectSubject,
      @NonNull TextView tvCmtCount, @NonNull RecyclerView vrHmwkList) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.guideline = guideline;
    this.homeworkContent = homeworkContent;
    this.ivAddHmwkImg = ivAddHmwkImg;
    this.nav = nav;
    this.noticeLayout = noticeLayout;
    this.selectSubject = selectSubject;
    this.tvCmtCount = tvCmtCount;
    this.vrHmwkList = vrHmwkList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to build layout params
    // from, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than parent, which is
    // what bind needs. parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_release_homework, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseHomeworkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first is named:
      // with bt_sure and nav both gone, the message names bt_sure.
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

      id = R.id.homeworkContent;
      EditText homeworkContent = rootView.findViewById(id);
      if (homeworkContent == null) {
        break missingId;
      }

      id = R.id.iv_add_hmwk_img;
      ImageView ivAddHmwkImg = rootView.findViewById(id);
      if (ivAddHmwkImg == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.selectSubject;
      TextView selectSubject = rootView.findViewById(id);
      if (selectSubject == null) {
        break missingId;
      }

      id = R.id.tv_cmt_count;
      TextView tvCmtCount = rootView.findViewById(id);
      if (tvCmtCount == null) {
        break missingId;
      }

      id = R.id.vr_hmwk_list;
      RecyclerView vrHmwkList = rootView.findViewById(id);
      if (vrHmwkList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when every id was found.
      return new ActivityReleaseHomeworkBinding((ConstraintLayout) rootView, btSure, guideline,
          homeworkContent, ivAddHmwkImg, nav, noticeLayout, selectSubject, tvCmtCount, vrHmwkList);
    }
    // Reached only through a break, so id holds the lookup that failed, and getResourceName turns
    // it into a package:id/entry string, for example one ending in id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
