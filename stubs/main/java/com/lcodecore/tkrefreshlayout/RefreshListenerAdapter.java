package com.lcodecore.tkrefreshlayout;

/** Stand-in for TwinklingRefreshLayout's listener (library not served here): override what you need. */
public class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
