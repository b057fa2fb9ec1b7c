/*
 * Lists redeemable point goods and checks each click against the user's point balance and the
 * stock before opening CreditsExChangeActivity. The balance comes from one static addressBean that
 * setDate writes. It is therefore shared by every instance and holder, and it must be set before a
 * click can do anything.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.CreditsExChangeActivity;
import com.lc.dxalg.conn.IntergalGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilToast;

public class IntergalDetailAdapter extends AppRecyclerAdapter {

    /**
     * Static, so a later setDate from any adapter instance replaces the value that all rows check;
     * null until then.
     */
    public static IntergalGet.Info.AddressBean addressBean;

    public IntergalDetailAdapter(Context context) {
        super(context);
        addItemHolder(IntergalGet.Info.DateBean.IntergalBean.class, CommisionDetailView.class);
    }

    /**
     * Does not refresh rows; the new value is read only when a row is clicked.
     */
    public void setDate(IntergalGet.Info.AddressBean addressBeana) {
        IntergalDetailAdapter.addressBean = addressBeana;
    }

    public static class CommisionDetailView extends AppRecyclerAdapter.ViewHolder<IntergalGet.Info.DateBean.IntergalBean> {

        @BoundView(R.id.item_integral_tv_content)
        private TextView content;

        @BoundView(R.id.item_integral_iv)
        private ImageView image1;

        @BoundView(R.id.item_integral_tv_integral)
        private TextView integral;

        @BoundView(R.id.item_integral_exchange)
        private ViewGroup exchange;


        public CommisionDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final IntergalGet.Info.DateBean.IntergalBean promotionItem) {
            content.setText(promotionItem.title);//标题
            GlideLoader.getInstance().get(object , "" + promotionItem.picUrl,image1);
            integral.setText("积分 : " + promotionItem.price);//所需积分
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order. With no addressBean, nothing happens; a price above
                    // myIntergal shows the first toast; otherwise a number above 0 opens the
                    // exchange screen with the goods and addressBean as extras; otherwise the
                    // second toast shows. For example, price "150" with myIntergal "100" stops at
                    // the first check, while a price equal to the balance passes it. Both strings
                    // go through Double.parseDouble, which throws on null or non-numeric text.
                    if (addressBean != null) {
                        if (Double.parseDouble(promotionItem.price) > Double.parseDouble(addressBean.myIntergal)) {
                            UtilToast.show("您的积分不足,无法兑换");
                        } else if (promotionItem.number > 0) {
                            context.startActivity(new Intent(context, CreditsExChangeActivity.class).putExtra("IntergalBean", promotionItem).putExtra("AddressBena", addressBean));
                        }else {
                            UtilToast.show("商品数量不足,无法兑换");
                        }
                    }
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_integal_detail;
        }
    }
}
