/*
 * Copies the parent label and the three image views of a student-detail row into
 * StudentHealthCodeDetailsAdapter.ViewHolder fields and releases them on unbind. ButterKnife.bind
 * in that holder's constructor finds this class by its name.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;

public class StudentHealthCodeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentHealthCodeDetailsAdapter.ViewHolder target;

  public StudentHealthCodeDetailsAdapter$ViewHolder_ViewBinding(
      StudentHealthCodeDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // parentName is bound to parent_type_view. Each lookup throws if its id is missing or the view
    // has the wrong type.
    target.parentName = Utils.findRequiredViewAsType(source, R.id.parent_type_view, "field 'parentName'", TextView.class);
    target.healthCodeImage = Utils.findRequiredViewAsType(source, R.id.health_code_view, "field 'healthCodeImage'", ImageView.class);
    target.tripCodeImage = Utils.findRequiredViewAsType(source, R.id.trip_code_view, "field 'tripCodeImage'", ImageView.class);
    target.nucleicCodeImage = Utils.findRequiredViewAsType(source, R.id.nucleic_code_view, "field 'nucleicCodeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentHealthCodeDetailsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentName = null;
    target.healthCodeImage = null;
    target.tripCodeImage = null;
    target.nucleicCodeImage = null;
  }
}
