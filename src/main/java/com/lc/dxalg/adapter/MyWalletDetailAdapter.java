/*
 * Lists wallet transactions one row each. The transaction type picks the row's title, the sign of
 * the amount and its icon, and each row also shows the balance after the transaction and its time.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 我的钱包 - 明细
 *
 */
public class MyWalletDetailAdapter extends AppRecyclerAdapter {
    public MyWalletDetailAdapter(Context context) {
        super(context);
        // Only one row kind is used; every entry is a RushItem drawn by RushView.
        addItemHolder(RushItem.class, RushView.class);
    }

    public static class RushView extends ViewHolder<RushItem> {
        @BoundView(R.id.item_mywalletdetail_title)
        private TextView title;
        @BoundView(R.id.item_mywalletdetail_balance)
        private TextView balance;
        @BoundView(R.id.item_mywalletdetail_time)
        private TextView time;
        @BoundView(R.id.item_mywalletdetail_img)
        private View img;
        @BoundView(R.id.item_mywalletdetail_detail)
        private TextView detail;
        @BoundView(R.id.item_mywalletdetail_line)
        private View line;

        public RushView(AppRecyclerAdapter adapter, Context context, final View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_mywallet_detail;
        }

        @Override
        public void load(final int index, final RushItem rushItem) {
            // Hides the divider only on the last row. With 5 rows, index 4 hides it and indexes 0
            // to 3 show it.
            line.setVisibility(index == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);

            // Types 1 and 5 add money and get a plus sign; types 2, 3 and 4 get a minus. Types 3,
            // 4 and 5 share one icon. An unlisted type leaves the title, amount and icon as the
            // reused row last showed them, and a null type throws.
            switch (rushItem.type_id) {// 1充值2提现3消费4拍卖5退款
                case "1":
                    title.setText("充值");
                    // The amount is shown exactly as received, with no formatting, so a price of
                    // "50" shows "+50".
                    detail.setText("+" + rushItem.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_recharge);
                    break;
                case "2":
                    title.setText("提现");
                    detail.setText("-" + rushItem.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_deposit);
                    break;
                case "3":
                    title.setText("消费");
                    detail.setText("-" + rushItem.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_consume);
                    break;
                case "4":
                    title.setText("拍卖");
                    detail.setText("-" + rushItem.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_consume);
                    break;
                case "5":
                    title.setText("退款");
                    detail.setText("+" + rushItem.price);
                    img.setBackgroundResource(R.drawable.shape_mywalletdetail_consume);
                    break;

            }

            // The balance is also shown as received.
            balance.setText("余额 : " + rushItem.balance);
            time.setText(rushItem.create_time);
        }

    }

    /**
     * One transaction as received. All its fields are strings and are displayed without parsing.
     */
    public static class RushItem extends Item {
        public String id;//	账户明细
        public String type_id;//	1充值2提现3消费4拍卖5退款
        public String price;//	数额
        public String create_time;//	创建时间
        public String balance;//	账户余额
    }
}
