/*
 * Lists the furn items from the goods endpoint in a RecyclerView, with a count per item that plus
 * and minus clicks change. It reuses the fragment_commodity layout and follows the same flow as
 * CommodityFragment. It reads the stored Person, sets up the adapter and listener, and posts the
 * token and store code. On a 200 reply it keeps the furn list both in the adapter and in a static
 * field. The static getGoodsInfo formats that field, and an EventBus "QUXIAO" string sets every
 * count to zero.
 */
package com.hotel.mhome.maijia.tshood.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.activity.CommodityBean;
import com.hotel.mhome.maijia.tshood.adapter.CompensateAdapter;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CompensateFragment extends BaseFragment {
    /**
     * Temporary holder for the clicked item's count, replaced on each plus or minus click.
     */
    private int prdCount = 0;
    private RecyclerView rv_commodity;
    private CompensateAdapter mAdapter;
    private static StringBuffer stringBuffer;
    /**
     * Static so getGoodsInfo works without an instance; it is set from the furn list on a 200
     * reply and cleared in onDestroy.
     */
    private static List<CommodityBean.DataBean.FurnListBean> fragment_list;
    private Person person;
    /**
     * Main-thread handler that acts only on "QUXIAO", setting each count to 0 and giving the list
     * back to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (TextUtils.equals(message, "QUXIAO")) {
            for (int i = 0; i < fragment_list.size(); i++) {
                fragment_list.get(i).setPrdCount(0);
            }
            mAdapter.setList(fragment_list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the reset event is received for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv_commodity = (RecyclerView) view.findViewById(R.id.rv_commodity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        fragment_list = null;
    }

    /**
     * Returns an empty string for a null or empty list, or when no count is positive. Otherwise it
     * returns entries such as "12,Towel,20,1|", one for each item with a positive count, in list
     * order.
     */
    public static String getGoodsInfo() {
        List<CommodityBean.DataBean.FurnListBean> list = fragment_list;
        stringBuffer = new StringBuffer();
        if (list == null || list.size() == 0) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPrdCount() > 0) {
                stringBuffer
                        .append(list.get(i).getPrdID())
                        .append(",")
                        .append(list.get(i).getPrdName())
                        .append(",")
                        .append(list.get(i).getRetailprice())
                        .append(",")
                        .append(list.get(i).getPrdCount())
                        .append("|");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    protected void initData() {
        Dao dao = new Dao();
        try {
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_commodity.setLayoutManager(mManager);
        // Created before setListener and the request, since both of them use it.
        mAdapter = new CompensateAdapter(mActivity);
        rv_commodity.setAdapter(mAdapter);
        setListener();
        getStoreGoodsList();
    }

    private void setListener() {
        mAdapter.setOnItemClickLitener(new CompensateAdapter.OnItemClickLitener() {
            @Override
            public void onItemMinusClick(View view, int position, CommodityBean.DataBean.FurnListBean bean) {
                // Minus is ignored at 0, which keeps counts non-negative.
                prdCount = bean.getPrdCount();
                if (prdCount > 0) {
                    prdCount --;
                    mAdapter.replace(position, prdCount);
                }
            }

            @Override
            public void onItemAddClick(View view, int position, CommodityBean.DataBean.FurnListBean bean) {
                prdCount = bean.getPrdCount();
                // Plus has no cap; it only skips beans whose count is already negative.
                if (prdCount >= 0) {
                    prdCount ++;
                    mAdapter.replace(position, prdCount);
                }
            }

            @Override
            public void onItemClick(View view, int position, CommodityBean.DataBean.FurnListBean bean) {
            }
        });
    }

    private void getStoreGoodsList() {
        RequestParams params = new RequestParams("http://tsapp.example:8080/hotelApp/hotelOperate/getStoreGoodsList");
        params.addBodyParameter("token", person.getToken());
        params.addBodyParameter("storeId", person.getStoreCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Status 200 stores the furn list, 400 shows a toast, 100 calls MyTools.exitLogin,
                // and other values are ignored.
                String code = JsonUtils.getStatus(s);
                if ("200".equals(code) || "200" == code) {
                    CommodityBean commodityBean = new Gson().fromJson(s, CommodityBean.class);
                    // Only the furn list is kept here; this fragment does not use the goods list
                    // from the same reply.
                    fragment_list = commodityBean.getData().getFurnList();
                    // Overwrites Myapplication.checkRcuWarnTip with the reply's data part, as
                    // CommodityFragment also does.
                    Myapplication.checkRcuWarnTip = JsonUtils.getData(s);
                    mAdapter.setList(commodityBean.getData().getFurnList());
                } else if ("400".equals(code) || "400" == code) {
                    MyTools.showToast(mActivity, "连接失败，请检查网络设置。");
                } else if ("100".equals(code)) {
                    MyTools.exitLogin(mActivity);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures show the same toast as status 400.
                MyTools.showToast(mActivity, "连接失败，请检查网络设置。");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity;
    }
}
