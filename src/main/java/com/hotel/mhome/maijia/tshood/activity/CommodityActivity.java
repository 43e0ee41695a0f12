/*
 * Room charge screen that switches between two fragments, CommodityFragment and
 * CompensateFragment, held in one container, and posts their combined goods to the server as a
 * room charge. initWidget loads the login record, reads roomNo and msgId from the intent, and
 * shows fragment 0. Tab clicks call changeFragment and then record currentPosition, so each switch
 * slides in a direction based on the previous tab. The ruzhang button opens a confirm dialog; its
 * confirm button joins both fragments' goods strings and sends them with roomAccountAdd. A cancel
 * click, or a successful charge, posts the "QUXIAO" event on EventBus.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.fragment.CommodityFragment;
import com.hotel.mhome.maijia.tshood.fragment.CompensateFragment;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*商品*/
public class CommodityActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout fl_container;
    private Fragment commodityFragment, compensateFragment;
    private FragmentManager fm;
    /**
     * Index of the tab now shown, 0 or 1; onClick updates it only after changeFragment has used
     * the old value.
     */
    private int currentPosition = 0;
    private TextView tv_quxiao, tv_ruzhang, tv_xiaoshangpin, tv_peichang;
    /**
     * Set by Ruzhang; the dialog cases in onClick dismiss this instance.
     */
    private CustomDialog dialog;
    private Person person;
    private LinearLayout ll_menu_top;
    private String roomNo;
    private String msgId;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_commodity);
        Dao dao = new Dao();
        try {
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        roomNo = getIntent().getStringExtra("roomNo");
        msgId = getIntent().getStringExtra("msgId");

        fm = getSupportFragmentManager();
        initView();
        setListener();
        // The first call has currentPosition equal to position, so the else branch picks the
        // right-in animation.
        changeFragment(currentPosition);
    }

    private void initView() {
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_ruzhang = (TextView) findViewById(R.id.tv_ruzhang);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        tv_xiaoshangpin = (TextView) findViewById(R.id.tv_xiaoshangpin);
        tv_peichang = (TextView) findViewById(R.id.tv_peichang);
        ll_menu_top = (LinearLayout) findViewById(R.id.ll_menu_top);

    }

    private void setListener() {
        tv_ruzhang.setOnClickListener(this);
        tv_xiaoshangpin.setOnClickListener(this);
        tv_peichang.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
    }

    /**
     * Uses fragment tags rather than the fields so that a fragment already held by the
     * FragmentManager is shown again instead of being added a second time. Both fragments are
     * hidden first, then only the requested one is added or shown.
     */
    private void changeFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Direction comes from the old and new index: going from tab 1 to tab 0 gives 1 > 0, so
        // the new fragment slides in from the left; going from 0 to 1 slides in from the right.
        if (currentPosition > position) {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        }
        commodityFragment = fm.findFragmentByTag("commodity");
        compensateFragment = fm.findFragmentByTag("compensate");

        if (commodityFragment != null) {
            transaction.hide(commodityFragment);
        }
        if (compensateFragment != null) {
            transaction.hide(compensateFragment);
        }
        switch (position) {
            case 0:

                if (commodityFragment == null) {
                    commodityFragment = new CommodityFragment();
                    // Each fragment is created once, and it receives roomNo in its arguments
                    // bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("roomNo", roomNo);
                    commodityFragment.setArguments(bundle);

                    transaction.add(R.id.fl_container, commodityFragment, "commodity");
                } else {
                    transaction.show(commodityFragment);
                }
                break;
            case 1:
                if (compensateFragment == null) {
                    compensateFragment = new CompensateFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("roomNo", roomNo);
                    compensateFragment.setArguments(bundle);
                    transaction.add(R.id.fl_container, compensateFragment, "compensate");
                } else {
                    transaction.show(compensateFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                EventBus.getDefault().post("QUXIAO");
                break;
            case R.id.tv_ruzhang:
                Ruzhang();
                break;
            case R.id.tv_xiaoshangpin:
                ll_menu_top.setBackgroundResource(R.mipmap.xiaoshangpinselect);
                changeFragment(0);
                currentPosition = 0;
                break;
            case R.id.tv_peichang:
                ll_menu_top.setBackgroundResource(R.mipmap.peichangselect);
                changeFragment(1);
                currentPosition = 1;
                break;
            case R.id.tv_ruzhang_dialog:
                // The two static getGoodsInfo strings are joined, commodity first, with no
                // separator added here, before the dialog closes.
                roomAccountAdd(CommodityFragment.getGoodsInfo() + CompensateFragment.getGoodsInfo());
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new confirm dialog on each click and keeps it in the dialog field for onClick to
     * dismiss.
     */
    private void Ruzhang() {
        View view = LayoutInflater.from(CommodityActivity.this).inflate(R.layout.dialog_ruzhang, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(CommodityActivity.this);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_ruzhang = (TextView) view.findViewById(R.id.tv_ruzhang_dialog);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_ruzhang.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        dialog = builder
                .style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_identitychange_height)
                .widthDimenRes(R.dimen.dialog_identitychange_width)
                .cancelTouchout(false)
                .view(view)
                .build();
        dialog.show();
    }

    /**
     * Sends storeId, roomNo, msgId, token and the goods string; unlike the report screens, no
     * progress dialog is shown here.
     */
    private void roomAccountAdd(final String goodsInfo) {
        RequestParams params = new RequestParams("http://hotel-api.example:8080/hotelApp/hotelOperate/roomAccountAdd");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("msgId", msgId);
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("goodsInfo", goodsInfo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status) || "200" == status) {
                    MyTools.showToast(CommodityActivity.this, "入账成功");
                    // After a successful charge, the same "QUXIAO" event as the cancel button is
                    // posted.
                    EventBus.getDefault().post("QUXIAO");

                } else if ("400".equals(status) || "400" == status) {
                    MyTools.showToast(CommodityActivity.this, "入账失败,请稍后再试");
                } else if ("100".equals(status)) {
                    // Status "100" logs out through MyTools.exitLogin; other statuses besides 200
                    // and 400 give no feedback.
                    MyTools.exitLogin(CommodityActivity.this);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(CommodityActivity.this, "连接失败，请检查网络设置。");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void Rback(View view) {
        finish();
    }
}
