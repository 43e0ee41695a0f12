/*
 * Base for the screens: onCreate calls the superclass first and then initWidget, where each
 * subclass sets its layout and views.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    /** 加载布局、初始化控件 */
    public abstract void initWidget();
}
