/*
 * Wraps the activity_my_child layout so callers reach its eleven looked-up views through typed
 * final fields instead of repeated lookups. Both inflate overloads create the view tree and pass
 * it to bind. bind finds each view by id in a fixed order and builds the instance through the
 * private constructor. bind can also be called directly on a tree that already exists. The only
 * state is the set of references captured at bind time. A layout lacking any of these ids fails at
 * once with an exception that names the first missing id.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.CircleImageView;

public final class ActivityMyChildBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, and returned unchanged by getRoot, so a root of
   * any other layout type never gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final DrawerLayout dlZxMychild;

  @NonNull
  public final CircleImageView headImageView;

  @NonNull
  public final LinearLayout llUserinfoList;

  @NonNull
  public final RecyclerView rvUserinfoList;

  @NonNull
  public final RecyclerView ry;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix, tvNumber0, tvNumber1 and tvNumber2 are ImageView references, so
   * TextView methods such as setText are not available on them.
   */
  @NonNull
  public final ImageView tvNumber0;

  @NonNull
  public final ImageView tvNumber1;

  @NonNull
  public final ImageView tvNumber2;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check;
   * every field is therefore non-null.
   */
  private ActivityMyChildBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout child,
      @NonNull DrawerLayout dlZxMychild, @NonNull CircleImageView headImageView,
      @NonNull LinearLayout llUserinfoList, @NonNull RecyclerView rvUserinfoList,
      @NonNull RecyclerView ry, @NonNull TextView tvClass, @NonNull TextView tvName,
      @NonNull ImageView tvNumber0, @NonNull ImageView tvNumber1, @NonNull ImageView tvNumber2) {
    this.rootView = rootView;
    this.child = child;
    this.dlZxMychild = dlZxMychild;
    this.headImageView = headImageView;
    this.llUserinfoList = llUserinfoList;
    this.rvUserinfoList = rvUserinfoList;
    this.ry = ry;
    this.tvClass = tvClass;
    this.tvName = tvName;
    this.tvNumber0 = tvNumber0;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created detached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, because inflate
    // would otherwise return the parent and bind would search the wrong root. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_my_child, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block works as a forward jump: a failed lookup breaks past the return to the
    // throw below. Lookups run in the listed order, so only the first missing view is reported.
    // For example, if child is found but dl_zx_mychild is not, the block exits with id equal to
    // R.id.dl_zx_mychild and no later id is checked.
    missingId: {
      id = R.id.child;
      // findViewById searches rootView itself and all its descendants, and returns null when no
      // view carries the id.
      LinearLayout child = rootView.findViewById(R.id.child);
      if (child == null) {
        break missingId;
      }

      id = R.id.dl_zx_mychild;
      DrawerLayout dlZxMychild = rootView.findViewById(R.id.dl_zx_mychild);
      if (dlZxMychild == null) {
        break missingId;
      }

      id = R.id.headImageView;
      CircleImageView headImageView = rootView.findViewById(R.id.headImageView);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.ll_userinfo_list;
      LinearLayout llUserinfoList = rootView.findViewById(R.id.ll_userinfo_list);
      if (llUserinfoList == null) {
        break missingId;
      }

      id = R.id.rv_userinfo_list;
      RecyclerView rvUserinfoList = rootView.findViewById(R.id.rv_userinfo_list);
      if (rvUserinfoList == null) {
        break missingId;
      }

      id = R.id.ry;
      RecyclerView ry = rootView.findViewById(R.id.ry);
      if (ry == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(R.id.tv_class);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number0;
      ImageView tvNumber0 = rootView.findViewById(R.id.tv_number0);
      if (tvNumber0 == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      ImageView tvNumber1 = rootView.findViewById(R.id.tv_number1);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      ImageView tvNumber2 = rootView.findViewById(R.id.tv_number2);
      if (tvNumber2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMyChildBinding((LinearLayout) rootView, child, dlZxMychild, headImageView,
          llUserinfoList, rvUserinfoList, ry, tvClass, tvName, tvNumber0, tvNumber1, tvNumber2);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate overloads as well; with attachToParent true, the root has
    // already been added to the parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
