/*
 * Lists the store's reports page by page with pull-to-refresh and load-more, and opens
 * QuanActivity for a tapped report. initWidget loads the Person and store code, or ends the login
 * and returns if none is stored. It then configures the list and requests page 1. yeneizixun(type)
 * posts token, pageIndex and storeId: type 0 replaces the list through notifyList and type 1 hands
 * the next page to setList. pageIndex is reset to 1 by refresh, raised by load-more and lowered
 * again when a load-more fails. onResume and onPause report this page to Umeng analytics.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.google.gson.Gson;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.adapter.YeNeiAdapter;
import com.hotel.mhome.maijia.tshood.bean.YeNeiBean;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.db.Person;
import com.hotel.mhome.maijia.tshood.utils.JsonUtils;
import com.hotel.mhome.maijia.tshood.utils.MyTools;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YeNeiActivity extends BaseActivity
{

	private PullLoadMoreRecyclerView rl_yenei;
	private Handler handler = new Handler();
	private int pageIndex = 1;
	private YeNeiAdapter mAdapter;
	private Person person;
	private Dao dao;
	private String storeId;

	@Override
	public void initWidget()
	{
		setContentView(R.layout.activity_yenei_layout);
		try{
			dao = new Dao();
			person = dao.getPerson();
			// If the lookup throws, the error is printed and person stays as returned or null; the
			// null check below handles the null case.
			storeId = person.getStoreCode();
		}catch (Exception e){
			e.printStackTrace();
		}
		if (person == null)
		{
			MyTools.exitLogin(this);
			return;
		}
		initView();
		mAdapter = new YeNeiAdapter(this);
		// Both pull-down refresh and push-up loading are enabled, and the footer shows its text
		// while a further page loads.
		rl_yenei.setPullRefreshEnable(true);
		rl_yenei.setPushRefreshEnable(true);
		rl_yenei.setFooterViewText("正在加载...");
		rl_yenei.setFooterViewTextColor(R.color.black_text);
		rl_yenei.setLinearLayout();
		rl_yenei.addItemDecoration(new DividerItemDecoration(YeNeiActivity.this,DividerItemDecoration.VERTICAL));
		rl_yenei.setAdapter(mAdapter);
		setListener();
		yeneizixun(0);
	}

	private void yeneizixun(final int type)
	{
		RequestParams requestParams = new RequestParams("http://api.hotel-app.example:8080/hotelApp/hotelPMS/reportList");
		requestParams.addBodyParameter("token", person.getToken());
		requestParams.addBodyParameter("pageIndex", pageIndex + "");
		requestParams.addBodyParameter("storeId", storeId);
		x.http().post(requestParams, new Callback.CommonCallback<String>()
				{
					@Override
					public void onSuccess(String result)
					{
						// "200" parses the body into YeNeiBean and loads it into the adapter, and
						// "100" logs the user out. Any other status is ignored without a message.
						String status = JsonUtils.getStatus(result);
						if ("200".equals(status))
						{
							YeNeiBean yeneibean = new Gson().fromJson(result, YeNeiBean.class);
							if (type == 0)
							{
								mAdapter.notifyList(yeneibean.getData());
							} else
							{
								mAdapter.setList(yeneibean.getData());
							}
						}else if ("100".equals(status))
						{
							MyTools.exitLogin(YeNeiActivity.this);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback)
					{
						MyTools.showToast(YeNeiActivity.this, "连接失败，请检查网络设置。");
						// A failed load-more undoes its page increment, so the next load-more
						// requests the same page again; a failed refresh leaves pageIndex at 1.
						if (type == 1)
						{
							pageIndex--;
						}
					}

					@Override
					public void onCancelled(CancelledException cex)
					{

					}

					@Override
					public void onFinished()
					{
					}
				}
				);
	}

	private void setListener()
	{

		// A tap passes the row's check time and report id to QuanActivity as the "check" and "id"
		// extras.
		mAdapter.setOnItemClickLitener(new YeNeiAdapter.OnItemClickLitener()
		{
			@Override
			public void onItemClick(View view, int reportId,String checkTime)
			{
				Intent intent = new Intent(YeNeiActivity.this, QuanActivity.class);
				intent.putExtra("check", checkTime);
				intent.putExtra("id", reportId);
				startActivity(intent);
			}
		});
		rl_yenei.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener()
		{
			@Override
			public void onRefresh()
			{
				// Refresh restarts at page 1 and marks the pull finished at once, before the
				// response arrives.
				pageIndex = 1;
				yeneizixun(0);
				rl_yenei.setPullLoadMoreCompleted();
			}

			@Override
			public void onLoadMore()
			{
				// The 1000 ms delay runs on the shared handler, so onDestroy can remove it if the
				// screen closes first.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						pageIndex++;
						yeneizixun(1);
						rl_yenei.setPullLoadMoreCompleted();
					}
				},1000);
			}
		});
	}

	public void Rback(View view)
	{
		this.finish();
	}

	@Override
	protected void onDestroy()
	{
		// Removes a pending delayed load-more so it does not fire after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initView()
	{
		rl_yenei = (PullLoadMoreRecyclerView) findViewById(R.id.rl_yenei);
	}

	@Override
	public void onResume()
	{
		// onPause ends the same Umeng page label that onResume starts, so each visible period is
		// counted once.
		MobclickAgent.onPageStart("查看诊断报告列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause()
	{
		MobclickAgent.onPageEnd("查看诊断报告列表");
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
