/*
 * Picks the home screen from the role saved at sign-in and opens the settings screen from the
 * setup button. The staff role gets the staff home; any other saved value, including none, gets
 * the parent home.
 */
package com.mivevel.edu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mivevel.edu.func.mychild.HomeFragment;
import com.mivevel.edu.func.mywork.TeacherHomeFragment;
import com.mivevel.edu.my.MineSetupActivity;
import com.mivevel.edu.util.Utils;

/**
 * The home after sign-in: the parent home or the staff home, as the user signed in, with an
 * entry to the settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the container, and replacing it again would throw away that restored state.
        if (savedInstanceState == null) {
            String role = getSharedPreferences(Utils.LOGIN_SP_NAME, MODE_PRIVATE).getString(Utils.SP_ROLE, "");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Utils.ROLE_STAFF.equals(role)
                            ? TeacherHomeFragment.newInstance(null, null) : HomeFragment.newInstance())
                    .commit();
        }
        findViewById(R.id.tv_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MineSetupActivity.class));
            }
        });
    }
}
