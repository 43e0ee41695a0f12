/*
 * A splash screen that reads the installed app's version name, posts it to an update-check
 * endpoint, and acts on the reply. A 200 status opens a forced or optional update dialog. A 400
 * status moves on to login after a delay. A network error opens a retry dialog that runs the check
 * again. All moves to the login screen go through the one handler message, and onDestroy clears it
 * so a pending delayed move cannot fire after the screen is gone.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.bean.VersionBean;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StartActivity extends BaseActivity {
    /**
     * Message code that the handler treats as "open login and close this screen". Messages with
     * any other code are ignored.
     */
    private static final int INCOMEING_MAIN = 3999;
    private String versionName;//版本名称

    private PackageManager packageManager;
    private PackageInfo packageInfo;

    /**
     * <p>通过handler在进入下一个页面</p>
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INCOMEING_MAIN) {
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                finish();
            }
        }

        ;
    };

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_welcome);
        try {
            packageManager = getPackageManager();
            // Flags of 0 ask for no extra package details; only versionName is read from the
            // result.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkUp();
    }

    //检查更新
    private void checkUp() {
        RequestParams params = new RequestParams("http://app.hotel.example:8080/hotelApp/checkUp");
        params.addBodyParameter("version", versionName);
        // The key is spelled andriodOrIos and is sent exactly as written, so it must match the
        // server's field name.
        params.addBodyParameter("andriodOrIos", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                // Statuses other than 200 and 400 do nothing, and the splash stays on screen.
                if ("200".equals(status)) {
                    VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                    //有新的版本
                    if ("1".equals(versionBean.getMust())) {//强制更新
                        AlertMust(versionBean);
                    } else {//提示更新
                        AlertNoMust(versionBean);
                    }
                } else if ("400".equals(status)) {
                    // When no update is offered, the splash holds for 3000 ms before moving on to
                    // login.
                    mHandler.sendEmptyMessageDelayed(INCOMEING_MAIN, 3000);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure of the request opens the retry dialog, so the user can only proceed
                // once a check succeeds.
                showDialogForNet();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //强制更新
    private void AlertMust(final VersionBean versionBean) {
        // This dialog cannot be dismissed by back or outside taps, and both buttons finish the
        // activity. The cancel label sits in the positive slot and the confirm label in the
        // negative slot, which decides where each button appears.
        new AlertDialog.Builder(this).setTitle("提示")
                .setCancelable(false)
                .setMessage("您需要更新到最新版本才可使用，是否更新？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {//只有取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {//只有确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upDateForNet(versionBean.getUrl());
                        finish();
                    }
                })
                .create().show();
    }

    //提示更新
    private void AlertNoMust(final VersionBean versionBean) {
        // Choosing later continues to login after 1000 ms. Choosing update opens the download URL
        // and closes the app screen without ever reaching login.
        new AlertDialog.Builder(this).setTitle("提示")
                .setCancelable(false)
                .setMessage("酒店掌控有新版啦,马上更新尝鲜吧！")
                .setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {//只有取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.sendEmptyMessageDelayed(INCOMEING_MAIN, 1000);
                    }
                })
                .setNegativeButton("立即更新", new DialogInterface.OnClickListener() {//只有确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upDateForNet(versionBean.getUrl());
                        finish();
                    }
                })
                .create().show();
    }

    //更新
    private void upDateForNet(String downUrl) {
        //跳转到网络更新方式
        Intent intent = new Intent();
        // A VIEW action on the download URL lets the system choose an app that can open it, such
        // as a browser.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    //没有网络
    private void showDialogForNet() {
        // No setCancelable(false) is called here, so back dismisses this dialog without retrying
        // and leaves the splash in place.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("联网失败，请检查网络")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//重新检查
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkUp();
                    }
                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message stops a delayed INCOMEING_MAIN from starting login after
        // this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
