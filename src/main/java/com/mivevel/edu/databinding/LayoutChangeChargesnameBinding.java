/*
 * Binds a layout holding a RecyclerView and a title TextView to typed final fields. Both inflate
 * overloads pass the inflated root to bind. bind looks up the two children by id and creates an
 * instance only when both are found; otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;

public final class LayoutChangeChargesnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvChargesnameInfos;

  @NonNull
  public final TextView tvTitle;

  private LayoutChangeChargesnameBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChargesnameInfos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvChargesnameInfos = rvChargesnameInfos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeChargesnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeChargesnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind requires, while
    // parent still supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_change_chargesname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeChargesnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The RecyclerView is looked up first, so if both views are missing, the error names its id
    // rather than the title's.
    missingId: {
      id = R.id.rv_chargesname_infos;
      RecyclerView rvChargesnameInfos = rootView.findViewById(id);
      if (rvChargesnameInfos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutChangeChargesnameBinding((RelativeLayout) rootView, rvChargesnameInfos,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
