/*
 * Binds the activity_teacher_health_code_info layout to eight typed fields: a RelativeLayout,
 * three ImageViews, a NavigationView, two CheckBoxes and a LinearLayout. The inflate overloads
 * create the view tree, and bind resolves each child by id in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. Unlike some sibling bindings, no public
 * field aliases the root; the root is reachable only through getRoot.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

public final class ActivityTeacherHealthCodeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Each of the three image fields comes from its own id, iv_add_code_img1 to iv_add_code_img3;
   * the snake_case ids become camelCase field names.
   */
  @NonNull
  public final ImageView ivAddCodeImg1;

  @NonNull
  public final ImageView ivAddCodeImg2;

  @NonNull
  public final ImageView ivAddCodeImg3;

  @NonNull
  public final NavigationView nav;

  /**
   * The two CheckBoxes are separate fields with separate ids; nothing here links their checked
   * states.
   */
  @NonNull
  public final CheckBox noCheckBox;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final CheckBox yesCheckBox;

  private ActivityTeacherHealthCodeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView ivAddCodeImg1,
      @NonNull ImageView ivAddCodeImg2, @NonNull ImageView ivAddCodeImg3,
      @NonNull NavigationView nav, @NonNull CheckBox noCheckBox,
      @NonNull LinearLayout noticeLayout, @NonNull CheckBox yesCheckBox) {
    this.rootView = rootView;
    this.content = content;
    this.ivAddCodeImg1 = ivAddCodeImg1;
    this.ivAddCodeImg2 = ivAddCodeImg2;
    this.ivAddCodeImg3 = ivAddCodeImg3;
    this.nav = nav;
    this.noCheckBox = noCheckBox;
    this.noticeLayout = noticeLayout;
    this.yesCheckBox = yesCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherHealthCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as calling the three-argument form with a null parent and
    // attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherHealthCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is fixed at false; the caller's flag only decides whether
    // addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_health_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherHealthCodeInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break out to the shared error code after it,
    // carrying the id of the view that was missing.
    missingId: {
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img1;
      ImageView ivAddCodeImg1 = rootView.findViewById(R.id.iv_add_code_img1);
      if (ivAddCodeImg1 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img2;
      ImageView ivAddCodeImg2 = rootView.findViewById(R.id.iv_add_code_img2);
      if (ivAddCodeImg2 == null) {
        break missingId;
      }

      id = R.id.iv_add_code_img3;
      ImageView ivAddCodeImg3 = rootView.findViewById(R.id.iv_add_code_img3);
      if (ivAddCodeImg3 == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      // As with the other lookups, a CheckBox absent from the layout leaves this null and breaks
      // out. If the layout has a view of another class under this id, the implicit cast throws
      // ClassCastException instead.
      id = R.id.noCheckBox;
      CheckBox noCheckBox = rootView.findViewById(R.id.noCheckBox);
      if (noCheckBox == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = rootView.findViewById(R.id.noticeLayout);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.yesCheckBox;
      CheckBox yesCheckBox = rootView.findViewById(R.id.yesCheckBox);
      if (yesCheckBox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight children are found, so a
      // wrong root type surfaces as ClassCastException.
      return new ActivityTeacherHealthCodeInfoBinding((ConstraintLayout) rootView, content,
          ivAddCodeImg1, ivAddCodeImg2, ivAddCodeImg3, nav, noCheckBox, noticeLayout, yesCheckBox);
    }
    // For example, if content and the three images resolve but nav does not, id equals R.id.nav,
    // and getResourceName turns it into the package:type/entry string the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
