package com.mivevel.edu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the program: the host's part. Runs the launcher activity against the stub server, signs in
 * with the account given (-Daccount, -Dpassword; -Drole=staff for staff) and prints what the home screen shows. Run it with
 * {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Daccount=... -Dpassword=...}.
 */
public class StartApp extends AppTest {

    @Test
    public void run() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, next);
        binding(login).rbStaff.setChecked("staff".equals(System.getProperty("role")));
        typeLogin(login, System.getProperty("account", "13800000001"), System.getProperty("password", "123456"));
        MainActivity home = start(MainActivity.class, nextStarted(login));
        waitFor(() -> true);
        System.out.println("== home ==");
        System.out.println(text(home, R.id.tv_name));
        System.out.println(text(home, R.id.tv_school));
        for (int i = 0; i < count(home.findViewById(R.id.ry)); i++) {
            View tile = tile(home, i);
            System.out.println("[" + ((TextView) tile.findViewById(R.id.tv_text)).getText()
                    + (shown(tile.findViewById(R.id.tv_number)) ? " •" : "") + "]");
        }
    }
}
