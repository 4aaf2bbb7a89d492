/*
 * A single static call configures an XRecyclerView: pull-to-refresh is forced on, load-more
 * follows loadingMoreEnabled, and the two strings become the footer texts.
 */
package com.mivevel.edu.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView 列表的统一设置：竖直列表，可下拉刷新，是否可上拉加载更多，加载中与加载完毕的提示文字
 */
public class XRecyclerViewTool {

    public static void initLoadAndMore(Context context, XRecyclerView xry, String loadingText, String noMoreText,
                                       boolean loadingMoreEnabled) {
        // Each call installs a new vertical layout manager, replacing any the list had.
        xry.setLayoutManager(new LinearLayoutManager(context));
        xry.setPullRefreshEnabled(true);
        xry.setLoadingMoreEnabled(loadingMoreEnabled);
        xry.setFootViewText(loadingText, noMoreText);
    }
}
