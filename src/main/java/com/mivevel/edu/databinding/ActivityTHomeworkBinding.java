/*
 * Binds the views of layout activity_t_homework, a horizontal list, nav and an XRecyclerView, into
 * public final fields. inflate builds the tree without attaching it first and then calls bind.
 * bind looks the three children up by id and fails with a named NullPointerException on the first
 * one that is absent.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.third.horizontal.HorizontalListView;
import com.mivevel.edu.util.NavigationView;

/**
 * Fields are set once by the private constructor, which only bind calls.
 */
public final class ActivityTHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalListView myHorizontal1;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final XRecyclerView thwry;

  private ActivityTHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalListView myHorizontal1, @NonNull NavigationView nav,
      @NonNull XRecyclerView thwry) {
    this.rootView = rootView;
    this.myHorizontal1 = myHorizontal1;
    this.nav = nav;
    this.thwry = thwry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root itself reaches bind and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_t_homework, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // The lookups run as my_horizontal1, nav, thwry. If both nav and thwry are missing, only nav
    // is reported, because control breaks at the first null.
    missingId: {
      id = R.id.my_horizontal1;
      HorizontalListView myHorizontal1 = rootView.findViewById(id);
      if (myHorizontal1 == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.thwry;
      XRecyclerView thwry = rootView.findViewById(id);
      if (thwry == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityTHomeworkBinding((ConstraintLayout) rootView, myHorizontal1, nav, thwry);
    }
    // getResourceName turns the failed id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
