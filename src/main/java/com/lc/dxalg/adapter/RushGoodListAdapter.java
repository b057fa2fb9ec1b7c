/*
 * Drives a flash-sale list that mixes two row kinds: NewRimeItem headers, which show a countdown
 * and the sale phase, and RushItem product rows drawn by SalesView. Every header bind reads the
 * public tag field and passes it to its CountDownFourView, so the tag should be set before the
 * list is shown. Product rows set their button, clickability and progress bar from the item's
 * status string and from how much of its stock is sold.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.view.CountDownFourView;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.text.NumberFormat;

public class RushGoodListAdapter extends AppRecyclerAdapter {

    /**
     * Timer tag handed to each header's CountDownFourView on bind. It stays null until a caller
     * assigns it.
     */
    public String tag;

    public RushGoodListAdapter(Context context) {
        super(context);
        addItemHolder(RushItem.class, SalesView.class);
        addItemHolder(NewRimeItem.class, NewRimeView.class);
    }

    /**
     * Header row data. The states string selects the status text and label text in NewRimeView.
     */
    public static class NewRimeItem extends Item {
        public int time;
        public String states;
    }

    public static class NewRimeView extends ViewHolder<NewRimeItem> {

        @BoundView(R.id.item_one_cutdown)
        private CountDownFourView countDownFourView;
        @BoundView(R.id.new_rush_tv_show)
        private TextView show;
        @BoundView(R.id.new_rush_tv_status)
        private TextView status;

        public NewRimeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, NewRimeItem NewRimeItem) {
            countDownFourView.setTimerTag(((RushGoodListAdapter) adapter).tag);
            // Only these three phases change the texts. Any other states value leaves whatever a
            // recycled view showed before.
            if ("抢购中".equals(NewRimeItem.states)) {
                status.setText("抢购中,先下单先得哦");
                show.setText("距离结束");
            } else if ("即将开始".equals(NewRimeItem.states)) {
                status.setText("抢购即将开始");
                show.setText("距离开始");
            } else if ("已结束".equals(NewRimeItem.states)) {
                status.setText("抢购已结束");
                show.setText("已结束");
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_rush;
        }

    }

    public static class SalesView extends ViewHolder<RushItem> {

        @BoundView(R.id.sales_title)
        private TextView title;
        @BoundView(R.id.sales_content)
        private TextView content;
        @BoundView(R.id.sales_image)
        private ImageView image;
        @BoundView(R.id.sales_price)
        private TextView price;
        @BoundView(R.id.orcal_price)
        private TextView normalPrice1;
        @BoundView(R.id.sales_into)
        private TextView into;
        @BoundView(R.id.item_lc_pb)
        private ProgressBar progressBar;
        @BoundView(R.id.sales_isshow)
        private TextView shownumber;

        public SalesView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                // setFlags replaces all paint flags, so anti-aliasing is restored right after.
                // Errors are swallowed so the holder is still created.
                normalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                normalPrice1.getPaint().setAntiAlias(true);//抗锯齿
            } catch (Exception e) {

            }
        }

        @Override
        public void load(final int position, final RushItem rushItem) {
            GlideLoader.getInstance().get(object, rushItem.thumb_img, image);
            title.setText(rushItem.title);
            content.setText(rushItem.describe);
            // Marks the item with state "0" before it may be passed to NormalGoodDetailsActivity.
            rushItem.state = "0";
            normalPrice1.setText("¥" + rushItem.oldprice);
            price.setText(MoneyUtils.setSalemoney("¥"+rushItem.price));
            // Only a sale in progress gets tap handlers and a visible progress bar. Any other
            // status shows the status text in a green button and clears both listeners, so a
            // recycled row stops opening details.
            if ("抢购中".equals(rushItem.status)) {
                into.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, rushItem);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, rushItem);
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                // Zero fraction digits make the percentage a whole-number string, which
                // Integer.parseInt below can read back.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                // Stock remains while purchase_number is below number. Example: 3 bought of 8
                // gives 3/8*100 = 37.5, formatted as "38", so the bar is set to 38 and the text
                // reads 已售38%. Because the ratio stays under 1 in this branch, the value never
                // exceeds 100.
                if (rushItem.purchase_number < rushItem.number) {
                    into.setTextColor(context.getResources().getColor(R.color.white));
                    into.setBackgroundResource(R.drawable.shape_red_solid_corners);
                    into.setClickable(true);
                    into.setText("立即抢购");
                    progressBar.setProgressDrawable(content.getResources().getDrawable(R.drawable.my_progressbar));
                    String result1 = numberFormat.format((float) rushItem.purchase_number / (float) rushItem.number * 100);
                    progressBar.setProgress(Integer.parseInt(result1));
                    shownumber.setText("已售" + result1 + "%");
                } else {
                    into.setTextColor(context.getResources().getColor(R.color.s66));
                    into.setBackgroundResource(R.drawable.shape_e5_solid_corners);
                    into.setClickable(false);
                    itemView.setClickable(false);
                    progressBar.setProgressDrawable(content.getResources().getDrawable(R.drawable.my_progressbar_complete));
                    into.setText("已抢光");
                    progressBar.setProgress(100);
                    shownumber.setText("已售100%");
                }
            } else {
                into.setTextColor(context.getResources().getColor(R.color.white));
                into.setBackgroundResource(R.drawable.shape_grenn_solid_corners);
                into.setText(rushItem.status);
                into.setOnClickListener(null);
                itemView.setOnClickListener(null);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_sales;
        }

    }

}
