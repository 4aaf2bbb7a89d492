/*
 * Shows one wheel over a fixed list of strings in the shared bottom dialog and reports the chosen
 * index and string on confirm. Setters store the wheel settings, and makeWheels applies them when
 * show builds the wheel, so they must be called before show. setCanceledOnTouchOutside is the
 * exception: it acts on the dialog directly.
 */
package com.mivevel.edu.func.mychild.askLeave.picker;

import android.app.Activity;

import java.util.Arrays;

/**
 * 单项选择器：一个滚轮，“确定”时回调选中项的序号与文字
 */
public class OptionPicker extends PickerDialog {
    private final String[] items;
    private int selectedIndex;
    private boolean cycleDisable;
    private int textSize = 16;
    private float dividerRatio;
    private int shadowColor;
    private int shadowAlpha;
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheel;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        // A null list becomes an empty array, so the later steps need no null checks.
        this.items = items == null ? new String[0] : items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    public void setShadowColor(int color, int alpha) {
        this.shadowColor = color;
        this.shadowAlpha = alpha;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values are clamped by WheelView.setItems, e.g. 5 with three items selects
        // the last one.
        this.selectedIndex = index;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void show() {
        showDialog();
    }

    @Override
    protected void makeWheels() {
        wheel = addWheel();
        wheel.setTextSize(textSize);
        // The flag is inverted: cycleDisable true means the wheel stops at both ends.
        wheel.setCycle(!cycleDisable);
        wheel.setDividerRatio(dividerRatio);
        wheel.setShadowColor(shadowColor, shadowAlpha);
        wheel.setItems(Arrays.asList(items), selectedIndex);
    }

    @Override
    protected void onSubmit() {
        // With no items there is nothing to report, so the listener is not called.
        if (items.length == 0 || onOptionPickListener == null) {
            return;
        }
        // Read from the wheel at confirm time; the wheel keeps it within the items.
        int index = wheel.getSelectedIndex();
        onOptionPickListener.onOptionPicked(index, items[index]);
    }
}
