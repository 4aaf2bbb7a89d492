/*
 * Wraps the activity_rtc layout, whose root is a RelativeLayout, and exposes its six child views,
 * including two TXCloudVideoView instances, as public final fields. inflate creates the layout and
 * hands the root to bind. bind fills the fields only if every id resolves, and otherwise throws a
 * NullPointerException naming the first id it missed.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.mivevel.edu.R;

public final class ActivityRtcBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot with the RelativeLayout type so that callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout talkVideoContainer;

  @NonNull
  public final TXCloudVideoView trtcTcCloudView1;

  @NonNull
  public final TXCloudVideoView trtcTcCloudViewMain;

  @NonNull
  public final FrameLayout videoTalkCameraFl;

  @NonNull
  public final ImageView videoTalkExitRoomBtn;

  @NonNull
  public final FrameLayout videoTalkPlayerFl;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this constructor only
   * with six non-null views.
   */
  private ActivityRtcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout talkVideoContainer, @NonNull TXCloudVideoView trtcTcCloudView1,
      @NonNull TXCloudVideoView trtcTcCloudViewMain, @NonNull FrameLayout videoTalkCameraFl,
      @NonNull ImageView videoTalkExitRoomBtn, @NonNull FrameLayout videoTalkPlayerFl) {
    this.rootView = rootView;
    this.talkVideoContainer = talkVideoContainer;
    this.trtcTcCloudView1 = trtcTcCloudView1;
    this.trtcTcCloudViewMain = trtcTcCloudViewMain;
    this.videoTalkCameraFl = videoTalkCameraFl;
    this.videoTalkExitRoomBtn = videoTalkExitRoomBtn;
    this.videoTalkPlayerFl = videoTalkPlayerFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the new root and not parent. parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_rtc, parent, false);
    // parent.addView is called only when asked. A null parent combined with true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtcBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // These ids are checked in a fixed order, and the first miss is the one reported. For
      // example, a missing trtc_tc_cloud_view_1 hides any later miss such as video_talk_player_fl.
      id = R.id.talk_video_container;
      RelativeLayout talkVideoContainer = rootView.findViewById(id);
      if (talkVideoContainer == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view_1;
      TXCloudVideoView trtcTcCloudView1 = rootView.findViewById(id);
      if (trtcTcCloudView1 == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view_main;
      TXCloudVideoView trtcTcCloudViewMain = rootView.findViewById(id);
      if (trtcTcCloudViewMain == null) {
        break missingId;
      }

      id = R.id.video_talk_camera_fl;
      FrameLayout videoTalkCameraFl = rootView.findViewById(id);
      if (videoTalkCameraFl == null) {
        break missingId;
      }

      id = R.id.video_talk_exit_room_btn;
      ImageView videoTalkExitRoomBtn = rootView.findViewById(id);
      if (videoTalkExitRoomBtn == null) {
        break missingId;
      }

      id = R.id.video_talk_player_fl;
      FrameLayout videoTalkPlayerFl = rootView.findViewById(id);
      if (videoTalkPlayerFl == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even though all six ids
      // resolved.
      return new ActivityRtcBinding((RelativeLayout) rootView, talkVideoContainer, trtcTcCloudView1,
          trtcTcCloudViewMain, videoTalkCameraFl, videoTalkExitRoomBtn, videoTalkPlayerFl);
    }
    // The only path here is a break from the block above, so id is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
