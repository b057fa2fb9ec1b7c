/*
 * Shows the user's auctions under four tabs: items still being auctioned and orders at three
 * stages. onClick resets every tab, highlights the tapped one and fires the request for it; state
 * records whether the auctioning tab (its own request) or an order tab (the order request with a
 * status code) is active, and pull-to-refresh uses it to repeat the right request. Load-more is
 * disabled, so each request asks for page 1 only. An app-level callback can also reload the orders
 * with a status tag it supplies.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyAuctionOrderAdapter;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.conn.MemberAuctionOrderMyOrderGet;
import com.lc.dxalg.conn.MemberAuctionOrderSellingGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 我的拍卖
 */
public class MyAuctionOrderActivity extends BaseActivity {
	@BoundView(R.id.my_auction_order_recycler_view)
	private XRecyclerView recyclerView;
	@BoundView(R.id.my_auction_order_acutioning)
	private TextView acutioning;
	@BoundView(R.id.my_auction_order_take)
	private TextView take;
	@BoundView(R.id.my_auction_order_receiving)
	private TextView receiving;
	@BoundView(R.id.my_auction_order_complete)
	private TextView complete;

	@BoundView(R.id.my_auction_order_empty_view)
	private View emptyView;
	private MyAuctionOrderAdapter myOrderAdapter;
	@BoundView(R.id.empty_iv)
	private ImageView emptyIv;
	@BoundView(R.id.empty_tv)
	private TextView emptyTv;

	private MemberAuctionOrderMyOrderGet.Info currentInfo;
	/**
	 * "0" while the auctioning tab is active and "1" for any order tab; onRefresh uses it to pick
	 * which request to repeat.
	 */
	private String state = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAsy(R.layout.activity_my_auction_order);
	}

	@Override
	public void onAsyLayoutInit(Bundle savedInstanceState) {
		setAppCallBack(new CallBakc());
		setTitleName("我的拍卖");

		recyclerView.setAdapter(myOrderAdapter = new MyAuctionOrderAdapter(this));
		recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
		// Paging is off, so onLoadMore only clears its indicator and every request stays on page
		// 1.
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				if (state.equals("0")){
					memberAuctionOrderSellingGet.execute(MyAuctionOrderActivity.this, false);
				}else {
					memberOrderMyOrderGet.execute(MyAuctionOrderActivity.this, false);
				}
			}
			@Override
			public void onLoadMore() {
				recyclerView.loadMoreComplete();
			}
		});
		// Opens on the auctioning tab by running the same handler a tab tap would.
		onClick(acutioning);
	}

	@Override
	public void onRightItemClick(View v) {
		startVerifyActivity(SearchOrderActivity.class);
	}

	private MemberAuctionOrderSellingGet memberAuctionOrderSellingGet = new MemberAuctionOrderSellingGet(new AsyCallBack<MemberAuctionOrderSellingGet.Info>() {
		@Override
		public void onSuccess(String toast, int what, Object obj, MemberAuctionOrderSellingGet.Info info) throws Exception {
			// Success always replaces the whole list; when it is empty, the empty view with the
			// order message is shown instead.
			myOrderAdapter.setList(info.list);
			if(info.list.size()==0){
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				emptyIv.setImageResource(R.mipmap.empty_tv_order);
				emptyTv.setText("还没有相关的订单呢");
			}else {
				emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFail(String toast, int what) throws Exception {
			// On failure the list is hidden and the empty view turns into a network-error notice.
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
	private MemberAuctionOrderMyOrderGet memberOrderMyOrderGet = new MemberAuctionOrderMyOrderGet(new AsyCallBack<MemberAuctionOrderMyOrderGet.Info>() {
		@Override
		public void onSuccess(String toast, int what, MemberAuctionOrderMyOrderGet.Info info) throws Exception {
			currentInfo = info;
			// Only a result with what == 0 changes the list; currentInfo is still updated for any
			// other value.
			if(what == 0){
				myOrderAdapter.setList(info.list);
				if(info.list.size()==0){
					emptyView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					emptyIv.setImageResource(R.mipmap.empty_tv_order);
					emptyTv.setText("还没有相关的订单呢");
				}else {
					emptyView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
				}
			}
		}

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
	/**
	 * Registered with setAppCallBack; onDateChange reloads the orders from page 1 with the
	 * supplied tag as status, leaving the highlighted tab unchanged.
	 */
	public class CallBakc implements AppCallBack {
		public void onDateChange(String tag) {
			memberOrderMyOrderGet.page = 1;
			memberOrderMyOrderGet.status = tag;
			memberOrderMyOrderGet.execute(context);
		}
	}
	/**
	 * isAdd true gives the highlighted style (main color text, yellow bottom layer), false the
	 * plain gray style.
	 */
	public void setTab(TextView textView, boolean isAdd) {
		if(isAdd){
			textView.setTextColor(getResources().getColor(R.color.main_color));
			textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
		}else{
			textView.setTextColor(getResources().getColor(R.color.s72));
			textView.setBackgroundColor(getResources().getColor(R.color.eight0));
		}
	}
	public void onClick(View v) {
		// All four tabs are reset and state set to "1" before the switch, so exactly one tab ends
		// highlighted and only the auctioning case puts state back to "0".
		setTab(acutioning, false);
		state = "1";
		setTab(take, false);
		setTab(receiving, false);
		setTab(complete, false);
		memberOrderMyOrderGet.page = 1;
		memberAuctionOrderSellingGet.page=1;
		switch (v.getId()) {
		case R.id.my_auction_order_take:
			setTab(take, true);
			// The order tabs send status "0", "2" and "3" respectively to the order request.
			memberOrderMyOrderGet.status = "0";
			memberOrderMyOrderGet.execute(context);
			break;
		case R.id.my_auction_order_receiving:
			setTab(receiving, true);
			memberOrderMyOrderGet.status = "2";
			memberOrderMyOrderGet.execute(context);
			break;
		case R.id.my_auction_order_complete:
			setTab(complete, true);
			memberOrderMyOrderGet.status = "3";
			memberOrderMyOrderGet.execute(context);
			break;
		case R.id.my_auction_order_acutioning:
			setTab(acutioning, true);
			state = "0";
			memberAuctionOrderSellingGet.execute(context);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the app callback keyed by MyOrderAdapter.MyOrderWXCallBack from the
		// application before the activity is torn down.
		BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
		super.onDestroy();

	}
}
