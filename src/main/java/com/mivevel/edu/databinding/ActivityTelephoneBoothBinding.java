/*
 * Binds the activity_telephone_booth layout to a NavigationView and an XRecyclerView under its
 * ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds nav and
 * then tbxry, and constructs the binding only after both are found. A missing child produces a
 * NullPointerException carrying that id's resource name.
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
import com.mivevel.edu.util.NavigationView;

public final class ActivityTelephoneBoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView nav;

  /**
   * This field is filled from the id tbxry, used here as it stands.
   */
  @NonNull
  public final XRecyclerView tbxry;

  private ActivityTelephoneBoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationView nav, @NonNull XRecyclerView tbxry) {
    this.rootView = rootView;
    this.nav = nav;
    this.tbxry = tbxry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelephoneBoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the returned root is
    // not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelephoneBoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below rather than by the inflater; passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_telephone_booth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelephoneBoothBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // nav is looked up first, so when both children are absent the reported id is nav.
    missingId: {
      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tbxry;
      XRecyclerView tbxry = rootView.findViewById(R.id.tbxry);
      if (tbxry == null) {
        break missingId;
      }

      // Casting the root happens last, so a root of another class throws ClassCastException only
      // after both children are found.
      return new ActivityTelephoneBoothBinding((ConstraintLayout) rootView, nav, tbxry);
    }
    // For example, if nav is found but tbxry is not, id is R.id.tbxry and the message ends with
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
