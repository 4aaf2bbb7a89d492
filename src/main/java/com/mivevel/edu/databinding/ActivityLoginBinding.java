/*
 * Finds the seven views of the login layout once and keeps them in final fields for direct use.
 * Inflation goes through bind, which looks up each view in a fixed order and throws on the first
 * one that is absent, so a returned binding never has a null field.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.mivevel.edu.R;

/**
 * Holds the views of R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText editpw;

  @NonNull
  public final EditText edituser;

  @NonNull
  public final TextView findPasswd;

  /**
   * A LinearLayout inside the layout, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final RadioButton rbStaff;

  @NonNull
  public final CheckBox readCheckBox;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin, @NonNull EditText editpw, @NonNull EditText edituser, @NonNull TextView findPasswd, @NonNull LinearLayout loginLayout, @NonNull RadioButton rbStaff, @NonNull CheckBox readCheckBox) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.editpw = editpw;
    this.edituser = edituser;
    this.findPasswd = findPasswd;
    this.loginLayout = loginLayout;
    this.rbStaff = rbStaff;
    this.readCheckBox = readCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below. The parent passed here only supplies layout params for
    // the root, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(R.id.bt_login);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.editpw;
      EditText editpw = rootView.findViewById(R.id.editpw);
      if (editpw == null) {
        break missingId;
      }

      id = R.id.edituser;
      EditText edituser = rootView.findViewById(R.id.edituser);
      if (edituser == null) {
        break missingId;
      }

      id = R.id.find_passwd;
      TextView findPasswd = rootView.findViewById(R.id.find_passwd);
      if (findPasswd == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(R.id.login_layout);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.rb_staff;
      RadioButton rbStaff = rootView.findViewById(R.id.rb_staff);
      if (rbStaff == null) {
        break missingId;
      }

      id = R.id.read_check_box;
      CheckBox readCheckBox = rootView.findViewById(R.id.read_check_box);
      if (readCheckBox == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, editpw, edituser, findPasswd, loginLayout, rbStaff, readCheckBox);
    }
    // Only a break reaches here. The message carries the resource name of the missing view, for
    // example that of find_passwd when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
