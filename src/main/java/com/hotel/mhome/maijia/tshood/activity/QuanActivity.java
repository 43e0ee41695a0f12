/*
 * Shows a report detail screen for one id taken from the launching Intent, posting it with the
 * stored login token and drawing the JSON reply as three animated lists and a score gauge. A 200
 * reply is parsed into CheckBodyBean. One Timer counts the wave gauge down from 100 to the
 * returned score while another fills a NumberProgressBar, and an image spins until that bar
 * reaches its max. A background thread feeds the items of the three bean lists into three adapters
 * one at a time, then shows the bean's words text. Tapping ll_dian cancels both timers, clears
 * everything and repeats the request.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.CheckBodyAdapter;
import com.hotel.mhome.maijia.tshood.adapter.CheckoBodyAdapter;
import com.hotel.mhome.maijia.tshood.adapter.ChecktBodyAdapter;
import com.hotel.mhome.maijia.tshood.bean.CheckBodyBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.DisplayUtil;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.hotel.mhome.maijia.tshood.utils.ToastView;
import com.hotel.mhome.maijia.tshood.view.ProgersssDialog;
import com.hotel.mhome.maijia.tshood.view.WaveProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnProgressBarListener so that bnp reports each progress step to onProgressChange,
 * which is where the bar timer and the spin are stopped.
 */
public class QuanActivity extends BaseActivity implements OnProgressBarListener {
    private WaveProgressBar myprogressanomation;
    private RecyclerView jv_rc;
    private CheckBodyAdapter cadapter;
    private NumberProgressBar bnp;
    private TextView fen;
    private ImageView iv_rotate;
    /**
     * Target score from the bean's getData(); the gauge task stops decrementing once progress is
     * at or below it.
     */
    private int fenshu;
    private CheckBodyBean bodyBean;
    /**
     * These three lists hold only the items revealed so far; the same list object is passed to its
     * adapter after each item is added.
     */
    private List<CheckBodyBean.Data1Bean> list;
    private List<CheckBodyBean.Data2Bean> list2;
    private List<CheckBodyBean.Data3Bean> list3;
    private Dao dao;
    /**
     * Loaded once in initWidget; checkBody reads its token on every request, including refreshes.
     */
    private Person person;
    private String storeId;
    private ProgersssDialog progressDialog;
    private TextView titile;
    /**
     * Title text taken from the Intent extra "check" and shown in titile by iniView.
     */
    private String check;
    private TextView kefang,ota,caiwu;
    private CheckoBodyAdapter c2adapter;
    private ChecktBodyAdapter c3adapter;
    private RelativeLayout ll_dian;
    /**
     * Report id from the Intent, -1 when the extra is absent; it is sent as a string body
     * parameter.
     */
    private int id;

    /**
     * Drives the wave gauge countdown; it is replaced on each successful response and cancelled by
     * refresh, by the task itself, and in onDestroy.
     */
    private Timer mTimer;
    /**
     * Current gauge value. It starts at 100, only ever decreases, and is reset to 100 before each
     * refresh.
     */
    private int progress=100;
    /**
     * Drives bnp one step per 30 ms; it is cancelled when the bar reports current equal to max.
     */
    private Timer timer;

