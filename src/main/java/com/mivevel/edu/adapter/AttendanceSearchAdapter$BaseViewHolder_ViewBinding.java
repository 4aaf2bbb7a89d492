/*
 * Fills the five view fields of AttendanceSearchAdapter.BaseViewHolder from an item view by id and
 * clears them again on unbind.
 */
package com.mivevel.edu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;
import com.mivevel.edu.util.CircleImageView;

public class AttendanceSearchAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private AttendanceSearchAdapter.BaseViewHolder target;

  public AttendanceSearchAdapter$BaseViewHolder_ViewBinding(
      AttendanceSearchAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or it has another type; the quoted
    // field name goes into the error message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.tle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tle'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", CircleImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.v_center = Utils.findRequiredViewAsType(source, R.id.v_center, "field 'v_center'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendanceSearchAdapter.BaseViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.tle = null;
    target.iv_pic = null;
    target.tv_time = null;
    target.v_center = null;
  }
}
