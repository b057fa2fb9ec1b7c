/*
 * Renders a points history list, one row per IntegralDetailsItem, with the title, amount and time
 * held in fixed child slots of one ViewGroup. type_id decides the sign and colour of the amount.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class IntegralDetailsAdapter extends AppRecyclerAdapter {

    public IntegralDetailsAdapter(Context context) {
        super(context);
        addItemHolder(IntegralDetailsItem.class, RushView.class);
    }

    public static class IntegralDetailsItem extends AppRecyclerAdapter.Item implements Serializable {

        public String id;
        public String type_id;
        public String title;
        public String integral;
        public String create_time;

    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<IntegralDetailsItem> {

        @BoundView(R.id.item_integraldetail_title)
        private ViewGroup title;


        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final IntegralDetailsItem item) {
            // Children by index: 0 is the title, 1 the signed amount, 2 create_time, and 3 is
            // hidden on the last row. With 5 items, only position 4 hides child 3. Reordering the
            // layout's children breaks this binding.
            title.getChildAt(3).setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            ((TextView) title.getChildAt(0)).setText(item.title);
            ((TextView) title.getChildAt(2)).setText(item.create_time);
            // type_id "1" shows a gain: integral "20" becomes "+20" in main_color. "2" shows "-20"
            // in ff5, and any other value leaves child 1 unchanged. Calling equals on type_id
            // requires it to be non-null.
            if (item.type_id.equals("1")){
                ((TextView) title.getChildAt(1)).setText("+"+item.integral);
                ((TextView) title.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.main_color));
            }else if (item.type_id.equals("2")){
                ((TextView) title.getChildAt(1)).setText("-"+item.integral);
                ((TextView) title.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.ff5));
            }


        }

        @Override
        public int resourceId() {
            return R.layout.item_integral_detail;
        }
    }

}
