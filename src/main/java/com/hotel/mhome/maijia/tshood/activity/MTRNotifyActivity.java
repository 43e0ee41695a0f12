/*
 * Shows the check-out notice for one room, named by the "roomNo" and "msgId" extras of the
 * launching intent, and lets staff switch between two fragments, confirm actions in pop-up dialogs
 * and send the results to the hotel server. changeFragment keeps one of the two tagged fragments
 * visible in fl_container, and currentPosition records which one it is. Each dialog routes its
 * buttons back to onClick, which dismisses the shared dialog field and may start a POST. Every
 * POST carries the store code and token of the stored Person plus roomNo and msgId. Replies are
 * handled by status code: 200 shows a success toast, 400 a failure toast, and 100 logs the user
 * out.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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

public class MTRNotifyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ruzang;
    private FragmentManager fm;
    private Fragment commodityFragment;
    private Fragment compensateFragment;
    private String roomNo;
    private String msgId;
    private TextView tv_xiaoshangpin;
    private TextView tv_peichang;
    private TextView tv_quxiao;
    private TextView tv_ruzhang;
    private FrameLayout fl_container;
    /**
     * Index of the visible fragment, 0 or 1; changeFragment compares the new index against it to
     * pick the slide direction.
     */
    private int currentPosition = 0;
    private LinearLayout ll_menu_top;
    /**
     * Loaded once in initWidget; every request reads its store code and token from here.
     */
    private Person person;
    /**
     * Holds whichever dialog was built last, so the dialog-button cases in onClick dismiss that
     * one.
     */
    private CustomDialog dialog;
    private LinearLayout ll_zhengzaichafang;
    private LinearLayout ll_meiyouwenti;
    private LinearLayout ll_ruzhang_circle;
    /**
     * Made visible, together with ruzang, when ll_ruzhang_circle is clicked.
     */
    private LinearLayout needgone;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_mtrnotify);
        Dao dao = new Dao();
        // A failure to load the person is only printed, so the screen still opens.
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
        // Shows the first fragment. Because currentPosition is still 0, old equals new and the
        // right-in animation is chosen.
        changeFragment(currentPosition);
    }

    private void setListener() {
        ll_meiyouwenti.setOnClickListener(this);
        ll_ruzhang_circle.setOnClickListener(this);
        ll_zhengzaichafang.setOnClickListener(this);
        tv_ruzhang.setOnClickListener(this);
        tv_xiaoshangpin.setOnClickListener(this);
        tv_peichang.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
    }

    /**
     * Builds one transaction that hides both fragments and then adds or shows the requested one,
     * so at most one is visible after commit.
     */
    private void changeFragment(int position) {

        FragmentTransaction ft = fm.beginTransaction();
        // A move to a lower index slides in from the left. For example, going from 1 to 0 gives
        // slide_left_in/slide_right_out, while going from 0 to 1, or from 0 to 0, gives
        // slide_right_in/slide_left_out.
        if (currentPosition > position) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        }
        // Fragments are looked up by tag rather than taken from the fields, so any instance the
        // manager already holds is reused instead of being added a second time.
        commodityFragment = fm.findFragmentByTag("commodity");
        compensateFragment = fm.findFragmentByTag("compensate");

        if (commodityFragment != null) {
            ft.hide(commodityFragment);
        }
        if (compensateFragment != null) {
            ft.hide(compensateFragment);
        }
        switch (position) {
            case 0:
                // On first use the fragment is created with roomNo and msgId as arguments and
                // added under its tag, so later calls find it and just show it.
                if (commodityFragment == null) {
                    commodityFragment = new CommodityFragment();
                    Bundle b = new Bundle();
                    b.putString("roomNo", roomNo);
                    b.putString("msgId", msgId);
                    commodityFragment.setArguments(b);
                    ft.add(R.id.fl_container, commodityFragment, "commodity");
                } else {
                    ft.show(commodityFragment);
                }
                break;
            case 1:
                if (compensateFragment == null) {
                    compensateFragment = new CompensateFragment();
                    Bundle b = new Bundle();
                    b.putString("roomNo", roomNo);
                    b.putString("msgId", msgId);
                    compensateFragment.setArguments(b);
                    ft.add(R.id.fl_container, compensateFragment, "compensate");
                } else {
                    ft.show(compensateFragment);
                }
                break;
        }
        ft.commit();
    }


    private void initView() {
        needgone = ((LinearLayout) findViewById(R.id.needgone));
        ruzang = ((LinearLayout) findViewById(R.id.ruzang));
        ll_zhengzaichafang = ((LinearLayout) findViewById(R.id.ll_zhengzaichafang));
        ll_meiyouwenti = ((LinearLayout) findViewById(R.id.ll_meiyouwenti));
        ll_ruzhang_circle = ((LinearLayout) findViewById(R.id.ll_ruzhang_circle));
        tv_quxiao = ((TextView) findViewById(R.id.tv_quxiao));
        tv_ruzhang = ((TextView) findViewById(R.id.tv_ruzhang));
        fl_container = ((FrameLayout) findViewById(R.id.fl_container));
        ll_menu_top = ((LinearLayout) findViewById(R.id.ll_menu_top));
        tv_xiaoshangpin = ((TextView) findViewById(R.id.tv_xiaoshangpin));
        tv_peichang = ((TextView) findViewById(R.id.tv_peichang));
        TextView tv_title = (TextView) findViewById(R.id.tv_title_main);
        // The title is the room number followed by a fixed suffix, so roomNo must already be set.
        tv_title.setText(roomNo + "查房通知");

    }

    @Override
    public void onClick(View v) {
        // One handler serves both the activity's own views and the views inside every dialog,
        // because each dialog registers this activity as its listener.
        switch (v.getId()) {
            case R.id.tv_xiaoshangpin:
                ll_menu_top.setBackgroundResource(R.mipmap.xiaoshangpinselect);
                changeFragment(0);
                // currentPosition is updated only after changeFragment, because that method needs
                // the old value to choose the animation.
                currentPosition = 0;
                break;
            case R.id.tv_peichang:
                ll_menu_top.setBackgroundResource(R.mipmap.peichangselect);
                changeFragment(1);
                currentPosition = 1;
                break;
            case R.id.tv_quxiao:
                // Posts the plain string event "QUXIAO" on the default EventBus. roomAccountAdd
                // posts the same event after a successful entry.
                EventBus.getDefault().post("QUXIAO");

                break;
            case R.id.tv_ruzhang:
                Ruzhang();

                break;
            case R.id.ll_zhengzaichafang:
                MTRDialog();

                break;
            case R.id.ll_meiyouwenti:
                NoPDialog();

                break;
            case R.id.ll_ruzhang_circle:

                needgone.setVisibility(View.VISIBLE);
                ruzang.setVisibility(View.VISIBLE);

                break;
            // tv_cancel exists in both the account dialog and the "checking" dialog. Either way it
            // dismisses whatever dialog is current.
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_mcancel:
                dialog.dismiss();
                break;
            // tv_commit comes from the MTRDialog view and leads to roomChecking. tv_mcommit comes
            // from the NoPDialog view and leads to roomChecked.
            case R.id.tv_commit:
                dialog.dismiss();
                roomChecking();
                break;
            case R.id.tv_mcommit:
                dialog.dismiss();
                roomChecked();
                break;
            case R.id.tv_ruzhang_dialog:
                // The goods info sent is the commodity string directly followed by the compensate
                // string, both read through static getters. The request is started before the
                // dialog is dismissed.
                roomAccountAdd(CommodityFragment.getGoodsInfo() + CompensateFragment.getGoodsInfo());
                dialog.dismiss();
                break;
            // iv_close is shared by the account and "checking" dialogs, while iv_mclose belongs to
            // the NoPDialog view.
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.iv_mclose:
                dialog.dismiss();
                break;
        }

    }

    /**
     * Builds the account confirmation dialog. Its confirm button uses the id tv_ruzhang_dialog,
     * which is distinct from the activity's tv_ruzhang, so onClick can tell the button that opens
     * the dialog from the one that confirms it.
     */
    private void Ruzhang() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ruzhang, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_ruzhang = (TextView) view.findViewById(R.id.tv_ruzhang_dialog);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_ruzhang.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // All three dialogs use the same style and size resources. Each build replaces the
        // previous reference in the dialog field.
        dialog = builder.style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_identitychange_height)
                .widthDimenRes(R.dimen.dialog_identitychange_width)
                .cancelTouchout(false)
                .view(view)
                .build();
        dialog.show();
    }

    /**
     * 房间查房完毕，没有问题
     */
    private void roomChecked() {
        // Sends the "checked, no problems" result as form body parameters through xUtils.
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelOperate/roomChecked");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("msgId", msgId);
        params.addBodyParameter("token", person.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply body is reduced to a status string by JsonUtils, and only that string
                // drives the outcome.
                String code = JsonUtils.getStatus(result);
                if ("200".equals(code) || "200" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "发送成功");
                } else if ("400".equals(code) || "400" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "发送失败,请稍后再试");
                } else if ("100".equals(code)) {
                    MyTools.exitLogin(MTRNotifyActivity.this);
                }
            }

            // Network errors, cancellation and completion produce no visible change on this
            // screen.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 房间正在查房
     */
    private void roomChecking() {
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelOperate/roomChecking");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("msgId", msgId);
        params.addBodyParameter("token", person.getToken());
        // Logs the request URI under the tag "aaa" before sending.
        Log.e("aaa", "" + params.getUri());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code = JsonUtils.getStatus(result);
                if ("200".equals(code) || "200" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "发送成功");
                } else if ("400".equals(code) || "400" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "发送失败,请稍后再试");
                } else if ("100".equals(code)) {
                    MyTools.exitLogin(MTRNotifyActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike roomChecked, this callback logs the failure under the same tag.
                Log.e("aaa", "" + ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void MTRDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mtr, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // The prompt is the room number followed by a quoted "checking" question.
        tv_title.setText(roomNo + "是否发送”正在查房“?");
        tv_commit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        dialog = builder.style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_identitychange_height)
                .widthDimenRes(R.dimen.dialog_identitychange_width)
                .cancelTouchout(false)
                .view(view)
                .build();
        dialog.show();
    }

    /**
     * This dialog uses m-prefixed view ids, so onClick sends its confirm button to roomChecked
     * rather than roomChecking.
     */
    private void NoPDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mwt, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        TextView tv_mcommit = (TextView) view.findViewById(R.id.tv_mcommit);
        TextView tv_mcancel = (TextView) view.findViewById(R.id.tv_mcancel);
        ImageView iv_mclose = (ImageView) view.findViewById(R.id.iv_mclose);

        tv_mcommit.setOnClickListener(this);
        tv_mcancel.setOnClickListener(this);
        iv_mclose.setOnClickListener(this);

        dialog = builder.style(R.style.RoomInfoDialog)
                .heightDimenRes(R.dimen.dialog_identitychange_height)
                .widthDimenRes(R.dimen.dialog_identitychange_width)
                .cancelTouchout(false)
                .view(view)
                .build();
        dialog.show();

    }

    /**
     * The public signature taking a View fits Android's layout onClick attribute. The method
     * closes the screen.
     */
    public void Rback(View v) {
        finish();
    }


    /**
     * Same request shape as the two status posts, plus a goodsInfo body parameter holding the
     * combined fragment data.
     */
    private void roomAccountAdd(String goodsInfo) {
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelOperate/roomAccountAdd");
        params.addBodyParameter("storeId", person.getStoreCode());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("msgId", msgId);
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("goodsInfo", goodsInfo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code = JsonUtils.getStatus(result);
                if ("200".equals(code) || "200" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "入账成功");
                    // After a successful entry it broadcasts the same "QUXIAO" event as the cancel
                    // button.
                    EventBus.getDefault().post("QUXIAO");

                } else if ("400".equals(code) || "400" == code) {
                    MyTools.showToast(MTRNotifyActivity.this, "入账失败,请稍后再试");
                } else if ("100".equals(code)) {
                    MyTools.exitLogin(MTRNotifyActivity.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
