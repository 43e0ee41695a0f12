/*
 * Shows a report page in a WebView for the logged-in person's store and the date passed in the
 * "checkTime" extra. initWidget loads the person through Dao; if none is found, it logs out and
 * returns before any view setup. It then configures the WebView settings, builds the request URL
 * from date and storeId, and loads it. A WebViewClient toggles the loading indicator around each
 * page load.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Date;

/**
 * OTA LV 报表页面
 */
public class OTANewActivity extends BaseActivity {

    private WebView wv_month_revenue;
    private AVLoadingIndicatorView avi;
    private String storeId;
    private Person person;
    private Dao dao;
    private String date;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_ota_new);
        try {
            dao = new Dao();
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // person is null here either when getPerson returned null or when it threw, since the
        // catch above only prints.
        if (person == null) {
            MyTools.exitLogin(this);
            return;
        }
        date = getIntent().getStringExtra("checkTime");
        // Any exception during view setup or loading is only printed.
        try {
            wv_month_revenue = (WebView) findViewById(R.id.wv_month_revenue);
            avi = (AVLoadingIndicatorView) findViewById(R.id.aiv);
            WebSettings settings = wv_month_revenue.getSettings();
            settings.setJavaScriptEnabled(true);// 是否支持js，默认为false
            settings.setAllowFileAccess(true);// 设置在WebView内部是否允许访问文件
            settings.setBuiltInZoomControls(true);// 设置是否支持缩放
            settings.setUseWideViewPort(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
            settings.setSupportMultipleWindows(true);
            wv_month_revenue.setWebChromeClient(new WebChromeClient());// 设置在运行时执行的脚本是否允许对话框在被调用
            wv_month_revenue.setWebViewClient(new WebViewClient());
            Log.e("aaaaota", "http://app.hotel.example:8080/hotelApp/hotelPMS/reportOTALVPage?date=" + date + "&storeId=" + storeId);
            // The current time in milliseconds is appended as a third parameter, so every load's
            // URL is distinct.
            wv_month_revenue.loadUrl("http://app.hotel.example:8080/hotelApp/hotelPMS/reportOTALVPage?date=" + date +
                    "&storeId=" + storeId + "&sunfei=" + new Date().getTime());
            // This client replaces the plain one set above; it shows avi when a page starts and
            // hides it when the page finishes.
            wv_month_revenue.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    avi.hide();
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    avi.show();
                    super.onPageStarted(view, url, favicon);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void Rback(View view) {
        finish();
    }
}
