/*
 * A Dialog subclass that inflates dialog_loading in its constructor and sets the picture and the
 * first text there. setCancelable(false) stops back presses and outside touches from closing it,
 * so it has to be dismissed from code.
 */
package com.mivevel.edu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevel.edu.R;

/**
 * A dialog with a picture and a line of text that can change while it shows.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvText;

    public LoadingDialog(Context context, String text, int imageRes) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((ImageView) view.findViewById(R.id.iv_loading)).setImageResource(imageRes);
        tvText = view.findViewById(R.id.tv_loading);
        tvText.setText(text);
        setContentView(view);
        setCancelable(false);
    }

    /**
     * Only the label changes, so this can be called while the dialog is already showing.
     */
    public void setNewText(String text) {
        tvText.setText(text);
    }
}
