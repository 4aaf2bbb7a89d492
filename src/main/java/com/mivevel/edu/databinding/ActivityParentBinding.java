/*
 * Wraps the activity_parent layout so its ten views looked up by id, under a ConstraintLayout
 * root, are held in final typed fields. Either inflate overload builds the tree and calls bind.
 * bind resolves the ids in a fixed order and creates the binding only when all are present.
 * Otherwise it throws with the first missing id's resource name.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.CircleImageView;
import com.mivevel.edu.util.NavigationView;

public final class ActivityParentBinding implements ViewBinding {
  /**
   * Root passed into bind, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircleImageView reached through iv_face.
   */
  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final TextView push;

  @NonNull
  public final RelativeLayout ryHead;

  @NonNull
  public final RelativeLayout ryPhone;

  @NonNull
  public final TextView tvChangeParent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLockStatus;

  /**
   * Despite the tv prefix, tvUpload is a RelativeLayout, so it is a container with no text
   * methods.
   */
  @NonNull
  public final RelativeLayout tvUpload;

  @NonNull
  public final TextView userPhoneTxt;

  /**
   * Private; bind supplies each argument after confirming it is non-null.
   */
  private ActivityParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivFace, @NonNull NavigationView nav, @NonNull TextView push,
      @NonNull RelativeLayout ryHead, @NonNull RelativeLayout ryPhone,
      @NonNull TextView tvChangeParent, @NonNull TextView tvHint,
      @NonNull TextView tvLockStatus, @NonNull RelativeLayout tvUpload,
      @NonNull TextView userPhoneTxt) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.nav = nav;
    this.push = push;
    this.ryHead = ryHead;
    this.ryPhone = ryPhone;
    this.tvChangeParent = tvChangeParent;
    this.tvHint = tvHint;
    this.tvLockStatus = tvLockStatus;
    this.tvUpload = tvUpload;
    this.userPhoneTxt = userPhoneTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_parent, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first failure. For example, if iv_face, nav and push are found but
    // ry_head is not, id is R.id.ry_head when the block exits.
    missingId: {
      id = R.id.iv_face;
      CircleImageView ivFace = rootView.findViewById(R.id.iv_face);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = rootView.findViewById(R.id.push);
      if (push == null) {
        break missingId;
      }

      id = R.id.ry_head;
      RelativeLayout ryHead = rootView.findViewById(R.id.ry_head);
      if (ryHead == null) {
        break missingId;
      }

      id = R.id.ry_phone;
      RelativeLayout ryPhone = rootView.findViewById(R.id.ry_phone);
      if (ryPhone == null) {
        break missingId;
      }

      id = R.id.tv_change_parent;
      TextView tvChangeParent = rootView.findViewById(R.id.tv_change_parent);
      if (tvChangeParent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_lock_status;
      TextView tvLockStatus = rootView.findViewById(R.id.tv_lock_status);
      if (tvLockStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      RelativeLayout tvUpload = rootView.findViewById(R.id.tv_upload);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.userPhoneTxt;
      TextView userPhoneTxt = rootView.findViewById(R.id.userPhoneTxt);
      if (userPhoneTxt == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; a root that is not a ConstraintLayout makes this
      // cast throw.
      return new ActivityParentBinding((ConstraintLayout) rootView, ivFace, nav, push, ryHead,
          ryPhone, tvChangeParent, tvHint, tvLockStatus, tvUpload, userPhoneTxt);
    }
    // getResourceName resolves the id to its full resource name, or throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // Because both inflate overloads call bind, this exception surfaces from them too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
