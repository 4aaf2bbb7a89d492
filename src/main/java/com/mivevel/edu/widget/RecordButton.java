/*
 * A Button subclass with only the constructor that layout inflation calls; it adds no behaviour.
 */
package com.mivevel.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 语音留言按钮（布局中的按住说话按钮）
 */
public class RecordButton extends Button {

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
