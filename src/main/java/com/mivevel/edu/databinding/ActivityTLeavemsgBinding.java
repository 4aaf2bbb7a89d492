/*
 * Binds layout activity_t_leavemsg, whose root is a LinearLayout, into typed fields. Most fields
 * are plain widgets, but llAdd and rlEmotion are nested bindings built from included layouts.
 * inflate creates the tree and calls bind. bind looks up each child in a fixed order, building
 * each nested binding as soon as its include root is found. The first absent id ends the lookups
 * with a named NullPointerException.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;
import com.mivevel.edu.widget.RecordButton;
import com.mivevel.edu.widget.StateButton;

/**
 * Fields are assigned once by the private constructor, which only bind calls.
 */
public final class ActivityTLeavemsgBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, unlike the ConstraintLayout roots of the sibling
   * bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final StateButton btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAudio;

  /**
   * This holds a binding object rather than a view; the included layout's root is reached through
   * that object.
   */
  @NonNull
  public final IncludeAddLayoutBinding llAdd;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NavigationView nav;

  @NonNull
  public final IncludeEmojiLayoutBinding rlEmotion;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final SwipeRefreshLayout swipeChat;

  private ActivityTLeavemsgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecordButton btnAudio,
      @NonNull StateButton btnSend, @NonNull EditText etContent, @NonNull ImageView ivAudio,
      @NonNull IncludeAddLayoutBinding llAdd, @NonNull LinearLayout llContent,
      @NonNull NavigationView nav, @NonNull IncludeEmojiLayoutBinding rlEmotion,
      @NonNull RecyclerView rvChatList, @NonNull SwipeRefreshLayout swipeChat) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAudio = btnAudio;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.ivAudio = ivAudio;
    this.llAdd = llAdd;
    this.llContent = llContent;
    this.nav = nav;
    this.rlEmotion = rlEmotion;
    this.rvChatList = rvChatList;
    this.swipeChat = swipeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTLeavemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTLeavemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, so bind receives the
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_t_leavemsg, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTLeavemsgBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw below, with id naming the failed view.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      RecordButton btnAudio = rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_send;
      StateButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.llAdd;
      // The include's root is looked up as a plain View, because its own children are resolved by
      // IncludeAddLayoutBinding, not here.
      View llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything this call throws stops bind before
      // llContent and later views are checked.
      IncludeAddLayoutBinding binding_llAdd = IncludeAddLayoutBinding.bind(llAdd);

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rlEmotion;
      // This follows the same pattern as llAdd: the include root is located here and handed to
      // IncludeEmojiLayoutBinding.bind.
      View rlEmotion = rootView.findViewById(id);
      if (rlEmotion == null) {
        break missingId;
      }
      IncludeEmojiLayoutBinding binding_rlEmotion = IncludeEmojiLayoutBinding.bind(rlEmotion);

      id = R.id.rv_chat_list;
      RecyclerView rvChatList = rootView.findViewById(id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.swipe_chat;
      SwipeRefreshLayout swipeChat = rootView.findViewById(id);
      if (swipeChat == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. The nested bindings are passed in
      // place of their root views.
      return new ActivityTLeavemsgBinding((LinearLayout) rootView, bottomLayout, btnAudio, btnSend,
          etContent, ivAudio, binding_llAdd, llContent, nav, binding_rlEmotion, rvChatList,
          swipeChat);
    }
    // Example: if every view through llAdd exists but llContent is missing, the message ends in
    // ":id/llContent".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
