/*
 * Builds a one-button dialog from the dialog_privacy layout with chained setters that return this.
 * builder() must run first, because it inflates the layout, keeps the views and creates the
 * Dialog; before that, every setter and show() would hit null fields. The button's handler closes
 * the dialog and then calls the listener.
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
 * The agreement dialog: the privacy notice unless another title and text are set, and one button
 * that closes it.
 */
public class PrivacyDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btMiddle;

    public interface OnMiddleListener {
        void onMiddle(View v);
    }

    public PrivacyDialog(Context context) {
        this.context = context;
    }

    public PrivacyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        // The button's text is left as the layout gives it; setMiddleBtn only attaches the
        // handler.
        btMiddle = view.findViewById(R.id.bt_middle);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public PrivacyDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PrivacyDialog setContentMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    /**
     * If the listener is null, nothing fails until the button is clicked, after the dialog has
     * already been dismissed.
     */
    public PrivacyDialog setMiddleBtn(final OnMiddleListener listener) {
        btMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onMiddle(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
