/*
 * Binds one row of the likes list, which shows up to two goods side by side, taken from item.list
 * at index 0 and index 1. Each half is filled in its own try block. When the second good is
 * missing, or any step for a half throws, only that half is hidden and the other still shows. A
 * filled half gets an image, a title, a price formatted by MoneyUtils.setMoney, a sales label and
 * tag chips built by setDate. It also gets two click targets: the card opens
 * NormalGoodDetailsActivity with the good's id, and the findlike text opens GoodListActivity with
 * its goods_id.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GoodListActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

/**
 * Function:喜欢列表，每行两个商品
 */
public class LikesView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.likes_layout_1)
    private View layout1;
    @BoundView(R.id.likes_layout_2)
    private View layout2;
    @BoundView(R.id.likes_title_1)
    private TextView title1;
    @BoundView(R.id.likes_title_2)
    private TextView title2;
    @BoundView(R.id.likes_price_1)
    private TextView price1;
    @BoundView(R.id.likes_price_2)
    private TextView price2;
    @BoundView(R.id.likes_image_1)
    private ImageView image1;
    @BoundView(R.id.likes_image_2)
    private ImageView image2;
    @BoundView(R.id.likes_image_recommend1)
    private ImageView recommend1;
    @BoundView(R.id.likes_image_recommend2)
    private ImageView recommend2;
    @BoundView(R.id.likes_price_salenumber1)
    private TextView salenumber1;
    @BoundView(R.id.likes_price_salenumber2)
    private TextView salenumber2;
    @BoundView(R.id.likes_tab1)
    private LinearLayout tab1;
    @BoundView(R.id.likes_tab2)
    private LinearLayout tab2;
    @BoundView(R.id.likes_price_findlike1)
    private TextView findlike1;
    @BoundView(R.id.likes_price_findlike2)
    private TextView findlike2;

    public LikesView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_likes_view;
    }

    @Override
    public void load(int position, GoodsItem item) {
        // Every failure from the get(0) call through the listener setup falls into the catch
        // below. For example, a list of size 0 throws IndexOutOfBoundsException at get(0), and the
        // first card is hidden.
        try {
            // Declared final so the click listeners below can capture this good and use it when a
            // tap happens.
            final GoodItem goodItem = (GoodItem) item.list.get(0);
            GlideLoader.getInstance().get(object,goodItem.thumb_img,image1);
            Log.e("图片", "" + goodItem.thumb_img);
            title1.setText(goodItem.title);
            price1.setText(MoneyUtils.setMoney(goodItem.price));
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalGoodDetailsActivity.StartActivity(context, goodItem.id);
                }
            });
            // Sets the card visible again in case the catch branch hid it during an earlier load
            // on this holder.
            layout1.setVisibility(View.VISIBLE);
            salenumber1.setText("销量 " + goodItem.sale_number);
            // A null impletionList throws inside setDate, which lands in the catch and hides the
            // whole card.
            setDate(goodItem.impletionList, tab1);
            findlike1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodListActivity.StartActivity(context, goodItem.goods_id, "", "");
                }
            });
        } catch (Exception e) {
            // INVISIBLE keeps the card's space in the layout, unlike GONE, so this half still
            // takes its place but shows nothing.
            layout1.setVisibility(View.INVISIBLE);
        }
        try {
            // With a list of size 1, get(1) throws here, so the second half is hidden while the
            // first stays filled.
            final GoodItem goodItem = (GoodItem) item.list.get(1);
            GlideLoader.getInstance().get(object,goodItem.thumb_img,image2);
            Log.e("图片2", "" + goodItem.thumb_img);
            title2.setText(goodItem.title);
            price2.setText(MoneyUtils.setMoney(goodItem.price));
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalGoodDetailsActivity.StartActivity(context, goodItem.id);
                }
            });
            layout2.setVisibility(View.VISIBLE);
            salenumber2.setText("销量 " + goodItem.sale_number);
            setDate(goodItem.impletionList, tab2);
            findlike2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodListActivity.StartActivity(context, goodItem.goods_id, "", "");
                }
            });
        } catch (Exception e) {
            layout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置标签
     */
    public void setDate(List<String> impletionList, LinearLayout linearLayout) {
        // Clears the chips from the previous bind first, so rebinding replaces the tags instead of
        // adding more.
        linearLayout.removeAllViews();
        int num = impletionList.size();
        // The break at i == 4 caps the row at four views: indices 0 to 2 are real tags and index 3
        // becomes a "..." marker. For example, 6 tags give three chips plus "...", while 3 tags
        // give three chips and no marker.
        for (int i = 0; i < impletionList.size(); i++) {
            if (i == 4) {
                break;
            }
            TextView textView = new TextView(context);
            // The overflow marker gets only a text colour. It gets no background, gravity or size,
            // but it still receives the margin and padding below.
            if (i == 3) {
                textView.setText("...");
                textView.setTextColor(context.getResources().getColor(R.color.fec));
            } else {
                // Tags longer than 5 characters are cut to their first 4 characters plus "...". A
                // 6-character tag shows 4 characters and "...", while a 5-character tag is shown
                // whole.
                if (impletionList.get(i).length() > 5) {
                    textView.setText(impletionList.get(i).substring(0, 4) + "...");
                } else {
                    textView.setText(impletionList.get(i));
                }
                textView.setTextColor(context.getResources().getColor(R.color.fec));
                textView.setGravity(Gravity.CENTER);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the helper's scaled value for 18 is
                // used as raw pixels.
                textView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(18));
                textView.setBackgroundResource(R.drawable.shape_fec);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // The right margin of 9 puts space between neighbouring chips. The padding of 8 and 1
            // is applied through the same scaling helper.
            ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 0, 0, 9, 0);
            ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 8, 1, 8, 1);
            linearLayout.addView(textView);
        }
    }
}
