/*
 * Copies the five views of a statistics row into HealthCodeStatisticsAdapter.ViewHolder fields and
 * clears them again on unbind. ButterKnife.bind in that holder's constructor finds this class by
 * its name.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;

public class HealthCodeStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthCodeStatisticsAdapter.ViewHolder target;

  public HealthCodeStatisticsAdapter$ViewHolder_ViewBinding(
      HealthCodeStatisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    // Four of the bound views are Buttons. findRequiredViewAsType throws if an id is missing or
    // its view is not a Button, and the message names the field.
    target.atTotal = Utils.findRequiredViewAsType(source, R.id.at_total, "field 'atTotal'", Button.class);
    target.atSignIn = Utils.findRequiredViewAsType(source, R.id.at_signIn, "field 'atSignIn'", Button.class);
    target.atLeave = Utils.findRequiredViewAsType(source, R.id.at_leave, "field 'atLeave'", Button.class);
    target.atDetails = Utils.findRequiredViewAsType(source, R.id.at_details, "field 'atDetails'", Button.class);
  }

  @Override
  public void unbind() {
    HealthCodeStatisticsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.className = null;
    target.atTotal = null;
    target.atSignIn = null;
    target.atLeave = null;
    target.atDetails = null;
  }
}
