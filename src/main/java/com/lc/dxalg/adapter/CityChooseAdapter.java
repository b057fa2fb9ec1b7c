/*
 * Drives a city picker list that mixes three row kinds: a header row holding the current city and
 * six hot cities, letter headings, and plain city rows. The constructor pairs each item class with
 * the holder that renders it, so the class of each item added decides which row it becomes. Every
 * selection path takes a city name, passes it to the static AddressCallBack on CityChooseActivity2
 * and then closes that activity through BaseApplication.INSTANCE. That static callback is the only
 * state shared with the screen; if it is null when a row is tapped, nothing is sent and the picker
 * stays open.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.CityChooseActivity2;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class CityChooseAdapter extends AppRecyclerAdapter
{
    public CityChooseAdapter( Context context )
    {
        super(context);

        addItemHolder(CurrentCityItem.class,CurrentCityView.class);
        addItemHolder(LetterItem.class,LetterView.class);
        addItemHolder(CityItem.class,CityView.class);
    }

    /**
     * Marker item with no fields; its holder's load sets nothing, so this adapter never writes the
     * current and hot city text.
     */
    public static class CurrentCityItem extends Item
    {

    }

    public static class CurrentCityView extends ViewHolder<CurrentCityItem> implements View.OnClickListener
    {
        @BoundView(value = R.id.item_citychoose_currentcity,isClick = true)
        private TextView recent;

        @BoundView(value = R.id.item_current_hotcity_1,isClick = true)
        private TextView hot1;
        @BoundView(value = R.id.item_current_hotcity_2,isClick = true)
        private TextView hot2;
        @BoundView(value = R.id.item_current_hotcity_3,isClick = true)
        private TextView hot3;
        @BoundView(value = R.id.item_current_hotcity_4,isClick = true)
        private TextView hot4;
        @BoundView(value = R.id.item_current_hotcity_5,isClick = true)
        private TextView hot5;
        @BoundView(value = R.id.item_current_hotcity_6,isClick = true)
        private TextView hot6;

        public CurrentCityView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        @Override
        public void load( int position, CurrentCityItem data )
        {

        }

        @Override
        public void onClick(View v) {
            // Each of the seven clickable views is matched by id to its own bound field, so the
            // name sent is the text shown on the tapped view; an id not listed here is ignored.
            switch (v.getId())
            {
                case R.id.item_current_hotcity_1: setDate(hot1);
                    break;
                case R.id.item_current_hotcity_2: setDate(hot2);
                    break;
                case R.id.item_current_hotcity_3: setDate(hot3);
                    break;
                case R.id.item_current_hotcity_4: setDate(hot4);
                    break;
                case R.id.item_current_hotcity_5: setDate(hot5);
                    break;
                case R.id.item_current_hotcity_6: setDate(hot6);
                    break;
                case R.id.item_citychoose_currentcity: setDate(recent);
                    break;
            }
        }

        /**
         * Trims the shown text before sending it, so padding in the label never reaches the
         * callback; when AddressCallBack is null nothing is sent and the activity is not finished.
         */
        private void setDate(TextView textView) {
            if (CityChooseActivity2.AddressCallBack != null) {
                CityChooseActivity2.AddressCallBack.onBank(textView.getText().toString().trim());
                // Finishing comes after the callback, so the receiver gets the name before the
                // picker is closed.
                BaseApplication.INSTANCE.finishActivity(CityChooseActivity2.class);
            }
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_currnet_city;
        }
    }

    public static class LetterItem extends Item
    {
        public String name;

        public LetterItem( String key )
        {
            this.name = key;
        }
    }

    public static class LetterView extends ViewHolder<LetterItem>
    {
        @BoundView(value = R.id.item_tv_letter,isClick = true)
        private RelativeLayout letter;

        public LetterView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        /**
         * Writes the heading into the first child of the bound RelativeLayout; the
         * item_city_letter layout must keep a TextView at index 0, or the cast throws
         * ClassCastException.
         */
        @Override
        public void load( int position, final LetterItem data )
        {
            ((TextView) letter.getChildAt(0)).setText(data.name);
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_city_letter;
        }
    }

    public static class CityItem extends Item
    {
        public String name;

        public CityItem( String name )
        {
            this.name = name;
        }
    }

    public static class CityView extends ViewHolder<CityItem>
    {
        @BoundView(value = R.id.item_tv_city,isClick = true)
        private RelativeLayout letter;

        public CityView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        /**
         * As with the heading row, the name goes into child 0 of the RelativeLayout, which must be
         * a TextView.
         */
        @Override
        public void load( int position, final CityItem letterItem )
        {
             ((TextView) letter.getChildAt(0)).setText(letterItem.name);

             // The listener is replaced on every bind and captures the current item, so a recycled
             // row reports the city it now shows rather than the one it held before.
             itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (CityChooseActivity2.AddressCallBack != null) {
                         // Sends the item name as stored, untrimmed, unlike the header row's
                         // setDate.
                         CityChooseActivity2.AddressCallBack.onBank(letterItem.name);
                         BaseApplication.INSTANCE.finishActivity(CityChooseActivity2.class);
                     }
                 }
             });
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_city_city;
        }
    }
}
