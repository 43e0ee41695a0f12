/*
 * Shows a store's monthly revenue details as a web page served by the backend. initWidget takes
 * the store id from the intent extra, falling back to the logged-in person's store code, and reads
 * the date. It then configures the WebView and loads the page for that date and store. A loading
 * indicator is shown when a page starts and hidden when it finishes.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Date;

//月收益详情
public class MonthRevenueActivity extends BaseActivity {

    private WebView wv_month_revenue;
    private Person person;
    private Dao dao;

    private ProgersssDialog progressDialog;
    private String storeId;
    private String date;
    private AVLoadingIndicatorView avi;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_month_revenue);

        storeId = getIntent().getStringExtra("storeId");
        try {
            dao = new Dao();
            person = dao.getPerson();

            if (TextUtils.isEmpty(storeId)) {
                storeId = person.getStoreCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The date goes from the caller into the page query unchanged.
        date = getIntent().getStringExtra("date");

        try {

            wv_month_revenue = (WebView) findViewById(R.id.wv_month_revenue);
            avi = (AVLoadingIndicatorView) findViewById(R.id.aiv);
            WebSettings settings = wv_month_revenue.getSettings();
            // 启用支持javascript
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true); // 设置允许访问文件数据
            settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
            settings.setUseWideViewPort(true);// 支持viewport
            settings.setSavePassword(true);// 设置允许保存密码
            settings.setSaveFormData(true);// 设置保存表单数据
            settings.setDomStorageEnabled(true);// 设置启用DOM存储
            settings.setSupportMultipleWindows(true);// 支持多窗口
            wv_month_revenue.setWebChromeClient(new WebChromeClient());
            wv_month_revenue.setWebViewClient(new WebViewClient());
            // The sunfei query value is the current time in milliseconds, so each load uses a
            // different URL; the same string is logged and then loaded.
            Log.e("aaa", "http://api.hotel.example:8080/hotelApp//hotelPMS/monthDataPage?date="+date+"&storeId="+storeId+"&sunfei="+
                    new Date().getTime());
            wv_month_revenue.loadUrl("http://api.hotel.example:8080/hotelApp//hotelPMS/monthDataPage?date="+date+"&storeId="+storeId+"&sunfei="+
                    new Date().getTime());
            // A WebView keeps a single client, so this replaces the plain client set above; the
            // page events from the load just requested arrive later and reach this one.
            wv_month_revenue.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    avi.hide();
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    avi.show();
                    super.onPageStarted(view, url, favicon);
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the view is only printed, and the screen stays open.
            e.printStackTrace();
        }

    }

    public void Rback(View v) {
        finish();
    }

}
