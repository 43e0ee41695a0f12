/*
 * Displays the title and content intent extras as text; either may be absent, and then it shows as
 * empty.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.view.View;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

/**
 * 服务协议 / 隐私政策
 */
public class MessageActivity extends BaseActivity {

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }

    /**
     * Back button handler; it only finishes the screen.
     */
    public void Rback(View view) {
        finish();
    }
}
