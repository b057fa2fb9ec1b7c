/*
 * Shows the user's messages in a pull-to-refresh list that loads further pages on demand. The
 * first load and each refresh request page 1, and onLoadMore requests the next page only while the
 * stored paging info says more remain. The callback replaces the list for a first page and appends
 * for later ones, keeps the latest paging info in currentInfo and puts the total count into the
 * title.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MessageListAdapter;
import com.lc.dxalg.conn.MessageListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

	@BoundView(R.id.message_xrecyclerview)
	private XRecyclerView xRecyclerView;
	@BoundView(R.id.message_empty_view)
	private View emptyView;
	private MessageListAdapter messageListAdapter;
	@BoundView(R.id.empty_iv)
	private ImageView emptyIv;
	@BoundView(R.id.empty_tv)
	private TextView emptyTv;

	/**
	 * Paging info from the last response, read by onLoadMore to decide whether another page
	 * exists.
	 */
	private MessageListAsyGet.Info currentInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAsy(R.layout.activity_message_list);
	}
	@Override
	public void onAsyLayoutInit(Bundle savedInstanceState) {
		xRecyclerView.setAdapter(messageListAdapter = new MessageListAdapter(this));
		xRecyclerView.setLayoutManager(messageListAdapter.verticalLayoutManager(this));
		xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				messageListAsyGet.page = "1";
				messageListAsyGet.execute(MessageListActivity.this, false);
			}

			@Override
			public void onLoadMore() {
				// More remains while total exceeds pages loaded times page size, e.g. total 25,
				// page 2, size 10: 25 > 20 requests page "3"; on page 3, 25 > 30 fails and loading
				// stops.
				if(currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page){
					messageListAsyGet.page = (currentInfo.current_page + 1) + "";
					// The trailing 1 arrives as what in onSuccess, so this page is appended
					// instead of replacing the list.
					messageListAsyGet.execute(context, false, 1);
				}else{
					xRecyclerView.loadMoreComplete();
					xRecyclerView.refreshComplete();
				}
			}
		});
		messageListAsyGet.page = "1";
		messageListAsyGet.execute(this);
	}

	private MessageListAsyGet messageListAsyGet = new MessageListAsyGet(new AsyCallBack<MessageListAsyGet.Info>() {
		@Override
		public void onSuccess(String toast, int what, Object obj,
							  MessageListAsyGet.Info info) throws Exception {
			currentInfo = info;
			setTitleName("消息(" + info.total + ")");
			// what is 0 for the first load and refresh, which replace the list and toggle the
			// empty view; any other value only appends rows.
			if(what == 0){
				messageListAdapter.setList(info.list);
				if(info.list.size()==0){
					emptyView.setVisibility(View.VISIBLE);
					xRecyclerView.setVisibility(View.GONE);
					emptyIv.setImageResource(R.mipmap.empty_iv_3);
					emptyTv.setText("暂无消息");
				}else {
					emptyView.setVisibility(View.GONE);
					xRecyclerView.setVisibility(View.VISIBLE);
				}
			}else{
				messageListAdapter.addList(info.list);
			}
		}

		@Override
		public void onEnd(String toast, int what) throws Exception {
			// Ends both refresh and load-more indicators whichever one started the request,
			// including after a failure.
			xRecyclerView.refreshComplete();
			xRecyclerView.loadMoreComplete();
		}
	});
}
