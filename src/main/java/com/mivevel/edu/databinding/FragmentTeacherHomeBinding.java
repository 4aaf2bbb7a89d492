/*
 * Finds the eight views of the staff home layout (a drawer, two lists, two images and the name and
 * school labels) and keeps them in final fields. Both inflate overloads end in bind, which checks
 * the views in a fixed order and throws on the first one not found, so a returned binding has
 * every field set.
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

/**
 * Holds the views of R.layout.fragment_teacher_home.
 */
public final class FragmentTeacherHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById searches the whole tree under the root, so this drawer and the views below may
   * sit at any depth, not only as direct children.
   */
  @NonNull
  public final DrawerLayout dlZxMyTeacher;

  @NonNull
  public final CircleImageView imageview;

  @NonNull
  public final LinearLayout llUserinfoList;

  @NonNull
  public final RecyclerView rvUserinfoList;

  @NonNull
  public final RecyclerView ry;

  @NonNull
  public final ImageView teacher;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchool;

  /**
   * Only bind calls this constructor, after every view has been found.
   */
  private FragmentTeacherHomeBinding(@NonNull LinearLayout rootView, @NonNull DrawerLayout dlZxMyTeacher, @NonNull CircleImageView imageview, @NonNull LinearLayout llUserinfoList, @NonNull RecyclerView rvUserinfoList, @NonNull RecyclerView ry, @NonNull ImageView teacher, @NonNull TextView tvName, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.dlZxMyTeacher = dlZxMyTeacher;
    this.imageview = imageview;
    this.llUserinfoList = llUserinfoList;
    this.rvUserinfoList = rvUserinfoList;
    this.ry = ry;
    this.teacher = teacher;
    this.tvName = tvName;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attachToParent is handled by hand below;
    // parent only shapes the root's layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teacher_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherHomeBinding bind(@NonNull View rootView) {
    int id;
    // This block gives one exit for every failed lookup: id is set before each findViewById, so
    // after a break it names the missing view.
    missingId: {
      id = R.id.dl_zx_my_teacher;
      DrawerLayout dlZxMyTeacher = rootView.findViewById(R.id.dl_zx_my_teacher);
      if (dlZxMyTeacher == null) {
        break missingId;
      }

      id = R.id.imageview;
      CircleImageView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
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

      id = R.id.teacher;
      ImageView teacher = rootView.findViewById(R.id.teacher);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(R.id.tv_school);
      if (tvSchool == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTeacherHomeBinding((LinearLayout) rootView, dlZxMyTeacher, imageview, llUserinfoList, rvUserinfoList, ry, teacher, tvName, tvSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a layout without rv_userinfo_list ends here, with that view's full resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
