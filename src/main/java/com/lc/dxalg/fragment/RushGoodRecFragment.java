/*
 * Lists flash-sale goods of one sale type in a pull-to-refresh XRecyclerView. The first time the
 * fragment becomes visible, it reads the type key and sale state from its arguments and requests
 * page 1. onSuccess stores the page info and starts a countdown for the type from the server time.
 * It then either replaces the list, showing an empty view when only the header row came back, or
 * appends a further page. When the countdown reports a stopped state, the sales activity and the
 * home fragment are told to refresh.
 */
package com.lc.dxalg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.SalesActivityDong;
import com.lc.dxalg.adapter.RushGoodListAdapter;
import com.lc.dxalg.conn.LimitedLimitedGoodsListGet;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.view.BaseFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.service.CountDownService;

public class RushGoodRecFragment extends BaseFragment implements View.OnClickListener {
	@BoundView(R.id.rush_good_list)
	private XRecyclerView recyclerView;
	@BoundView(R.id.rush_good_empty_view)
	private View emptyView;
	@BoundView(R.id.empty_tv)
	private TextView emptyTv;
	@BoundView(R.id.empty_iv)
	private ImageView emptyIv;
	private RushGoodListAdapter salesAdapter;
	/**
	 * Holds the last page info received; onLoadMore uses it to decide whether another page exists.
	 */
	private LimitedLimitedGoodsListGet.Info currentInfo;
	/*抢购状态：抢购中、即将开始、已结束*/
	public String state;
	private Bundle arg;

	private LimitedLimitedGoodsListGet limitedLimitedListGet = new LimitedLimitedGoodsListGet(new AsyCallBack<LimitedLimitedGoodsListGet.Info>() {
		@Override
		public void onSuccess(String toast, int type, final LimitedLimitedGoodsListGet.Info info) throws Exception {
			currentInfo = info;
			//启动定时器
			CountDownService.StartService(new CountDownService.OnServiceCallBack() {
				@Override
				public void onService(CountDownService countDownService) {
					Log.e("onService: ", "info.current_time" + info.current_time);
					countDownService.countDown(limitedLimitedListGet.type_id,info.current_time);
					countDownService.addDownTimerStateCallBack(salesAdapter.tag = limitedLimitedListGet.type_id, new CountDownService.OnTimerStateCallBack() {
						@Override
						public void onTimerState(boolean b) throws Exception {
							// A false state is taken to mean the sale has ended; each notification
							// is guarded on its own so a missing listener does not block the
							// other.
							if (!b) {
								try {
									((SalesActivityDong.onSalesCallback)getAppCallBack(SalesActivityDong.class)).onTimeOn();	//活动已结束
								} catch (Exception e) {
								}
								try {
									((HomeFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(HomeFragment.class)).onDataChange();
								} catch (Exception e) {
								}
							}
						}
					});
				}
			});

			switch (type) {
				case 0:
					// Element 0 is the header row (NewRimeItem), so a size of 1 means no goods
					// came back.
					if (info.list.size() == 1){
						//数据为空时
						emptyView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
						// A state other than these three leaves the empty view's image and text
						// unchanged.
						if (state.equals("抢购中")){
							emptyIv.setImageResource(R.mipmap.empty_iv_5);
							emptyTv.setText("暂无抢购中商品");
						}else if (state.equals("即将开始")){
							emptyIv.setImageResource(R.mipmap.empty_iv_2);
							emptyTv.setText("暂无即将开始商品");
						}else if (state.equals("已结束")){
							emptyIv.setImageResource(R.mipmap.empty_iv_3);
							emptyTv.setText("暂无已结束商品");
						}
					}else {
						// 数据不为空
						emptyView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						// The loop starts at 1 to skip the header; each goods row gets the state,
						// and the header gets the state plus the server's current time.
						for (int i = 1; i <info.list.size() ; i++) {
							((RushItem) info.list.get(i)).status = state;
						}
						((RushGoodListAdapter.NewRimeItem) info.list.get(0)).states = state;
						((RushGoodListAdapter.NewRimeItem) info.list.get(0)).time = info.current_time;
					}
					salesAdapter.setList(info.list);
					break;
				default:
					// Results requested by onLoadMore, which passes type 1, land here and are
					// appended to the list.
					salesAdapter.addList(info.list);
					break;
			}
		}

		@Override
		public void onEnd(String toast, int type) throws Exception {
			// Both loading indicators are stopped however the request ended.
			recyclerView.loadMoreComplete();
			recyclerView.refreshComplete();
		}
	});

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(salesAdapter = new RushGoodListAdapter(getActivity()));
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				limitedLimitedListGet.page = 1;
				limitedLimitedListGet.execute(getContext(), false);

			}

			@Override
			public void onLoadMore() {
				//还有下一页时加载
				if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
					limitedLimitedListGet.page = currentInfo.current_page + 1;
					limitedLimitedListGet.execute(getContext(), false, 1);
				} else {
					recyclerView.refreshComplete();
					recyclerView.loadMoreComplete();
				}
			}
		});

	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		if (isVisible){
			Log.e("onFragment: ", "xxxxxxxxx");
		}else {
			Log.e("onFragment: ", "sasasasa");
		}
	}

	@Override
	protected void onFragmentFirstVisible() {
		arg = getArguments();
		// The key falls back to "00" when the argument is missing, but state has no default.
		String arg_key = arg.getString("key", "00");
		state = arg.getString("state");
		if (arg_key != null){
			// The adapter is created here if it does not exist yet, because onSuccess writes into
			// it.
			if (salesAdapter == null) {
				salesAdapter = new RushGoodListAdapter(getActivity());
			}
			limitedLimitedListGet.page = 1;
			limitedLimitedListGet.type_id = arg_key;
			limitedLimitedListGet.execute(getContext(),true);
		}
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_rush_good_list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			default:
				break;
		}
	}

	/**
	 * The arguments should carry "key" for the sale type and "state" for the sale phase; both are
	 * read on first visibility.
	 */
	public static RushGoodRecFragment newInstance(Bundle args) {
		RushGoodRecFragment confirmManageFragment = new RushGoodRecFragment();
		confirmManageFragment.setArguments(args);
		return confirmManageFragment;
	}

}
