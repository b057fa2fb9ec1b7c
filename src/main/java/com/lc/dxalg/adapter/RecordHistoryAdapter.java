/*
 * Lists points-exchange records, one card per RecordShopItem, showing the exchange time, shipping
 * state, goods image, name, quantity and points cost. The status string decides the layout: "1"
 * hides the bottom bar, "2" shows a confirm-receipt button, and anything else shows only the
 * logistics button. Confirming sets the id on the adapter's shared ConfirmReceiptGet and runs it.
 * On success, the RecordHistoryActivity callback registered with BaseApplication is told to
 * reload. The logistics button opens LogisticsInfoActivity with the quantity, image and courier
 * details.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.activity.RecordHistoryActivity;
import com.lc.dxalg.conn.ConfirmReceiptGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class RecordHistoryAdapter extends AppRecyclerAdapter {


    public RecordHistoryAdapter(Context context) {
        super(context);
        addItemHolder(RecordShopItem.class,RecordShopView.class);
    }


    /**
     * One points-exchange record, with every field held as a string. load compares status to "1"
     * and "2" and parses number as an int.
     */
    public static class RecordShopItem extends Item {

        public String picUrl;
        public String id;
        public String title;            //  商品名称
        public String number;           //  购买数量
        public String integral; //  兑换所需积分
        public String status;           //  是否配送
        public String express_value;    //  快递公司
        public String tracking_number;  //  快递单号
        public String create_time;
    }

    public static class RecordShopView extends ViewHolder<RecordShopItem> {

        @BoundView(R.id.order_my_record_view_createtime)
        private TextView createtime;
        @BoundView(R.id.order_my_record_view_state)
        private TextView state;
        @BoundView(R.id.my_record_good_image)
        private ImageView picUrl;
        @BoundView(R.id.my_record_good_name)
        private TextView name;
        @BoundView(R.id.my_record_good_content)
        private TextView content;
        @BoundView(R.id.my_record_good_number)
        private TextView number;
        @BoundView(R.id.my_record_good_price)
        private TextView price;
        @BoundView(R.id.my_record_bottom_count)
        private TextView count;
        @BoundView(R.id.my_record_bottom_total)
        private TextView total;
        @BoundView(R.id.record_bottom_ll)
        private LinearLayout ll;
        @BoundView(R.id.record_function_bar_take)
        private TextView take;
        @BoundView(R.id.record_function_bar_logistics)
        private TextView logistics;
        /**
         * Typed reference to the owning adapter, used to reach its shared confirmReceiptGet. The
         * cast in the constructor requires that this holder be registered only with a
         * RecordHistoryAdapter.
         */
        private RecordHistoryAdapter recordHistoryAdapter;

        public RecordShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            recordHistoryAdapter = (RecordHistoryAdapter) adapter;
        }

        @Override
        public void load(int position, final RecordShopItem recordShopItem) {
            createtime.setText("兑换时间 : " + recordShopItem.create_time);
            // Status "1" reads as not shipped, "2" as shipped, and every other value as received.
            // status must not be null, since equals is called on it.
            state.setText(
                    recordShopItem.status.equals("1") ? "未发货" : recordShopItem.status.equals("2") ? "已发货" : "已收货"
            );
            GlideLoader.getInstance().get(object, recordShopItem .picUrl, picUrl);
            name.setText(recordShopItem.title);
            number.setText("x" + recordShopItem.number);
            price.setText(recordShopItem.integral + "积分");
            count.setText("共" + recordShopItem.number + "件商品  合计:");
            total.setText(recordShopItem.integral + "积分");
            // An unshipped record has nothing to track or confirm, so the whole bottom bar, with
            // both buttons, is hidden.
            ll.setVisibility(recordShopItem.status.equals("1") ? View.GONE : View.VISIBLE);

            if (recordShopItem.status.equals("2")) {
                take.setVisibility(View.VISIBLE);
                // While the confirm button shows, logistics gets the grey outline. Otherwise it is
                // the only action and takes the main-colour outline.
                logistics.setTextColor(context.getResources().getColor(R.color.s72));
                logistics.setBackgroundResource(R.drawable.shape_gray_stroke_corners);
                take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter owns a single request object. Each tap overwrites its id, so
                        // the request carries the id of the row tapped last.
                        recordHistoryAdapter.confirmReceiptGet.id = recordShopItem.id;
                        recordHistoryAdapter.confirmReceiptGet.execute(context);
                    }
                });
            } else {
                take.setVisibility(View.GONE);
                logistics.setTextColor(context.getResources().getColor(R.color.main_color));
                logistics.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);

            }

            logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // number is parsed with Integer.parseInt, so a value that is not a whole
                    // number throws NumberFormatException on the tap.
                    context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number",
                            Integer.parseInt(recordShopItem.number)).putExtra("picUrl", recordShopItem.picUrl)
                            .putExtra("express_value", recordShopItem.express_value).putExtra("express_number", recordShopItem.tracking_number));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_record_history;
        }
    }

    /**
     * One request shared by every row of this adapter. The server message is shown whatever the
     * code. On 200 the activity callback is fetched and cast, and any exception there, such as no
     * callback being registered, is swallowed.
     */
    public ConfirmReceiptGet confirmReceiptGet = new ConfirmReceiptGet(new AsyCallBack<ConfirmReceiptGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object response, ConfirmReceiptGet.Info info) throws Exception {
            UtilToast.show(info.message);
            if (info.code == 200) {
                try {
                    ((RecordHistoryActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(RecordHistoryActivity.class)).onDateChange();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Any request failure shows the same network-check message rather than a server text.
            UtilToast.show("请检查网络连接");
        }
    });
}
