/*
 * Holds the dialog shared by the pickers. The constructor inflates the layout and wires cancel and
 * confirm, and subclasses add wheels into wheelsLayout from makeWheels. showDialog rebuilds the
 * wheels on every call and then pins the window to the bottom at full width. Confirm dismisses the
 * dialog before calling onSubmit.
 */
package com.mivevel.edu.func.mychild.askLeave.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.mivevel.edu.R;

/**
 * 选择器弹窗的公共部分：底部弹出，顶部“取消”“确定”，下面放滚轮
 */
abstract class PickerDialog {
    protected final Activity activity;
    protected final Dialog dialog;
    protected final View topLine;
    /**
     * The row that subclasses fill with wheels and labels.
     */
    protected final LinearLayout wheelsLayout;

    PickerDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_picker, null);
        topLine = view.findViewById(R.id.picker_top_line);
        wheelsLayout = view.findViewById(R.id.picker_wheels);
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, so this order is needed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
    }

    /** Builds the wheels; called by show(). */
    protected abstract void makeWheels();

    /** Tells the listener what is chosen; called by “确定”. */
    protected abstract void onSubmit();

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(activity);
        // Width 0 with weight 1 shares the row equally among the wheels, while wrap-content labels
        // keep their natural width.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected void showDialog() {
        // Clearing first lets the same picker be shown again without stacking a second set of
        // wheels.
        wheelsLayout.removeAllViews();
        makeWheels();
        Window window = dialog.getWindow();
        // getWindow may return null, so the window is only adjusted when it exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
