/*
 * Binds the activity_feedback layout's confirm Button, NavigationView, remark EditText and a
 * TextView to final fields under a ConstraintLayout root. Both inflate overloads inflate that
 * layout and hand its root to bind. bind checks four IDs in order, throws naming the first one
 * absent, and otherwise builds the binding through the private constructor.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final NavigationView nav;

  /**
   * Declared as EditText, so the view under remarkTextview must be an EditText or a subclass of
   * it, or binding fails with ClassCastException.
   */
  @NonNull
  public final EditText remarkTextview;

  @NonNull
  public final TextView textView4;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSure,
      @NonNull NavigationView nav, @NonNull EditText remarkTextview, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.nav = nav;
    this.remarkTextview = remarkTextview;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the missing view. For
      // example, a layout without textView4 passes the first three checks and reports textView4.
      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationView nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.remarkTextview;
      EditText remarkTextview = rootView.findViewById(id);
      if (remarkTextview == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btSure, nav, remarkTextview,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
