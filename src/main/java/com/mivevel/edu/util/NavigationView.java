/*
 * Title bar built from the view_navigation layout: a back button, a centered title and a
 * right-hand image. Clicks on the back button and the right image are forwarded to the single
 * ClickCallback set by the hosting screen, and the title and right image are changed through the
 * setters.
 */
package com.mivevel.edu.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;

/**
 * 标题栏：左边返回，中间标题，右边按钮（默认隐藏，setRightViewVisible() 后显示）
 */
public class NavigationView extends RelativeLayout {
    private TextView tvTitle;
    private ImageView ivRight;
    /**
     * Null until setClickCallback is called; clicks before that do nothing.
     */
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onBackClick();

        void onRightClick();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this view, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tvTitle = findViewById(R.id.nav_title);
        ivRight = findViewById(R.id.nav_right);
        findViewById(R.id.nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onBackClick();
                }
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onRightClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only shows the image; getRightView gives callers the view itself to set its picture or hide
     * it again.
     */
    public void setRightViewVisible() {
        ivRight.setVisibility(VISIBLE);
    }

    public ImageView getRightView() {
        return ivRight;
    }
}
