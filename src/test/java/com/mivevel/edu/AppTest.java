package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivevel.edu.databinding.ActivityLoginBinding;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.Utils;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub school server, started once on 127.0.0.1 (the setting
 * {@code mgr.server} points the app at it) and reset before each test, and sign-in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            // a free port of this machine's, so that test runs side by side do not meet
            server = new StubServer(0);
            server.start();
            System.setProperty("mgr.server", "http://127.0.0.1:" + server.port() + "/");
            assertEquals(System.getProperty("mgr.server"), MgrService.URL.BASE_URL_);
        }
        server.reset();
        Utils.USER_NUM = 0;
        Utils.loginEntities = new ArrayList<>();
        Utils.tLoginEntities = new ArrayList<>();
        Utils.gradeList.clear();
    }

    /** Runs the main looper until the condition holds, while the server answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the login screen and presses the login button. */
    protected static void typeLogin(LoginActivity login, String account, String password) {
        ActivityLoginBinding b = binding(login);
        b.edituser.setText(account);
        b.editpw.setText(password);
        b.readCheckBox.setChecked(true);
        b.btLogin.performClick();
    }

    protected static ActivityLoginBinding binding(LoginActivity login) {
        return ActivityLoginBinding.bind(((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Signs in as a parent through the login screen and returns the home it opens. */
    protected static MainActivity signInAsParent(String account) {
        return signIn(account, false);
    }

    /** Signs in as staff through the login screen and returns the home it opens. */
    protected static MainActivity signInAsStaff(String account) {
        return signIn(account, true);
    }

    private static MainActivity signIn(String account, boolean staff) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        binding(login).rbStaff.setChecked(staff);
        typeLogin(login, account, "123456");
        Intent home = nextStarted(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, home);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Posts a form to the stub server, as a device beside the app would (the school gate). */
    protected static String post(String path, String... namesAndValues) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(MgrService.URL.BASE_URL_ + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
