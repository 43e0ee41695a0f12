package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the TwinklingRefreshLayout library (not served here): Android's
 * SwipeRefreshLayout around one child; a pull calls the listener's onRefresh. It has no
 * load-more, which its one caller turns off.
 */
public class TwinklingRefreshLayout extends SwipeRefreshLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    /**
     * The argument is ignored in this stub; the library's version turns pulling up to load more on
     * or off.
     */
    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(final RefreshListenerAdapter listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }
}
