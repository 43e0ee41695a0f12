/*
 * Shows a list of room-price change notices for the logged-in user's store. initWidget loads the
 * stored Person, attaches HousingChangeAdapter to a vertical RecyclerView and registers an item
 * click that opens a centered dialog with the item's text. It then calls findMessage, which sends
 * the person's token and store code with an xUtils GET. A "200" reply fills the adapter and also
 * keeps the response data in Myapplication.changes, and "100" logs the user out. onResume and
 * onPause mark the page start and end for MobclickAgent.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.HousingChangeAdapter;
import com.hotel.mhome.maijia.tshood.bean.HousingBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HousingChangeActivity extends BaseActivity {
    private RecyclerView rv_housingChange;
    private HousingChangeAdapter mAdapter;
    /**
     * Logged-in user read from the local Dao; findMessage reads its token and store code, so
     * initWidget must load it before the request starts.
     */
    private Person person;
    @Override
    public void initWidget() {
        setContentView(R.layout.activity_housingchange);
        Dao dao = new Dao();
        try {
            // A failure here is printed and swallowed, so the rest of the layout is still built.
            person = dao.getPerson();
        }catch (Exception e){
            e.printStackTrace();
        }
        rv_housingChange = (RecyclerView) findViewById(R.id.rv_housingChange);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_housingChange.setLayoutManager(manager);
        mAdapter = new HousingChangeAdapter(this);
        rv_housingChange.setAdapter(mAdapter);
        // Each click builds a fresh dialog from dialog_room_message, puts the clicked item's text
        // into tv_dialog, and the dialog is closed from the iv_ok image.
        mAdapter.setOnItemClickLitener(new HousingChangeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                View dialog = LayoutInflater.from(HousingChangeActivity.this).inflate(R.layout.dialog_room_message, null);
                TextView tv = (TextView) dialog.findViewById(R.id.tv_dialog);
                ImageView ivOk = (ImageView) dialog.findViewById(R.id.iv_ok);
                tv.setText(data);
                final AlertDialog messageDialog = new AlertDialog.Builder(HousingChangeActivity.this).setView(dialog).create();
                // The Window is taken after create() so its gravity and dialog_anim animation are
                // set before show().
                Window alertWindow = messageDialog.getWindow();
                alertWindow.setGravity(Gravity.CENTER);
                alertWindow.setWindowAnimations(R.style.dialog_anim);
                ivOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                });
                messageDialog.show();
            }
        });
        // Loading starts only after the adapter and click listener are in place, so the response
        // always has an adapter to fill.
        findMessage();

    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void Rback(View v) {
        finish();
    }

    private void findMessage() {
        RequestParams params = new RequestParams("http://pms.hotel.example:8080/hotelApp/hotelPMS/getPriceChange");
        params.addBodyParameter("token",person.getToken());
        params.addBodyParameter("storeId",person.getStoreCode());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa","房价更改通知="+result);
                // The status is read through JsonUtils before full parsing: only "200" is parsed
                // into HousingBean, "100" logs out through MyTools.exitLogin, and any other status
                // leaves the list unchanged.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    HousingBean bean = new Gson().fromJson(result, HousingBean.class);
                    mAdapter.setList(bean.getData());
                    // Also stores the data part of the response, as JsonUtils.getData returns it,
                    // in the static Myapplication.changes field shared across the app.
                    Myapplication.changes = JsonUtils.getData(result);
                }else if ("100".equals(status)){
                    MyTools.exitLogin(HousingChangeActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast; the list keeps whatever it already held.
                MyTools.showToast(HousingChangeActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        // The page start is recorded before super.onResume, and onPause ends a page with the same
        // name, so the two strings must stay identical for the start and end to match.
        MobclickAgent.onPageStart(".查看房价更改通知列表"); //统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(".查看房价更改通知列表");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
