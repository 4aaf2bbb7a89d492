package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.databinding.ActivityLoginBinding;
import com.mivevel.edu.func.mychild.askLeave.picker.WheelView;
import com.mivevel.edu.util.MgrService;
import com.mivevel.edu.util.PicSelectActivity;
import com.mivevel.edu.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
            assertEquals(System.getProperty("mgr.server"), MgrService.URL.BASE_URL);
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
        return ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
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
                .url(MgrService.URL.BASE_URL + path).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of row pos of a list, once the list has it, laid out as on a screen tall enough. */
    protected static View row(View list, int pos) {
        RecyclerView ry = (RecyclerView) list;
        View[] v = new View[1];
        waitFor(() -> {
            if (ry.getAdapter() == null || ry.getAdapter().getItemCount() <= pos) {
                return false;
            }
            ry.scrollToPosition(pos);
            ry.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            ry.layout(0, 0, 480, 2000);
            RecyclerView.ViewHolder h = ry.findViewHolderForAdapterPosition(pos);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    /** The tile at pos of the home's grid. */
    protected static View tile(Activity home, int pos) {
        return row(home.findViewById(R.id.ry), pos);
    }

    /** Clicks the tile at pos of the home's grid and starts the screen it opens. */
    protected static <T extends Activity> T openTile(Activity home, int pos) {
        tile(home, pos).performClick();
        return start(nextStarted(home));
    }

    /** Whether the tile at pos of the home's grid shows its red dot. */
    protected static boolean dot(Activity home, int pos) {
        return shown(tile(home, pos).findViewById(R.id.tv_number));
    }

    protected static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Makes every token unknown to the server, parents' and staff's. */
    protected static void forgetTokens() {
        server.store().delete("sessions", "role", "parent");
        server.store().delete("sessions", "role", "staff");
    }

    /** Waits for the dialog that Utils.displayLoginInvalid shows. */
    protected static void waitForLoginInvalid() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.getWindow().getDecorView().findViewById(R.id.tv_title);
            return title != null && d.isShowing() && "登录失效".equals(title.getText().toString());
        });
    }

    /** A JPEG picture of that size in a file, as the picture chooser leaves it. */
    protected static File picture(int width, int height, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Clicks the view that opens the picture chooser and answers it with the file. */
    protected static void pick(Activity activity, View opener, File file) {
        opener.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicSelectActivity.class.getName(), chooser.getComponent().getClassName());
        int code = chooser.getIntExtra("requestCode", 0);
        shadowOf(activity).receiveResult(chooser, code, new Intent().putExtra("images", file.getPath()));
    }

    /** In the open picker dialog, turns wheel n (0 = first) to index and presses 确定. */
    protected static void pick(int wheel, int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup wheels = d.findViewById(R.id.picker_wheels);
        for (int i = 0, n = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof WheelView && n++ == wheel) {
                ((WheelView) wheels.getChildAt(i)).setSelectedIndex(index);
            }
        }
        d.findViewById(R.id.picker_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
