/*
 * Renders a sign-in calendar as a grid that mixes week-name header cells with day cells. Day cells
 * choose their colour and marker from three flags on the item. Today takes precedence over
 * selected, and selected over the later-day flag.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**签到适配器*/
public class SignInAdapter extends AppRecyclerAdapter {
    public SignInAdapter(Context context) {
        super(context);
        addItemHolder(WeekItem.class,WeekView.class);
        addItemHolder(DayItem.class,DayView.class);
    }

    /**
     * Header cell holding the week label it displays.
     */
    public static class WeekItem extends Item{
        public String week;

        public WeekItem(String week) {
            this.week = week;
        }
    }

    public static class WeekView extends ViewHolder<WeekItem>{
        @BoundView(R.id.item_week_week)
        private TextView week;

        public WeekView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, WeekItem weekItem) {
        week.setText(weekItem.week);
        }

        @Override
        public int resourceId() {
            return R.layout.item_week;
        }
    }

    /**
     * The day text defaults to empty so the string calls in DayView work before a value is
     * assigned.
     */
    public static class DayItem extends Item{
        public String day = "";
        public boolean isSelect;  //是否选中
        public boolean isToday; //是否是当天
        public boolean isTomorrow; //是否是明天之后的
    }

    public static class DayView extends ViewHolder<DayItem>{
        @BoundView(R.id.item_day_day)
        private TextView day;
        @BoundView(R.id.item_day_select)
        private View select;//选择
        @BoundView(R.id.item_day_today)
        private View today;//当天

        public DayView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, DayItem dayItem) {
            day.setText(dayItem.day);
            // Both markers are hidden first because views are reused. Only the branch that matches
            // the item shows one again.
            today.setVisibility(View.INVISIBLE);
            select.setVisibility(View.INVISIBLE);
            // Removes a leading zero from the stored day, so "05" becomes "5". The text was
            // already set above, so the shorter form appears on a later bind. Any exception here
            // is ignored.
            try {
                if(dayItem.day.startsWith("0"))
                    dayItem.day = dayItem.day.replace("0","");
            } catch (Exception e) {
            }
            // Today gets the main colour and the today marker even if also selected. Otherwise a
            // selected day gets white text and the select marker. Otherwise isTomorrow days are
            // black and all others gray.
            if (dayItem.isToday) {
                day.setTextColor(context.getResources().getColor(R.color.main_color));
                today.setVisibility(View.VISIBLE);
            } else {
                if (dayItem.isSelect) {
                    day.setTextColor(context.getResources().getColor(R.color.white));
                    select.setVisibility(View.VISIBLE);
                } else {
                    if (dayItem.isTomorrow) {
                        day.setTextColor(context.getResources().getColor(R.color.text_black));
                    } else {
                        day.setTextColor(context.getResources().getColor(R.color.text_gray));
                    }
                }
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_day;
        }
    }
}
