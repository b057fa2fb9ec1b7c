/*
 * Shows a vertical logistics timeline in a recycler list. The adapter registers one holder for
 * LogisticInfoItem, and that holder fills each row's text and hides the connector pieces at the
 * two ends of the list.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class LogisticInfoAdapter extends AppRecyclerAdapter {

	public LogisticInfoAdapter(Context context) {
		super(context);
		addItemHolder(LogisticInfoItem.class, LogisticInfoView.class);
	}

	public static class LogisticInfoView extends ViewHolder<LogisticInfoItem> {

		@BoundView(R.id.item_logistic_view0)
		private View view0;

		@BoundView(R.id.item_logistic_line)
		private View line;

		@BoundView(R.id.item_logistic_iv)
		private ImageView imageView;

		@BoundView(R.id.item_logistic_tc_content)
		private TextView content;

		@BoundView(R.id.item_logistic_tc_time)
		private TextView time;

		public LogisticInfoView(AppRecyclerAdapter _Adapter, Context context, View itemView) {
			super(_Adapter, context, itemView);
		}

		@Override
		public void load(int position, LogisticInfoItem data) {
			content.setText(data.content);
			time.setText(data.time);
			// The upper connector is hidden on the first row and the lower line on the last, so a
			// one-row list shows neither; with three rows, row 0 loses view0 and row 2 loses line.
			view0.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			line.setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
			// Only row 0 gets the first-stage icon, and every later row shares the second one.
			if (position == 0)
				imageView.setImageResource(R.mipmap.logistics_first);
			else
				imageView.setImageResource(R.mipmap.logistics_second);
		}

		@Override
		public int resourceId() {
			return R.layout.item_logistic_adver;
		}
	}

	public static class LogisticInfoItem extends Item implements Serializable {
		public String content;
		public String ftime;
		public String time;
	}
}
