/*
 * Renders GoodViewMessage chat items for RongIM. newView inflates the item layout, stores the
 * context and attaches a ViewHolder. bindView reuses that holder to choose a sent or received
 * background and fill in the title, image and price. Tapping an item opens
 * NormalGoodDetailsActivity with the price stripped of "¥", the id and the image. The conversation
 * list summary is the title, and a click callback can be stored through setCallBackListener.
 */
package com.lc.dxalg.RongYunView;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.SubConversationListActivtiy;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 自定义消息界面表现
 */
@ProviderTag(messageContent = GoodViewMessage.class, showReadState = false)
public class GoodItemProvider extends IContainerItemProvider.MessageProvider<GoodViewMessage> {

    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;

    /**
     * Captured in newView and reused by bindView for Glide, so binding depends on newView having
     * run at least once.
     */
    public Context context;

    /**
     * Cached child views kept as the item view's tag, so bindView does not repeat findViewById.
     */
    private static class ViewHolder {

        public LinearLayout sendL;
        public ImageView pic;
        public TextView tvTitle;
        public TextView money;

        public RelativeLayout getL;
        public ImageView picGet;
        public TextView tvTitleGet;
        public TextView moneyGet;
    }

    @Override
    public void bindView(View v, int position, GoodViewMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // The background is set on every bind, kefu_bg for outgoing and kefu_bg_get for incoming,
        // because a recycled view may last have shown the other direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.sendL.setBackgroundResource(R.mipmap.kefu_bg);
        } else {
            holder.sendL.setBackgroundResource(R.mipmap.kefu_bg_get);
        }

        holder.tvTitle.setText(content.getTitle());
        // Any exception from image loading is swallowed, so a failure there does not stop the
        // price from being set.
        try {
            GlideLoader.getInstance().get(context, content.getPic(), holder.pic);
        }catch (Exception e){

        }

        holder.money.setText(content.getMoney());

    }

    /**
     * The conversation list summary shows the title string.
     */
    @Override
    public Spannable getContentSummary(GoodViewMessage data) {
        return new SpannableString(data.getTitle());
    }

    @Override
    public void onItemClick(View view, int position, GoodViewMessage content, UIMessage message) {

        String pirce = "";

        // Removes every "¥" from the price before passing it on: "¥128.00" becomes "128.00". A
        // value without the symbol is passed unchanged.
        if (content.getMoney().contains("¥")) {
            pirce = content.getMoney().replace("¥", "");
        } else {
            pirce = content.getMoney();
        }

        // The extras use the keys price, id and thumb_img; any exception when starting the
        // activity is ignored.
        try {
            view.getContext().startActivity(new Intent(view.getContext(), NormalGoodDetailsActivity.class)
                    .putExtra("price", pirce).putExtra("id", content.getId()).putExtra("thumb_img", content.getPic()));
        }catch (Exception e){

        }

    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, then handed to the scaling helper so its dimensions are
        // adjusted before the holder caches the child views.
        View v = LayoutInflater.from(context).inflate(R.layout.item_redpackage_message, null);

        this.context = context;

        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);

        ViewHolder holder = new ViewHolder();

        holder.sendL = v.findViewById(R.id.my_good_send);

        holder.pic = v.findViewById(R.id.my_good_image);
        holder.tvTitle = v.findViewById(R.id.my_good_title);
        holder.money = v.findViewById(R.id.my_good_money);

        v.setTag(holder);

        return v;
    }

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

}
