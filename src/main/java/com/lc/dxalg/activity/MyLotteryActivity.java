/*
 * Lists the user's lottery orders under three text tabs, each tied to a status code that is set on
 * the shared MyLotteryGet request before it runs. onClick resets every tab style, highlights the
 * tapped tab and loads its status. Pull-to-refresh repeats the request with the last status set.
 * The callback replaces the whole list, or shows the empty or network-error view.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyLotteryAdapter;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.conn.MyLotteryGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 我的抽奖活动
 */
public class MyLotteryActivity extends BaseActivity {
	@BoundView(R.id.my_lottery_order_recycler_view)
	private XRecyclerView recyclerView;
	private MyLotteryAdapter myOrderAdapter;

	@BoundView(R.id.my_lottery_order_noget)
	private TextView noget;
	@BoundView(R.id.my_lottery_order_receiving)
	private TextView receiving;
	@BoundView(R.id.my_lottery_order_complete)
	private TextView complete;

	@BoundView(R.id.my_lottery_order_empty_view)
	private View emptyView;
	@BoundView(R.id.empty_iv)
	private ImageView emptyIv;
	@BoundView(R.id.empty_tv)
	private TextView emptyTv;

	private MyLotteryGet.Info currentInfo;

	/**
	 * Each response replaces the adapter list outright, with no appending. An empty list hides the
	 * recycler and shows the empty view instead.
	 */
	private MyLotteryGet memberOrderMyOrderGet = new MyLotteryGet(new
			AsyCallBack<MyLotteryGet.Info>() {
		@Override
		public void onSuccess(String toast, int what, MyLotteryGet.Info info) throws Exception {
			currentInfo = info;
			myOrderAdapter.setList(info.list);
			if (info.list.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				emptyIv.setImageResource(R.mipmap.empty_tv_order);
				emptyTv.setText("还没有相关的订单呢");
			} else {
				emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}

		}

		// On failure the empty view turns into a network-connection notice.
		@Override
		public void onFail(String toast, int what) throws Exception {
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			emptyIv.setImageResource(R.mipmap.no_http);
			emptyTv.setText("请检查网络连接");
		}

		@Override
		public void onEnd(String toast, int what) throws Exception {
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAsy(R.layout.activity_my_lottery);
	}

	@Override
	public void onAsyLayoutInit(Bundle savedInstanceState) {
		setAppCallBack(new CallBakc());

		setTitleName("我的抽奖");

		recyclerView.setAdapter(myOrderAdapter = new MyLotteryAdapter(this));
		recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh sends the request again with whatever status the last tab or CallBakc
				// set.
				memberOrderMyOrderGet.execute(MyLotteryActivity.this, false);
			}

			@Override
			public void onLoadMore() {
				// Load-more is disabled; if it fires anyway, it only stops the footer spinner.
				recyclerView.loadMoreComplete();
			}
		});
		// Selecting the first tab on start highlights it and loads status "0".
		onClick(noget);
	}

	@Override
	public void onRightItemClick(View v) {
		startVerifyActivity(SearchOrderActivity.class);
	}

	/**
	 * The selected tab gets the main color and a bottom-bordered background; the others get gray
	 * text on a plain background color.
	 */
	public void setTab(TextView textView, boolean ischeck) {
		if (ischeck) {
			textView.setTextColor(getResources().getColor(R.color.main_color));
			textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
		} else {
			textView.setTextColor(getResources().getColor(R.color.s72));
			textView.setBackgroundColor(getResources().getColor(R.color.eight0));
		}
	}

	/**
	 * Registered through setAppCallBack so other code can reload this list with a given status
	 * string. The highlighted tab does not change.
	 */
	public class CallBakc implements AppCallBack {
		public void onDateChange(String noget) {
			memberOrderMyOrderGet.status = noget;
			memberOrderMyOrderGet.execute(context);
		}
	}

	/**
	 * All three tabs are reset first. A view id other than the three tabs leaves none highlighted
	 * and sends no request.
	 */
	public void onClick(View v) {
		setTab(noget, false);
		setTab(receiving, false);
		setTab(complete, false);

		switch (v.getId()) {
			case R.id.my_lottery_order_noget:
				setTab(noget, true);
				memberOrderMyOrderGet.status = "0";
				memberOrderMyOrderGet.execute(context);
				break;
			case R.id.my_lottery_order_receiving:
				setTab(receiving, true);
				memberOrderMyOrderGet.status = "1";
				memberOrderMyOrderGet.execute(context);
				break;
			case R.id.my_lottery_order_complete:
				setTab(complete, true);
				memberOrderMyOrderGet.status = "2";
				memberOrderMyOrderGet.execute(context);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the application callback registered under MyOrderAdapter.MyOrderWXCallBack
		// before the activity is torn down.
		BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
		super.onDestroy();
	}
}
