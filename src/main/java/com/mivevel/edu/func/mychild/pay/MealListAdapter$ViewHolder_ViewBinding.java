/*
 * Binds each ViewHolder field of MealListAdapter to its view in the item layout, and clears the
 * fields again. The constructor looks up each id in source with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind nulls the same seven fields. It may be
 * called only once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.mivevel.edu.func.mychild.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;

public class  MealListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MealListAdapter.ViewHolder target;

  public  MealListAdapter$ViewHolder_ViewBinding(MealListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.newPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.validTime, "field 'validTime'", TextView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.playStatus = Utils.findRequiredViewAsType(source, R.id.playStatus, "field 'playStatus'", TextView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.playStatusLayout, "field 'playLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MealListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat unbind is caught by the check above.
    this.target = null;

    target.newPrice = null;
    target.oldPrice = null;
    target.validTime = null;
    target.mealName = null;
    target.playStatus = null;
    target.playLayout = null;
    target.imageView = null;
  }
}