    @Override
    public void initWidget() {
        // The layout must be set before iniView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.activity_my_progress_anomation);
        dao=new Dao();
        // If getPerson or getStoreCode throws, the trace is printed and person or storeId may stay
        // null.
        try {
            person = dao.getPerson();
            storeId = person.getStoreCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        id = getIntent().getIntExtra("id", -1);
        check = getIntent().getStringExtra("check");
        progressDialog=new ProgersssDialog(this);
        // iniView must run before configAnimation, because the animator is built against iv_rotate
        // and would otherwise get a null target.
        iniView();
        configAnimation();
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_repeat);
        // Returning false from canScrollVertically stops the list from scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;   // disable scrolling
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        jv_rc.setLayoutManager(manager);

        LinearLayoutManager otaManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager caiwuManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Each RecyclerView gets its own LayoutManager instance, since RecyclerView rejects a
        // LayoutManager that is already attached to another RecyclerView.
        two_rc.setLayoutManager(otaManager);
        the_rc.setLayoutManager(caiwuManager);

        cadapter = new CheckBodyAdapter(this);
        jv_rc.setAdapter(cadapter);
        c2adapter =new CheckoBodyAdapter(this);
        two_rc.setAdapter(c2adapter);
        c3adapter=new ChecktBodyAdapter(this);
        the_rc.setAdapter(c3adapter);
        // Listeners are registered after the three adapters exist and before the first request, so
        // items are clickable as soon as they appear.
        setListener();
        checkBody();
        // Refresh: hides the section headers and score text, empties all three adapters, stops the
        // old timers, resets the gauge start and runs the request again.
        ll_dian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which MyTools.isFastClick(6000) returns true are ignored, and nothing
                // is reset for them.
                if(MyTools.isFastClick(6000))
                    return;
                kefang.setVisibility(View.GONE);
                fen.setVisibility(View.GONE);
                caiwu.setVisibility(View.GONE);
                ota.setVisibility(View.GONE);
                cadapter.setList(new ArrayList<CheckBodyBean.Data1Bean>());
                c3adapter.setList(new ArrayList<CheckBodyBean.Data3Bean>());
                c2adapter.setList(new ArrayList<CheckBodyBean.Data2Bean>());
                // Both timers are cancelled before checkBody schedules new ones; otherwise the old
                // tasks would keep moving the gauge and the bar alongside the new ones.
                if (mTimer!=null) mTimer.cancel();
                if (timer!=null) timer.cancel();
                // Without this reset the new countdown would start from the last score rather than
                // from 100.
                progress=100;
                checkBody();
            }
        });
    }
    /**
     * Registers the same itemType-to-screen routing on all three adapters. Each match starts one
     * Activity with the extras "checkTime" and "str2", and an itemType matching none of the
     * strings does nothing. itemType is compared with equals on itself, so it must not be null.
     */
    private void setListener() {
        cadapter.setOnItemClickLitener(new CheckBodyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String checkTime,String itemType,String str2) {
                if (itemType.equals("HU")) {
                    Intent intent = new Intent(QuanActivity.this, ZiYongNumberActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                } else if(itemType.equals("Change")){ // room change
                    Intent intent = new Intent(QuanActivity.this, ChangeRoomActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("AR_180")){ // finance on-account
                    Intent intent = new Intent(QuanActivity.this, FinanceActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("Extend")){
                    Intent intent = new Intent(QuanActivity.this, ExtendActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);

                }else  if(itemType.equals("Next_IN")){
                    Intent intent = new Intent(QuanActivity.this, NextInActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else  if(itemType.equals("OTALV")) {
                    Intent intent = new Intent(QuanActivity.this, OTANewActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Warn")) {
                    Intent intent = new Intent(QuanActivity.this, WarnActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Adjust")){
                    Intent intent = new Intent(QuanActivity.this, ChongFangActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("S_sta")){
                    Intent intent = new Intent(QuanActivity.this, TemporaryActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("LON")){
                    Intent intent = new Intent(QuanActivity.this, LONActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Cc")){ // cc deposit
                    Intent intent = new Intent(QuanActivity.this, CcActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Iden")){// check-in signature
                    Intent intent = new Intent(QuanActivity.this, IdenActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Tel")){
                    Intent intent = new Intent(QuanActivity.this, TelActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Lock")){
                    Intent intent = new Intent(QuanActivity.this, LockActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Rcard")){
                    Intent intent = new Intent(QuanActivity.this, RcardActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }
            }
        });

        // Same routing as the first adapter's listener; a new itemType has to be added in all
        // three listeners to open from every list.
        c3adapter.setOnItemClickLitener(new ChecktBodyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String checkTime,String itemType,String str2) {
                if (itemType.equals("HU")) {
                    Intent intent = new Intent(QuanActivity.this, ZiYongNumberActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                } else if(itemType.equals("Change")){ // room change
                    Intent intent = new Intent(QuanActivity.this, ChangeRoomActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("AR_180")){ // finance on-account
                    Intent intent = new Intent(QuanActivity.this, FinanceActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("Extend")){
                    Intent intent = new Intent(QuanActivity.this, ExtendActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);

                }else  if(itemType.equals("Next_IN")){
                    Intent intent = new Intent(QuanActivity.this, NextInActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else  if(itemType.equals("OTALV")) {
                    Intent intent = new Intent(QuanActivity.this, OTANewActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Warn")) {
                    Intent intent = new Intent(QuanActivity.this, WarnActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Adjust")){
                    Intent intent = new Intent(QuanActivity.this, ChongFangActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("S_sta")){
                    Intent intent = new Intent(QuanActivity.this, TemporaryActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("LON")){
                    Intent intent = new Intent(QuanActivity.this, LONActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Cc")){ // cc deposit
                    Intent intent = new Intent(QuanActivity.this, CcActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Iden")){// check-in signature
                    Intent intent = new Intent(QuanActivity.this, IdenActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Tel")){
                    Intent intent = new Intent(QuanActivity.this, TelActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Lock")){
                    Intent intent = new Intent(QuanActivity.this, LockActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Rcard")){
                    Intent intent = new Intent(QuanActivity.this, RcardActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }
            }
        });

        // Third copy of the routing, for the second list's adapter; it must be kept in step with
        // the other two.
        c2adapter.setOnItemClickLitener(new CheckoBodyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String checkTime,String itemType,String str2) {
                if (itemType.equals("HU")) {
                    Intent intent = new Intent(QuanActivity.this, ZiYongNumberActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                } else if(itemType.equals("Change")){ // room change
                    Intent intent = new Intent(QuanActivity.this, ChangeRoomActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("AR_180")){ // finance on-account
                    Intent intent = new Intent(QuanActivity.this, FinanceActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("Extend")){
                    Intent intent = new Intent(QuanActivity.this, ExtendActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);

                }else  if(itemType.equals("Next_IN")){
                    Intent intent = new Intent(QuanActivity.this, NextInActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else  if(itemType.equals("OTALV")) {
                    Intent intent = new Intent(QuanActivity.this, OTANewActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Warn")) {
                    Intent intent = new Intent(QuanActivity.this, WarnActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Adjust")){
                    Intent intent = new Intent(QuanActivity.this, ChongFangActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("S_sta")){
                    Intent intent = new Intent(QuanActivity.this, TemporaryActivity.class);
                    intent.putExtra("checkTime",checkTime);
                    intent.putExtra("str2",str2);
                    startActivity(intent);
                }else if(itemType.equals("LON")){
                    Intent intent = new Intent(QuanActivity.this, LONActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Cc")){ // cc deposit
                    Intent intent = new Intent(QuanActivity.this, CcActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Iden")){// check-in signature
                    Intent intent = new Intent(QuanActivity.this, IdenActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Tel")){
                    Intent intent = new Intent(QuanActivity.this, TelActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Lock")){
                    Intent intent = new Intent(QuanActivity.this, LockActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }else if(itemType.equals("Rcard")){
                    Intent intent = new Intent(QuanActivity.this, RcardActivity.class);
                    intent.putExtra("str2",str2);
                    intent.putExtra("checkTime",checkTime);
                    startActivity(intent);
                }
            }
        });



    }

    /**
     * Built once in configAnimation; startRotate, stopRotate, resumeRotate and end act on this
     * single instance.
     */
    private  ObjectAnimator mCircleAnimator ;
    private RecyclerView two_rc;
    private RecyclerView the_rc;


    /**
     * One full turn every 1000 ms. The linear interpolator keeps the speed constant, and INFINITE
     * with RESTART repeats the turn until the animator is paused, ended or cancelled.
     */
    private void configAnimation() {
        mCircleAnimator = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0f, 360f);
        mCircleAnimator.setDuration(1000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    /**
     * Stays 0 until the first startRotate. Later responses call resumeRotate instead, because
     * onProgressChange pauses the animator rather than ending it.
     */
    private int start =0;
    /**
     * Starts the spin from 0 degrees and records that it has run once.
     */
    public void startRotate() {
        start =1;
        mCircleAnimator.start();
    }

    /**
     * Pauses at the current angle so that resumeRotate can continue from there.
     */
    public void stopRotate() {
        mCircleAnimator.pause();
    }

    public void resumeRotate() {
        mCircleAnimator.resume();
    }

    /**
     * end() jumps the animator to its end state.
     */
    public void end(){
        mCircleAnimator.end();
    }
    private Animation animation;

    /**
     * Looks up every view and wires bnp to this listener. Here titile is set from check, which
     * initWidget reads before calling this method.
     */
    private void iniView() {
        bnp = (NumberProgressBar) findViewById(R.id.numberbar1);
        bnp.setOnProgressBarListener(this);
        kefang = (TextView) findViewById(R.id.kefang);
        ota = (TextView) findViewById(R.id.ota);
        caiwu = (TextView) findViewById(R.id.caiwu);
        iv_rotate = (ImageView) findViewById(R.id.iv_rotate);
        titile = (TextView) findViewById(R.id.titile);
        titile.setText(check);
        myprogressanomation = (WaveProgressBar) findViewById(R.id.waveProgressbar);
        myprogressanomation.setDwave(30);
        jv_rc = (RecyclerView) findViewById(R.id.jv_rc);
        ll_dian = (RelativeLayout) findViewById(R.id.ll_dian);
        fen = (TextView) findViewById(R.id.fen);
        two_rc = (RecyclerView) findViewById(R.id.two_rc);
        the_rc = (RecyclerView) findViewById(R.id.the_rc);
    }
    /**
     * Shows the dialog and posts token and id. The reply is handled by status string: 200 draws
     * the report, 400 shows a toast, 100 calls MyTools.exitLogin, and any other status only
     * dismisses the dialog in onFinished.
     */
    private void checkBody(){
        progressDialog.show();
        RequestParams params = new RequestParams("http://api.example:8080/hotelApp/hotelPMS/reportDetail");
        // Requires person to have loaded in initWidget, since its token is read here.
        params.addBodyParameter("token",person.getToken());
        params.addBodyParameter("id",id+"");
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                Log.i("aaa","检测="+s);
                // The status is read with JsonUtils before the full Gson parse, so non-200 replies
                // are never mapped to CheckBodyBean.
                String status = JsonUtils.getStatus(s);
                if ("200".equals(status)) {
                    bodyBean = new Gson().fromJson(s, CheckBodyBean.class);
                    fenshu = bodyBean.getData();
                    // The first response starts the spin; later ones resume the animator that
                    // onProgressChange paused.
                    if (start==0){
                        startRotate();
                    }else {
                        resumeRotate();
                    }
                    // Example with a score of 85: the first run at delay 0 makes progress 99, and
                    // each 100 ms removes one more, so the fifteenth run, near 1.4 s, reaches 85
                    // and cancels. If the score is 100 or more, the first run leaves progress at
                    // 100, draws it and cancels.
                    mTimer=new Timer();
                    mTimer.schedule(new TimerTask() {// counts down by one every 100 ms until the score is reached
                    @Override
                    public void run() {
                        // progress is changed on the Timer thread, but every view update is posted
                        // to the UI thread through runOnUiThread.
                        if (progress>fenshu) progress--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The colors depend on the current value. Above 60 one wave color
                                // pair is used with white text. At 60 or below a second pair is
                                // used, and at 50 or below the text also changes to the color of
                                // the high-band front wave. For example, 55 gives low-band waves
                                // with white text, and 45 gives low-band waves with green-tinted
                                // text.
                                if (progress<=60){
                                    myprogressanomation.setTextParams(DisplayUtil.sp2px(QuanActivity.this, 20), Color.parseColor("#ffffff"));
                                    myprogressanomation.setFrontWaveColor(Color.parseColor("#AAfd8671"));
                                    myprogressanomation.setBehidWaveColor(Color.parseColor("#AAfda292"));
                                    if (progress<=50){
                                        myprogressanomation.setTextParams(DisplayUtil.sp2px(QuanActivity.this, 20), Color.parseColor("#AA34e86c"));
                                    }
                                }else{
                                    myprogressanomation.setTextParams(DisplayUtil.sp2px(QuanActivity.this, 20), Color.parseColor("#ffffff"));
                                    myprogressanomation.setFrontWaveColor(Color.parseColor("#AA34e86c"));
                                    myprogressanomation.setBehidWaveColor(Color.parseColor("#AA7ee4ae"));
                                }
                                myprogressanomation.setProgress(progress);
                            }
                        });
                        // Cancelling from inside the task lets the current run finish and prevents
                        // any further runs of this Timer.
                        if (progress<=fenshu) {
                            mTimer.cancel();
                        }
                    }
                }, 0, 100);

                    final List<CheckBodyBean.Data1Bean> check1 = bodyBean.getData1();
                    final List<CheckBodyBean.Data2Bean> check2 = bodyBean.getData2();
                    final List<CheckBodyBean.Data3Bean> check3 = bodyBean.getData3();

                    // The bar is reset to 0 and then raised by 1 every 30 ms. With a max of 100 it
                    // fills in about 3 s, and then onProgressChange cancels this timer and pauses
                    // the spin.
                    timer = new Timer();
                    bnp.setProgress(0);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bnp.incrementProgressBy(1);
                                }
                            });
                        }
                    }, 0, 30);

                    // New lists are made for each reply, so items from an earlier request are not
                    // carried into this one.
                    list = new ArrayList<>();
                    list2 = new ArrayList<>();
                    list3 = new ArrayList<>();
                    fenshu=bodyBean.getData();
                    fen.setVisibility(View.GONE);

                    // Reveals the items in steps: 300 ms before each item of the first list, and
                    // 500 ms before each item of the second and third. For example, 3, 2 and 1
                    // items take 900 + 1000 + 500 = 2400 ms before the score text appears. A
                    // header becomes visible only when its first item arrives, so an empty section
                    // keeps its header hidden.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i <check1.size() ; i++) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The item is fetched here on the worker thread, but adding it to
                                // the shared list and updating the adapter happen only on the UI
                                // thread, so list and adapter change together.
                                final CheckBodyBean.Data1Bean item = check1.get(i);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        list.add(item);
                                        kefang.setVisibility(View.VISIBLE);
                                        cadapter.setList(list);
                                    }
                                });
                            }
                            for (int i = 0; i <check2.size() ; i++) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final CheckBodyBean.Data2Bean item = check2.get(i);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        list2.add(item);
                                        ota.setVisibility(View.VISIBLE);
                                        c2adapter.setList(list2);
                                    }
                                });
                            }

                            for (int i = 0; i <check3.size() ; i++) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final CheckBodyBean.Data3Bean item = check3.get(i);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        list3.add(item);
                                        caiwu.setVisibility(View.VISIBLE);
                                        c3adapter.setList(list3);
                                    }
                                });
                            }
                            // Runs after all three loops, once every item has been queued to the
                            // UI thread. It shows fen and asks handler to fill in the words text
                            // 300 ms later.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                fen.setVisibility(View.VISIBLE);
                                fenshu=bodyBean.getData();
                                handler.sendEmptyMessageDelayed(0,300);
                                }
                            });


                        }
                    }){}.start();

                } else if ("400".equals(status)) {
                    // A 400 status shows a toast. Timers, animation and lists are left as they
                    // were before the request.
                    ToastView.showToast(QuanActivity.this, "链接异常", 2);
                } else if ("100".equals(status)) {
                    // A 100 status hands control to MyTools.exitLogin with this activity.
                    MyTools.exitLogin(QuanActivity.this);

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a request error only a toast is shown; nothing is parsed or animated.
                ToastView.showToast(QuanActivity.this, "链接异常", 2);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the dialog shown at the start of
                // checkBody is always dismissed here.
                if (progressDialog!=null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Public with a single View parameter, the form an XML onClick handler takes; it closes the
     * screen.
     */
    public void Rback(View view){
        finish();
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * that thread's Looper. Message 0 sets fen to the bean's words text.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0) {
                fen.setText(bodyBean.getWords());
            }
        }
    };
    /**
     * Called by bnp on each progress change. Only when current equals max are the bar timer
     * cancelled and the spin paused, so the spin lasts as long as the bar fill, not the gauge
     * countdown.
     */
    @Override
    public void onProgressChange(int current, int max) {

        if (current == max) {
            timer.cancel();
            stopRotate();
        }
    }

    @Override
    public void onResume() {

        // MobclickAgent page tracking for analytics
        MobclickAgent.onPageStart("查看诊断报告详情\n");
        // Page start is recorded before the session resume. onPause reverses the order, ending the
        // page before pausing the session.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // The page name must match the onPageStart string exactly, including the trailing newline,
        // for the two calls to pair up.
        MobclickAgent.onPageEnd("查看诊断报告详情\n");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops both timers, cancels the animator and drops the delayed message 0, so none of them
        // touch views after the activity is destroyed.
        if (mTimer!=null) mTimer.cancel();
        if (timer!=null) timer.cancel();
        mCircleAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
