/*
 * Shows a short toast whose own view is a white-text label on a solid colour chosen by type.
 */
package com.hotel.mhome.maijia.tshood.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/** 带颜色的提示: type 1 成功(绿), 2 警告(橙), 3 错误(红) */
public class ToastView {
    public static void showToast(Context context, String msg, int type) {
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(40, 24, 40, 24);
        // Any type other than 1 or 2, including 0, falls to red. The padding is in raw pixels, so
        // it looks smaller on denser screens.
        text.setBackgroundColor(type == 1 ? 0xFF2E7D32 : type == 2 ? 0xFFEF6C00 : 0xFFC62828);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
