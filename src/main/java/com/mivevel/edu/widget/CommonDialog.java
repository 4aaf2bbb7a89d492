/*
 * Wraps an Android Dialog built from the dialog_common layout and filled through chained setters
 * that each return this. builder() inflates the layout, keeps its title, message and two button
 * views, and creates the Dialog. It therefore has to run before any setter or show(), because
 * until then those fields are null. Each button handler dismisses the dialog first and only then
 * calls the listener it was given.
 */
package com.mivevel.edu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivevel.edu.R;

/**
 * A dialog with a title, a message and one or two buttons; a button closes it.
 */
public class CommonDialog {

    private final Context context;
    /**
     * Null until builder() runs; the click handlers and show() all go through it.
     */
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btPositive;
    private Button btNegative;

    public interface OnPositiveListener {
        void onPositive(View view);
    }

    public interface OnNegativeListener {
        void onNegative(View view);
    }

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        btPositive = view.findViewById(R.id.bt_pos);
        btNegative = view.findViewById(R.id.bt_neg);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setContentMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    /**
     * Replaces any earlier click handler on the button. The listener is not checked here, so a
     * null listener fails only on the click, after the dismiss.
     */
    public CommonDialog setPositiveBtn(String text, final OnPositiveListener listener) {
        btPositive.setText(text);
        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener already sees this dialog
                // closing, even if it opens another dialog or screen.
                dialog.dismiss();
                listener.onPositive(v);
            }
        });
        return this;
    }

    public CommonDialog setNegativeBtn(String text, final OnNegativeListener listener) {
        btNegative.setText(text);
        // Only this call makes the second button visible; setPositiveBtn leaves visibility as the
        // layout set it.
        btNegative.setVisibility(View.VISIBLE);
        btNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNegative(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
