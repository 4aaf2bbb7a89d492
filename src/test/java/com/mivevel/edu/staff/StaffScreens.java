package com.mivevel.edu.staff;

import android.app.Activity;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;
import com.mivevel.edu.util.NavigationView;

/** Helpers of the staff area's tests: the title bar's right button. */
abstract class StaffScreens extends AppTest {

    static void right(Activity a) {
        ((NavigationView) a.findViewById(R.id.nav)).getRightView().performClick();
    }
}
