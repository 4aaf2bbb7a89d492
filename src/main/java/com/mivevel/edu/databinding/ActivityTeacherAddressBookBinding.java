/*
 * Binds layout activity_teacher_address_book, a SearchView above an XRecyclerView with nav, into
 * public final fields. inflate creates an unattached tree, optionally adds it to a parent, and
 * then calls bind. bind looks the three children up by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.SearchView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityTeacherAddressBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final XRecyclerView sxry;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ActivityTeacherAddressBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationView nav, @NonNull SearchView searchView, @NonNull XRecyclerView sxry) {
    this.rootView = rootView;
    this.nav = nav;
    this.searchView = searchView;
    this.sxry = sxry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_teacher_address_book, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAddressBookBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // The lookups run as nav, searchView, sxry. If searchView is missing, sxry is never checked
    // and the message ends in ":id/searchView".
    missingId: {
      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This assumes a view with id searchView is an android.widget.SearchView. Another class
      // under the same id throws ClassCastException here.
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sxry;
      XRecyclerView sxry = rootView.findViewById(id);
      if (sxry == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityTeacherAddressBookBinding((ConstraintLayout) rootView, nav, searchView,
          sxry);
    }
    // The failed id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
