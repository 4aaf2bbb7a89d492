/*
 * Draws a vertical list of strings with the selected one on the centre row, and handles touch
 * itself. items and selectedIndex hold the state, and offsetY holds the part of a drag not yet
 * turned into a whole step; every row is drawn shifted by it. A drag moves the selection one item
 * per row height and a tap selects the tapped row. Both go through setSelectedIndex, which calls
 * the listener, while setItems sets the index without calling it.
 */
package com.mivevel.edu.func.mychild.askLeave.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：上下拖动或点击上下的项来选择，中间一行为选中项，上下各有一条分割线
 */
public class WheelView extends View {
    /**
     * The number of rows the view asks room for in onMeasure.
     */
    private static final int VISIBLE_COUNT = 5;

    interface OnSelectListener {
        void onSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycle = true;
    private float dividerRatio;
    private OnSelectListener onSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#0288CE");
    private static final int TEXT_COLOR = Color.parseColor("#BBBBBB");
    private float itemHeight;
    /**
     * Pixel shift left over from an unfinished drag, kept near or below half a row by the move
     * handler.
     */
    private float offsetY;
    private float lastY;
    private float downY;
    /**
     * Movement below this between down and up counts as a tap, not a drag.
     */
    private final int touchSlop;

    public WheelView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#83CDE6"));
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        shadowPaint.setColor(Color.TRANSPARENT);
        // Sets the initial row height, which onMeasure needs.
        setTextSize(16);
    }

    void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        // Clamps the index, so -1 from a failed indexOf selects the first item; any partial drag
        // offset is dropped.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        offsetY = 0;
        invalidate();
    }

    void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        // The row height follows the text size, so a change remeasures as well as redraws; e.g.
        // 32px text gives 76.8px rows.
        itemHeight = textPaint.getTextSize() * 2.4f;
        requestLayout();
        invalidate();
    }

    void setCycle(boolean cycle) {
        this.cycle = cycle;
        invalidate();
    }

    void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** 0: the dividers span the whole width; r (0..1): they leave r of the width free, half each side. */
    void setDividerRatio(float ratio) {
        dividerRatio = Math.max(0f, Math.min(ratio, 1f));
        invalidate();
    }

    void setShadowColor(int color, int alpha) {
        shadowPaint.setColor(color);
        shadowPaint.setAlpha(Math.max(0, Math.min(alpha, 255)));
        invalidate();
    }

    void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects an item (clamped, or wrapped round when the wheel cycles) as a drag or tap would. */
    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        int size = items.size();
        // With cycling, a non-negative modulo wraps the index: for 5 items, -1 becomes 4 and 6
        // becomes 1. Without it the index is clamped to the ends.
        int newIndex = cycle ? ((index % size) + size) % size : Math.max(0, Math.min(index, size - 1));
        offsetY = 0;
        invalidate();
        // The listener fires only on a real change, so tapping the selected row does not refill
        // dependent wheels.
        if (newIndex != selectedIndex) {
            selectedIndex = newIndex;
            if (onSelectListener != null) {
                onSelectListener.onSelected(selectedIndex);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is whatever the parent gives; the height asks for five rows unless the
        // parent's spec limits it.
        int height = resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float top = center - itemHeight / 2;
        float bottom = center + itemHeight / 2;
        // The shadow band sits behind the centre row and stays transparent until setShadowColor.
        canvas.drawRect(0, top, getWidth(), bottom, shadowPaint);
        // e.g. ratio 0.2 on a 300px wheel leaves 30px free at each end of both lines.
        float margin = getWidth() * dividerRatio / 2;
        canvas.drawLine(margin, top, getWidth() - margin, top, dividerPaint);
        canvas.drawLine(margin, bottom, getWidth() - margin, bottom, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        // Draws three rows on each side, one more than fits, so a row can slide in from the edge
        // during a drag.
        int half = VISIBLE_COUNT / 2 + 1;
        int size = items.size();
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (cycle) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // A short cycling list would repeat its items around the wheel, so rows further than
            // size/2 from the centre are skipped; e.g. 3 items draw only rows -1, 0 and 1.
            if (cycle && size < VISIBLE_COUNT && Math.abs(i) > size / 2) {
                continue;
            }
            float y = center + i * itemHeight + offsetY;
            textPaint.setColor(i == 0 ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            // Centres the glyphs on y: ascent is negative, so the baseline moves down by about
            // half the text height.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                // Each half-row of drag becomes one step, and the offset moves back by a row; e.g.
                // with 48px rows a 30px drag down leaves -18 and selects the previous item.
                while (offsetY > itemHeight / 2 && (cycle || selectedIndex > 0)) {
                    offsetY -= itemHeight;
                    step(-1);
                }
                while (offsetY < -itemHeight / 2 && (cycle || selectedIndex < items.size() - 1)) {
                    offsetY += itemHeight;
                    step(1);
                }
                // At the ends of a non-cycling list the offset is clamped so the list cannot be
                // pulled past its first or last item.
                if (!cycle) {
                    if (selectedIndex == 0) {
                        offsetY = Math.min(offsetY, 0);
                    }
                    if (selectedIndex == items.size() - 1) {
                        offsetY = Math.max(offsetY, 0);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap selects by distance from the centre in rows; with a 240px view and
                    // 48px rows, a tap at y 200 gives round(80/48) = 2, two items down.
                    int row = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    setSelectedIndex(selectedIndex + row);
                } else {
                    // After a drag the leftover offset is dropped, which snaps the wheel to the
                    // selected row.
                    offsetY = 0;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void step(int delta) {
        // setSelectedIndex zeroes offsetY, so the drag remainder is saved and restored around the
        // call.
        float keep = offsetY;
        setSelectedIndex(selectedIndex + delta);
        offsetY = keep;
    }
}
