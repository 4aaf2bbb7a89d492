package com.mivevel.edu.message;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.AppTest;

import java.lang.reflect.Field;

/**
 * Helpers of the message tests: home tiles, list rows, texts on screen, pull-down.
 */
abstract class MessageTestBase extends AppTest {

    /** The root view of the screen's layout (for its binding class's bind). */
    static View root(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Whether a TextView showing that text is in the view tree. */
    static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The user pulls the list down. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
