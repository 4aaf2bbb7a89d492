/*
 * Ties the button's alpha to its enabled state. The alpha is 1 when enabled and 0.5 when disabled;
 * it is set once after construction and again on each setEnabled call.
 */
package com.mivevel.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 随可用状态变化的按钮：不可用时变淡
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
