/*
 * Inflates a sort bar with four options (multiple, volume, boutique, price) and a list/grid
 * switch, and reports each tap to an OnScreenCallBack. The tapped option turns main_color and the
 * rest turn s72. Tapping price moves priceType between 0 and 1 and swaps the two price arrow
 * images, while any other option resets priceType to 0 and turns both arrows off. The switch flips
 * isForm and its icon, and refresh() puts it back to false.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

public class LocationScreenOneView extends LinearLayout implements View.OnClickListener {

    public TextView multiple, volume, boutique;
    private ImageView from;

    public LocationScreenOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_screen_one_location_view, this);
        multiple = (TextView) view.findViewById(R.id.view_screen_one_multiple1);
        multiple.setOnClickListener(this);
        volume = (TextView) view.findViewById(R.id.view_screen_one_volume1);
        volume.setOnClickListener(this);
        boutique = (TextView) view.findViewById(R.id.view_screen_one_boutique1);
        boutique.setOnClickListener(this);
        priceLayout = (LinearLayout) view.findViewById(R.id.view_screen_one_price_layout1);
        priceLayout.setOnClickListener(this);
        from = (ImageView) view.findViewById(R.id.view_screen_one_from);
        from.setOnClickListener(this);
        priceTv = ((TextView) view.findViewById(R.id.price_name_tv));
        priceLitreImg = ((ImageView) view.findViewById(R.id.price_litre_img));
        priceDropImg = ((ImageView) view.findViewById(R.id.price_drop_img));


    }

    /**
     * Starts false; only the switch button and refresh() change it.
     */
    private boolean isForm;
    private Context context;

    /**
     * Only ever 0 or 1; the price case reads it to choose which arrow to light.
     */
    private int priceType;

    @Override
    public void onClick(View v) {
        // Exceptions in any case, including from the callbacks, are caught and dropped.
        try {
            switch (v.getId()) {
                case R.id.view_screen_one_from:
                    // Flipped before the callback, so onForm gets the new state and the icon
                    // matches it.
                    isForm = !isForm;
                    if (null != onScreenCallBack) onScreenCallBack.onForm(isForm);
                    from.setImageResource(isForm ? R.mipmap.screen_from_list : R.mipmap.screen_from);
                    break;
                case R.id.view_screen_one_boutique1:
                    // Resetting to 0 means the next price tap lights the litre arrow and sends 1.
                    priceType = 0;
                    boutique.setTextColor(getResources().getColor(R.color.main_color));
                    multiple.setTextColor(getResources().getColor(R.color.s72));
                    volume.setTextColor(getResources().getColor(R.color.s72));
                    priceTv.setTextColor(getResources().getColor(R.color.s72));
                    priceLitreImg.setImageResource(R.mipmap.price_litre_off);
                    priceDropImg.setImageResource(R.mipmap.price_drop_off);
                    if (null != onScreenCallBack) onScreenCallBack.onBoutique();
                    break;
                case R.id.view_screen_one_multiple1:
                    priceType = 0;
                    multiple.setTextColor(getResources().getColor(R.color.main_color));
                    volume.setTextColor(getResources().getColor(R.color.s72));
                    boutique.setTextColor(getResources().getColor(R.color.s72));
                    priceTv.setTextColor(getResources().getColor(R.color.s72));
                    priceLitreImg.setImageResource(R.mipmap.price_litre_off);
                    priceDropImg.setImageResource(R.mipmap.price_drop_off);
                    if (null != onScreenCallBack) onScreenCallBack.onMultiple();
                    break;
                case R.id.view_screen_one_price_layout1:
                    priceTv.setTextColor(getResources().getColor(R.color.main_color));
                    multiple.setTextColor(getResources().getColor(R.color.s72));
                    volume.setTextColor(getResources().getColor(R.color.s72));
                    boutique.setTextColor(getResources().getColor(R.color.s72));
                    Log.e("priceType", priceType + "====");
                    // Trace from 0: first tap lights litre and sends 1, second tap lights drop and
                    // sends 0, third tap sends 1 again.
                    if (priceType == 0) {
                        priceLitreImg.setImageResource(R.mipmap.price_litre_on);
                        priceDropImg.setImageResource(R.mipmap.price_drop_off);
                        priceType = 1;
                    } else if (priceType == 1) {
                        priceType = 0;
                        priceLitreImg.setImageResource(R.mipmap.price_litre_off);
                        priceDropImg.setImageResource(R.mipmap.price_drop_on);
                    }
                    // Called after the update, so onPrice gets 1 with the litre arrow lit and 0
                    // with the drop arrow lit.
                    if (null != onScreenCallBack) onScreenCallBack.onPrice(priceType);
                    break;
                case R.id.view_screen_one_volume1:
                    //成交量
                    priceType = 0;
                    volume.setTextColor(getResources().getColor(R.color.main_color));
                    multiple.setTextColor(getResources().getColor(R.color.s72));
                    boutique.setTextColor(getResources().getColor(R.color.s72));
                    priceTv.setTextColor(getResources().getColor(R.color.s72));
                    priceLitreImg.setImageResource(R.mipmap.price_litre_off);
                    priceDropImg.setImageResource(R.mipmap.price_drop_off);
                    if (null != onScreenCallBack) onScreenCallBack.onVolume();
                    break;
            }
        } catch (Exception e) {
        }
    }

    public LinearLayout priceLayout;

    public ImageView priceLitreImg, priceDropImg;

    public TextView priceTv;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Public and null until set; each case checks it before calling.
     */
    public OnScreenCallBack onScreenCallBack;

    public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
        this.onScreenCallBack = onScreenCallBack;
    }

    /**
     * An abstract class, so a listener must implement all five methods.
     */
    public abstract static class OnScreenCallBack {

        public abstract void onMultiple();

        public abstract void onVolume();

        public abstract void onBoutique();

        public abstract void onPrice(int pricestatue);

        public abstract void onForm(boolean isForm);
    }
    /**
     * Resets only the switch icon and isForm, without calling onForm; priceType and the option
     * colors stay as they are.
     */
    public void refresh() {
        from.setImageResource(R.mipmap.screen_from);
        isForm = false;
    }
}
