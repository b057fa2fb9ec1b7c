/*
 * Shows category tabs in which the chosen entry carries an isChose flag. bindView draws flagged
 * entries large and bold and the rest smaller and normal. A tap calls click, which moves the flag,
 * reports the index to onItemClickedListener and redraws.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.GOVIndexBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class GovTypeAdapter extends EAdapter<GOVIndexBean.ShopTypeBean, GovTypeAdapter.ViewHolder> {

    public GovTypeAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_gov_type));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.typeText.setText(list.get(position).getTitle());
        if (list.get(position).isChose) {
            // The value returned by getSize is taken as raw pixels, which is why the unit is
            // COMPLEX_UNIT_PX. The chosen tab uses 34 and other tabs use 25.
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(34));
            holder.typeText.setTypeface(null, Typeface.BOLD);
        } else {
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(25));
            holder.typeText.setTypeface(null, Typeface.NORMAL);
        }
        holder.typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position);
            }
        });
    }

    /**
     * Clears every flag and then sets only the one at position, so at most one tab is marked. For
     * example, tapping index 2 of four tabs leaves only entry 2 true. The redraw runs only when a
     * listener is set. Without one, the flags change but the tabs keep their old style until the
     * list is refreshed some other way.
     */
    public void click(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isChose = false;
        }
        list.get(position).isChose = true;
        if (onItemClickedListener != null) {
            onItemClickedListener.onItemClicked(position);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView typeText;

        public ViewHolder(View view) {
            super(view);
            typeText = (TextView) view.findViewById(R.id.type_text);
        }
    }
}
