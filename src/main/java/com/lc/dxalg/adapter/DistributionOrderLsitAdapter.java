/*
 * Shows orders placed under the distribution network. Each DistributionOrderItem row shows avatar,
 * nickname, order time and pay time. It then shows amount, commission and level in the three
 * children of a detail group. Levels 0, 1 and 2 map to labels for the user, a first-level member
 * and a second-level member.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

/**
 * 我的分销员订单列表
 */
public class DistributionOrderLsitAdapter extends AppRecyclerAdapter {
    public DistributionOrderLsitAdapter(Context context) {
        super(context);
        addItemHolder(DistributionOrderItem.class, RushView.class);
    }

    public static class DistributionOrderItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String avatar;
        public String nickname;
        public String create_time;
        public String brokerage;
        public String price;
        public String pay_time;
        public String level;
        public String member_id;
        public String distribution_id;
        public String referrals_id;
        public String order_number;
        public String status;
        public String shop_order_number;

    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<DistributionOrderItem> {

        @BoundView(R.id.item_distributionorder_iv_avatar)
        private ImageView img;
        @BoundView(R.id.itme_distributionorder_tv_nickname)
        private TextView nickname;
        @BoundView(R.id.item_distributionorder_tv_createtime)
        private TextView createtime;
        @BoundView(R.id.item_distributionorder_tv_paytime)
        private TextView paytime;
        @BoundView(R.id.item_distributionorder_view_viewgroup)
        private ViewGroup detail;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, DistributionOrderItem rushItem) {
            GlideLoader.getInstance().get(object,rushItem.avatar,img);
            nickname.setText(rushItem.nickname);
            createtime.setText("订单时间 : "+rushItem.create_time);
            // A pay_time equal to the epoch-start date string marks an unpaid order, and the
            // unpaid label is shown instead. pay_time must be non-null, since this line is outside
            // the try block.
            paytime.setText("付款时间 : "+(rushItem.pay_time.equals("1970-01-01")?"未付款":rushItem.pay_time));
            // Any exception in this block, such as a child that is not a TextView, is caught and
            // ignored, and the labels after it are not set.
            try {
                ((TextView)detail.getChildAt(0)).setText("金额 : "+rushItem.price+"元");
                ((TextView)detail.getChildAt(1)).setText("佣金 : "+rushItem.brokerage+"元");
                // For example, price "30", brokerage "3" and level "1" give 金额 : 30元, 佣金 : 3元 and
                // the first-level label. A level other than 0, 1 or 2 leaves the third child with
                // the text from its previous binding.
                if (rushItem.level.equals("0")){
                    ((TextView)detail.getChildAt(2)).setText("级别 : 本人");
                }else if (rushItem.level.equals("1")){
                    ((TextView)detail.getChildAt(2)).setText("级别 : 一级会员");

                }else if (rushItem.level.equals("2")){
                    ((TextView)detail.getChildAt(2)).setText("级别 : 二级会员");
                }
            }catch (Exception e){}
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlistorder_detail;
        }
    }
}
