/*
 * Shows a row of icons taken from BaseBean.icon and reports taps by position. It reports them
 * through the onItemClickedListener inherited from EAdapter, and it reads list and uiUtil from
 * that base class as well.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.BaseBean;

import java.util.List;

public class BindListAdapter extends EAdapter<BaseBean, BindListAdapter.ViewHolder> {


    public BindListAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_bind_list));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // The icon field is used as a drawable resource id.
        holder.bindBg.setImageResource(list.get(position).icon);
        holder.bindBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set. The listener gets the position captured
                // at bind time, for example 2 for the third icon.
                if (onItemClickedListener != null)
                    onItemClickedListener.onItemClicked(position);
            }
        });
    }


    /**
     * This is an inner class rather than a static one, so each holder keeps a reference to its
     * adapter. The bind_bg view is looked up once, when the holder is created, rather than on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView bindBg;

        public ViewHolder(View itemView) {
            super(itemView);
            bindBg = (ImageView) itemView.findViewById(R.id.bind_bg);
        }
    }
}
