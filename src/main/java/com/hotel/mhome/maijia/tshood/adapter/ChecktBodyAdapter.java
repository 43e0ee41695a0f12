package com.hotel.mhome.maijia.tshood.adapter;

import android.content.Context;

/** 财务检测项 (CheckBodyBean.Data3Bean), shown like the room items. */
public class ChecktBodyAdapter extends CheckBodyAdapter {

    /**
     * Adds nothing of its own; binding and layout all come from CheckBodyAdapter.
     */
    public ChecktBodyAdapter(Context context) {
        super(context);
    }
}
