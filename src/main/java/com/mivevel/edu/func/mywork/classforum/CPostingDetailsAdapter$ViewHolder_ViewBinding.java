/*
 * Connects each view field of CPostingDetailsAdapter.ViewHolder to its view inside one inflated
 * row, and later clears those references. The constructor looks up every view in source once, and
 * unbind clears exactly the same set of fields, so the two lists must change together.
 */
package com.mivevel.edu.func.mywork.classforum;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;

public class CPostingDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CPostingDetailsAdapter.ViewHolder target;

  public CPostingDetailsAdapter$ViewHolder_ViewBinding(CPostingDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type, so a layout change fails at bind time
    // instead of later.
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.dateTime1 = Utils.findRequiredViewAsType(source, R.id.dateTime1, "field 'dateTime1'", TextView.class);
    target.satffName = Utils.findRequiredViewAsType(source, R.id.satffName, "field 'satffName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The field parent is bound to the zx_list_adapter id, not to an id of its own name.
    target.parent = Utils.findRequiredViewAsType(source, R.id.zx_list_adapter, "field 'parent'", LinearLayout.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.noDeleteLayout = Utils.findRequiredViewAsType(source, R.id.noDeleteLayout, "field 'noDeleteLayout'", RelativeLayout.class);
    target.noDeleteButton = Utils.findRequiredViewAsType(source, R.id.noDeleteButton, "field 'noDeleteButton'", Button.class);
  }

  @Override
  public void unbind() {
    CPostingDetailsAdapter.ViewHolder target = this.target;
    // Clearing this.target first makes a second unbind fail fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row views held by the holder.
    target.dateTime = null;
    target.dateTime1 = null;
    target.satffName = null;
    target.content = null;
    target.parent = null;
    target.userImageView = null;
    target.imgLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.noDeleteLayout = null;
    target.noDeleteButton = null;
  }
}
