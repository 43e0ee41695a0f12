/*
 * Shows one camera channel live. The device serial, channel number and channel name come from the
 * launching intent, and a player from Myapplication.getOpenSDK() draws onto the layout's surface.
 * onDestroy stops and releases the player, and onResume and onPause report the page to
 * MobclickAgent.
 */
package com.hotel.mhome.maijia.tshood.realplay;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ezopen.sdk.EZOpenSDK;
import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.activity.BaseActivity;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.umeng.analytics.MobclickAgent;

/**
 * 监控实时画面
 */
public class EZRealPlayActivity extends BaseActivity {
    private EZOpenSDK.Player player;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_ez_realplay);
        String deviceSerial = getIntent().getStringExtra("deviceSerial");
        // A missing channel extra falls back to channel 1.
        int channelNo = getIntent().getIntExtra("channelNo", 1);
        ((TextView) findViewById(R.id.tv_channel_name)).setText(getIntent().getStringExtra("channelName"));
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.realplay_sv);
        player = Myapplication.getOpenSDK().createPlayer(deviceSerial, channelNo);
        player.setSurfaceHolder(surfaceView.getHolder());
        // A false return only shows a toast; the screen stays open.
        if (!player.startRealPlay()) {
            MyTools.showToast(this, "播放失败");
        }
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("查看监控画面");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("查看监控画面");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before it is released, and both calls assume initWidget already
        // created it.
        player.stopRealPlay();
        player.release();
        super.onDestroy();
    }

    public void Rback(View view) {
        finish();
    }
}
