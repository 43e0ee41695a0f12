package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;

/** OTA 检测项 (CheckBodyBean.Data2Bean), shown like the room items. */
public class CheckoBodyAdapter extends CheckBodyAdapter {

    /**
     * Adds nothing of its own; binding and layout all come from CheckBodyAdapter.
     */
    public CheckoBodyAdapter(Context context) {
        super(context);
    }
}
