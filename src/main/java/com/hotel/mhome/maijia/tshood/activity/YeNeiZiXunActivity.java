/*
 * Shows a paged news list and opens the tapped article's content page in WebActivity. initWidget
 * loads the Person, or ends the login and returns if none is stored. It then sets up a
 * reverse-ordered list and requests page 1. A scroll listener asks for the next page once the last
 * adapter item is fully visible and the list has grown since the last request. pageIndex and
 * loadedCount are shared by the scroll listener and the request callbacks.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.YeNeiZiXuAdapter;
import com.hotel.mhome.maijia.tshood.bean.YeNeiZiXunBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YeNeiZiXunActivity extends BaseActivity {
    private RecyclerView cv_yenei_zixun;
    private YeNeiZiXuAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Person person;
    private Dao dao;

    private int pageIndex = 1;
    // 上次请求下一页时的条数: 列表变长之后才再请求
    private int loadedCount;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_yenei_zixun);
        try {
            dao = new Dao();
            person = dao.getPerson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (person == null) {
            MyTools.exitLogin(this);
            return;
        }
        initView();
        layoutManager = new LinearLayoutManager(this);
        // With reverse layout, position 0 sits at the bottom and the last adapter position is
        // drawn at the top. Scrolling toward the top therefore reaches the last item and triggers
        // the next page.
        layoutManager.setReverseLayout(true);
        cv_yenei_zixun.setLayoutManager(layoutManager);
        adapter = new YeNeiZiXuAdapter(this);
        cv_yenei_zixun.setAdapter(adapter);
        setListener();
        yeneizixun(0);
    }

    private void yeneizixun(final int type) {
        RequestParams requestParams = new RequestParams("http://api.hotel-app.example:8080/hotelApp/hotelNews/findListNews");
        requestParams.addBodyParameter("token", person.getToken());
        // The page number goes out as "page", not "pageIndex" as in the other lists.
        requestParams.addBodyParameter("page", pageIndex + "");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("aaa", "业内咨询=" + result);
                // "200" parses into YeNeiZiXunBean: type 0 uses notifyList and type 1 uses
                // setList. "100" logs the user out, and "400" shows the response's data field as a
                // toast.
                String status = JsonUtils.getStatus(result);
                if ("200".equals(status)) {
                    YeNeiZiXunBean yeneizixunbean = new Gson().fromJson(result, YeNeiZiXunBean.class);
                    if (type == 0) {
                        adapter.notifyList(yeneizixunbean.getData());
                    } else {
                        adapter.setList(yeneizixunbean.getData());
                    }
                } else if ("100".equals(status)) {
                    MyTools.exitLogin(YeNeiZiXunActivity.this);
                } else if ("400".equals(status)) {
                    MyTools.showToast(YeNeiZiXunActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyTools.showToast(YeNeiZiXunActivity.this, "连接失败，请检查网络设置。");
                // Resetting loadedCount lets the same page be retried. Example: 20 rows,
                // loadedCount 20, page 2 fails, so pageIndex drops to 1 and loadedCount to 0. The
                // next time the last row is fully visible, 20 > 0 passes and page 2 is requested
                // again.
                if (type == 1) {
                    pageIndex--;
                    loadedCount = 0;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setListener() {
        cv_yenei_zixun.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll step, so the checks below decide whether this step should
                // start a request.
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastItemPosition == layoutManager.getItemCount() - 2) {
                    // 找到倒数第二个Item
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                    View firstVisiableChildView = layoutManager.findViewByPosition(lastItemPosition);
                    int itemHeight = firstVisiableChildView.getBottom();
                    int height = recyclerView.getBottom() - recyclerView.getPaddingBottom() - itemHeight;
                } else if (lastItemPosition == layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > loadedCount) {
                    // last item fully visible and the list grew since the last request: load the next page
                    loadedCount = layoutManager.getItemCount();
                    // Example: page 1 gives 10 rows and loadedCount is 0. When position 9 is fully
                    // visible, loadedCount becomes 10 and page 2 is requested. Later scroll events
                    // see 10 > 10 fail, so no duplicate request is sent until new rows arrive.
                    pageIndex++;
                    yeneizixun(1);
                }
            }
        });
        // A tap sends the row's article id to WebActivity as part of the content URL.
        adapter.setOnItemClickLitener(new YeNeiZiXuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int articleId) {
                Intent intent = new Intent(YeNeiZiXunActivity.this, WebActivity.class);
                intent.putExtra("url", "http://api.hotel-app.example:8080/hotelApp/hotelNews/jumpContent/"+articleId);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        cv_yenei_zixun = (RecyclerView) findViewById(R.id.cv_yenei_zixun);
    }

    /**
     * Click-callback shaped, because of its View parameter; it just closes the screen.
     */
    public void Rback(View view) {
        this.finish();
    }
}
