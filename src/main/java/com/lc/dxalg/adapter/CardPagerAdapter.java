/*
 * Pager adapter that shows one full-width card page per wallet entry. Each page is labelled as a
 * commission balance with a withdraw action, and tapping the card opens a deposit dialog seeded
 * with that entry's money.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.WalletCard;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<WalletCard> list;

    public CardPagerAdapter(Context context, List<WalletCard> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The page count follows the list the adapter was given; it stores that reference and
        // keeps no copy.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which instantiateItem returns as the page
        // object.
        return view == object;
    }


    /**
     * 实例化item，即实例化卡片View
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page is inflated fresh and scaled with the screen helper before its children are
        // looked up and filled.
        final View cardView = View.inflate(mContext, R.layout.item_card_view, null);
        final WalletCard cardModel = list.get(position);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) cardView);
        RelativeLayout card_rl_bg = (RelativeLayout) cardView.findViewById(R.id.card_rl_bg);
        TextView card_tv_destribution = (TextView) cardView.findViewById(R.id.card_tv_destribution);
        TextView card_tv_number = (TextView) cardView.findViewById(R.id.card_tv_number);
        LinearLayout card_bottom_ll_bg = (LinearLayout) cardView.findViewById(R.id.card_bottom_ll_bg);

        // Background, icon and labels are the same for every page; only the amount and the
        // dialog's money come from the entry.
        card_rl_bg.setBackgroundResource(R.mipmap.new_mywallet_yj_bg);
        ((ImageView) card_bottom_ll_bg.getChildAt(0)).setImageResource(R.mipmap.card_tx);
        ((TextView) card_bottom_ll_bg.getChildAt(1)).setText("提现");
        card_tv_destribution.setText("佣金余额 (元)");
        card_rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cardModel is captured per page, so each card opens the dialog with its own
                // balance.
                DepositDialog depositDialog = new DepositDialog(mContext, cardModel.money);
                depositDialog.show();
            }
        });
        card_tv_number.setText(MoneyUtils.setMoney2(cardModel.money));
        // The view is added to the container here and returned as the key, so destroyItem can
        // later remove this same view.
        container.addView(cardView);
        return cardView;
    }

    /**
     * 移除已添加的卡片view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 每个页面占据整个宽度
     */
    @Override
    public float getPageWidth(int position) {
        return 1.0F;
    }

}
