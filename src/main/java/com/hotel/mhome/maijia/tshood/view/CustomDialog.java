/*
 * Builds a dialog in two steps. The Builder gathers context, theme, pixel sizes, content view and
 * click handlers. The dialog keeps that Builder and applies its values only in onCreate, which
 * runs when the dialog is first shown.
 */
package com.hotel.mhome.maijia.tshood.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/** 以给定 View 为内容、给定宽高(dimen)居中显示的对话框 */
public class CustomDialog extends Dialog {
    /**
     * Read in onCreate rather than copied at build time, so builder changes made before the first
     * show still take effect.
     */
    private final Builder builder;

    private CustomDialog(Builder builder) {
        super(builder.context, builder.style);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both sizes come from the dimen setters; a size never set stays 0.
        lp.width = builder.width;
        lp.height = builder.height;
        getWindow().setAttributes(lp);
    }

    public static final class Builder {
        private final Context context;
        private int style;
        private int width;
        private int height;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            style = resStyle;
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates the dimen to whole pixels, so 100.7 px becomes
            // 100.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder view(View v) {
            view = v;
            return this;
        }

        /**
         * view must be set first; otherwise view is null and this throws. The id is looked up only
         * inside that view.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
