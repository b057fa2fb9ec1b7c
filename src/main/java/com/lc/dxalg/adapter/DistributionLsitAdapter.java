/*
 * Shows distribution members: each DistributionItem gets an avatar, a nickname, and phone, time
 * and commission lines. The order button is shown only for items whose type is "1". The adapter's
 * own type field, set with setType, chooses the row background. When that field is "1", load
 * attaches clicks that open MyDistributionOrderActivit for the member or
 * DistributionOrderOrderActivity for the member's orders.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.DistributionOrderOrderActivity;
import com.lc.dxalg.activity.MyDistributionOrderActivit;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 分销会员列表
 */
public class DistributionLsitAdapter extends AppRecyclerAdapter {
    /**
     * Defaults to "1", the mode with clickable rows. setType must not be given null, since load
     * calls equals on this value.
     */
    public String type="1";

    public DistributionLsitAdapter(Context context) {
        super(context);
        addItemHolder(DistributionItem.class, RushView.class);
    }

    public void setType(String type){
        this.type = type;
    }

    public static class DistributionItem extends AppRecyclerAdapter.Item {
        public String id;
        public String avatar;
        public String nickname;
        /**
         * A per-member type, separate from the adapter's type; only "1" shows the brokerage amount
         * and the order button.
         */
        public String type;
        public String username;
        public String create_time;
        public String brokerage;
    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<DistributionItem> {

        @BoundView(R.id.item_distribution_iv_avatar)
        private ImageView img;
        @BoundView(R.id.itme_distribution_tv_nickname)
        private TextView nickname;
        @BoundView(R.id.item_distribution_view_viewgroup)
        private ViewGroup detail;
        @BoundView(R.id.item_distribution_view_order)
        private ViewGroup order;
        @BoundView(R.id.item_distribution_bg)
        private ViewGroup bg;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final DistributionItem rushItem) {
            GlideLoader.getInstance().get(object,rushItem.avatar,img);
            nickname.setText(rushItem.nickname);
            // An exception here, such as a child that is not a TextView, is
            // swallowed. The remaining lines of the block are skipped, so the order button keeps
            // its previous visibility.
            try {
                ((TextView)detail.getChildAt(0)).setText("手机 : "+rushItem.username);
                ((TextView)detail.getChildAt(1)).setText("时间 : "+rushItem.create_time);
                ((TextView)detail.getChildAt(2)).setText("1".equals(rushItem.type) ? "佣金 : " + rushItem.brokerage+"元":"佣金 : 无");
                // The literal-first "1".equals form treats a null member type as not "1", which
                // hides the button instead of throwing.
                order.setVisibility("1".equals(rushItem.type)?View.VISIBLE : View.GONE);
            }catch (Exception e){}
            // The cast requires this holder to be built by a DistributionLsitAdapter. Mode "1"
            // sets the member background and two listeners; any other mode only swaps the
            // background.
            if (((DistributionLsitAdapter)adapter).type.equals("1")){
                bg.setBackgroundResource(R.mipmap.fx_huiyuanbg);
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the nickname, the brokerage and the member id, the id under the
                        // key user_id.
                        context.startActivity(new Intent(context,MyDistributionOrderActivit.class).putExtra("nickname",rushItem.nickname).putExtra("brokerage",rushItem.brokerage).putExtra("user_id",rushItem.id));
                    }
                });
                order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the member id is passed to the order list, under the same user_id
                        // key the member page receives.
                        context.startActivity(new Intent(context, DistributionOrderOrderActivity.class).putExtra("user_id", rushItem.id));
                    }
                });


            }else {
                bg.setBackgroundResource(R.mipmap.distribution_bg);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlist_detail;
        }
    }
}
