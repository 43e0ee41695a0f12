package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;

import com.hotel.mhome.maijia.tshood.activity.CommodityBean;

/**
 * 赔偿: the compensation items, shown and counted as CommodityAdapter does.
 */
public class CompensateAdapter extends CommodityAdapter<CommodityBean.DataBean.FurnListBean> {

    public CompensateAdapter(Context context) {
        super(context);
    }

    /**
     * Fixes the type to FurnListBean, so callers can name a listener without writing generics.
     */
    public interface OnItemClickLitener extends CommodityAdapter.OnItemClickLitener<CommodityBean.DataBean.FurnListBean> {
    }
}
