/*
 * Lists point-earning entries, each shown as "+number" beside its title, with a divider under
 * every row except the last.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class EarnIntegralAdapter extends AppRecyclerAdapter {

    public EarnIntegralAdapter(Context context) {
        super(context);
        addItemHolder(EarnIntegralItem.class, EarnIntegralView.class);
    }

    public static class EarnIntegralItem extends Item implements Serializable {
        public String number;
        public String title;
    }

    public static class EarnIntegralView extends ViewHolder<EarnIntegralItem> {
        @BoundView(R.id.earn_integral_number)
        private TextView number;
        @BoundView(R.id.earn_integral_title)
        private TextView title;
        @BoundView(R.id.earn_integral_line)
        private View line;

        public EarnIntegralView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override public int resourceId() {
            return R.layout.item_earn_integral;
        }

        @Override public void load(int index, EarnIntegralItem item) {
            number.setText("+" + item.number);
            title.setText(item.title);
            // Example: with 4 items, index 3 equals size − 1, so its divider is hidden while rows
            // 0–2 show theirs. The size is read at bind time, so a row appended later does not
            // rebind the former last row.
            line.setVisibility(index == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
