/*
 * Lists ordered goods to be reviewed: each OrderGoodItem row shows name, attributes, quantity,
 * formatted price and image, plus a button that either shows the reviewed state or passes a tap to
 * a listener. The listener is chosen when the button is tapped, preferring the one set on the
 * adapter that built the row and falling back to the static shared one; when neither is set, the
 * tap does nothing.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

/**
 * 评论列表
 */
public class GoodsEvaluateAdapter extends AppCarAdapter {

    /**
     * Static, shared by every row of every instance; rows use it only when no listener was set
     * through the setter.
     */
    public static OnEvaluateListerner onEvaluateListerner;

    /**
     * Per-instance listener; once set, it takes priority over the static one for rows of this
     * adapter.
     */
    private OnEvaluateListerner evaluateListerner;

    public void setOnEvaluateListerner(OnEvaluateListerner l) {
        this.evaluateListerner = l;
    }

    /**
     * Receives the tapped row's OrderGoodItem; it is reached only from rows whose status is not
     * "1".
     */
    public interface OnEvaluateListerner {
        void onEvaluate(OrderGoodItem orderGoodItem);
    }

    public GoodsEvaluateAdapter(Context context) {
        super(context);
        addItemHolder(OrderGoodItem.class, EvaluateGoodOneView.class);
    }

    public static class EvaluateGoodOneView extends GoodViewHolder<OrderGoodItem> {

        @BoundView(R.id.evaluate_good_image)
        private ImageView image;
        @BoundView(R.id.evaluate_good_name)
        private TextView name;
        @BoundView(R.id.evaluate_good_content)
        private TextView content;
        @BoundView(R.id.evaluate_good_number)
        private TextView number;
        @BoundView(R.id.evaluate_good_price)
        private TextView price;
        @BoundView(R.id.evaluate_good_evaluate)
        private TextView evaluate;

        /**
         * Kept from the constructor so the click handler can reach the adapter that created this
         * row and read its instance listener.
         */
        private final AppRecyclerAdapter evaluateAdapter;

        public EvaluateGoodOneView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            this.evaluateAdapter = adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_good;
        }


        @Override
        public void load(Context context, AppCarAdapter orderAdapter, OrderGoodItem orderGoodItem, boolean isButton) {
            name.setText(orderGoodItem.title);
            // attr is shown only when it is non-null, not the text "null" and not empty; in any of
            // those cases the field is set to empty text.
            content.setText(orderGoodItem.attr != null && !orderGoodItem.attr.equals("null") && !orderGoodItem.attr.equals("") ? orderGoodItem.attr : "");
            // A quantity of 3 shows as "x3".
            number.setText("x" + orderGoodItem.number);
            // price must parse as a float, since Float.valueOf throws on null or non-numeric text;
            // "12.5" is parsed, then formatPrice's output is shown after the yen sign.
            price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));
            GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);

            // status must be non-null; "1" marks goods already reviewed. Because holders are
            // rebound, each branch sets the color, background, text and listener again, so nothing
            // left from a previous row carries over.
            if (orderGoodItem.status.equals("1")) {
                evaluate.setTextColor(context.getResources().getColor(R.color.s72));
                evaluate.setBackgroundResource(R.drawable.shape_gray_stroke_corners);
                evaluate.setText("已评价");
                evaluate.setOnClickListener(null);//如果评论过了，就不响应点击事件了
            } else {
                evaluate.setTextColor(context.getResources().getColor(R.color.main_color));
                evaluate.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
                evaluate.setText("评价");

                evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The choice happens on every tap, so a listener set after binding is
                        // still used; the instanceof check keeps the row working under another
                        // AppRecyclerAdapter, where only the static listener applies.
                        OnEvaluateListerner listener = evaluateAdapter instanceof GoodsEvaluateAdapter
                                && ((GoodsEvaluateAdapter) evaluateAdapter).evaluateListerner != null
                                ? ((GoodsEvaluateAdapter) evaluateAdapter).evaluateListerner : onEvaluateListerner;
                        // With no listener from either source the tap is ignored.
                        if (listener != null) {
                            listener.onEvaluate(orderGoodItem);
                        }
                    }
                });

            }
        }
    }
}
