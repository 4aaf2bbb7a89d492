// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), a RecyclerView with pull-to-refresh and
// load-more, which no registry this build reaches serves (not on Maven Central). It keeps the members
// the app calls: a LoadingListener whose onRefresh runs on refresh() or on a pull down at the top, and
// whose onLoadMore runs when the list is scrolled to its end while loading more is enabled;
// refreshComplete() ends either. The loading and no-more texts are drawn over the list (no header or
// footer rows are added, so the app's adapters keep their own positions).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNoMore;
    private int countBeforeLoadMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";

    private float downY;
    private boolean pullFromTop;
    private final float pullDistance;
    private final float bandHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pullDistance = 60 * density;
        bandHeight = 36 * density;
        textPaint.setColor(Color.parseColor("#616161"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        bandPaint.setColor(Color.parseColor("#E6F5F5F5"));
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingMore = false;
        }
        invalidate();
    }

    /** Texts shown while loading, and once a load-more brought nothing new. */
    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        invalidate();
    }

    /** Starts a refresh: runs the listener's onRefresh. */
    public void refresh() {
        if (mLoadingListener == null) {
            return;
        }
        isRefreshing = true;
        isLoadingMore = false;
        isNoMore = false;
        invalidate();
        mLoadingListener.onRefresh();
    }

    /** Ends the running refresh or load-more; a load-more that added no item means there is no more. */
    public void refreshComplete() {
        if (isLoadingMore && getItemCount() <= countBeforeLoadMore) {
            isNoMore = true;
        }
        isLoadingMore = false;
        isRefreshing = false;
        invalidate();
    }

    private int getItemCount() {
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int childCount = getChildCount();
        if (childCount == 0) {
            return NO_POSITION;
        }
        View last = getChildAt(childCount - 1);
        return getChildAdapterPosition(last);
    }

    private void loadMoreIfAtEnd() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingMore || isRefreshing || isNoMore) {
            return;
        }
        int count = getItemCount();
        if (count == 0 || lastVisiblePosition() < count - 1) {
            return;
        }
        countBeforeLoadMore = count;
        isLoadingMore = true;
        invalidate();
        mLoadingListener.onLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullFromTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                if (pullRefreshEnabled && pullFromTop && !isRefreshing
                        && ev.getY() - downY > pullDistance && !canScrollVertically(-1)) {
                    refresh();
                }
                pullFromTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullFromTop = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isRefreshing) {
            drawBand(canvas, 0, loadingText);
        } else if (isLoadingMore) {
            drawBand(canvas, getHeight() - bandHeight, loadingText);
        } else if (isNoMore && loadingMoreEnabled && !canScrollVertically(1)) {
            drawBand(canvas, getHeight() - bandHeight, noMoreText);
        }
    }

    private void drawBand(Canvas canvas, float top, String text) {
        if (text == null) {
            return;
        }
        canvas.drawRect(0, top, getWidth(), top + bandHeight, bandPaint);
        float baseline = top + bandHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
