/*
 * Shows the home screen's title tabs from GoodsTypeLeftListGet.Info entries and passes a tapped
 * index to onItemClickedListener. An entry with an empty id and the title "推荐分类" (recommended
 * categories) is shown as "首页" (home page). Every other entry shows its own title.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.GoodsTypeLeftListGet;

import java.util.List;

public class HomeTitleListAdapter extends EAdapter<GoodsTypeLeftListGet.Info, HomeTitleListAdapter.ViewHolder> {

    public HomeTitleListAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_home_title));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // The id check comes first, so an entry with a non-empty id keeps its own title even if
        // that title is "推荐分类". Both id and title must be non-null, or equals throws.
        if (!list.get(position).id.equals("")) {
            holder.titleText.setText(list.get(position).title);
        } else if (list.get(position).title.equals("推荐分类")) {
            holder.titleText.setText("首页");
        } else {
            holder.titleText.setText(list.get(position).title);
        }
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter keeps no selection state, and a tap with no listener set does
                // nothing.
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
        }
    }
}
