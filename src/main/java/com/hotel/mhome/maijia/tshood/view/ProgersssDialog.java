/*
 * A loading dialog that shows itself in its constructor, so the caller only dismisses it. An
 * outside touch does not close it.
 */
package com.hotel.mhome.maijia.tshood.view;

import android.app.Dialog;
import android.content.Context;

import com.hotel.mhome.maijia.tshood.R;

/** 加载中对话框, 创建即显示 */
public class ProgersssDialog extends Dialog {
    public ProgersssDialog(Context context) {
        super(context, R.style.ProgersssDialog);
        setContentView(R.layout.progersss_dialog);
        setCanceledOnTouchOutside(false);
        show();
    }
}
