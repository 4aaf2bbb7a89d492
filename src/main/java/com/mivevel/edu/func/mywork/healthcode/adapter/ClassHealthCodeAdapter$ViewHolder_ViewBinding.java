/*
 * Copies the four views of a class health-code row into ClassHealthCodeAdapter.ViewHolder fields
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name, so the name must match the holder class.
 */
package com.mivevel.edu.func.mywork.healthcode.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.edu.R;

public class ClassHealthCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassHealthCodeAdapter.ViewHolder target;

  public ClassHealthCodeAdapter$ViewHolder_ViewBinding(ClassHealthCodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and the message names the field.
    target.studentHeader = Utils.findRequiredViewAsType(source, R.id.student_header, "field 'studentHeader'", ImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.iStatusView = Utils.findRequiredViewAsType(source, R.id.i_status_view, "field 'iStatusView'", TextView.class);
    target.iDetailsView = Utils.findRequiredViewAsType(source, R.id.o_details_view, "field 'iDetailsView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassHealthCodeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentHeader = null;
    target.studentName = null;
    target.iStatusView = null;
    target.iDetailsView = null;
  }
}
