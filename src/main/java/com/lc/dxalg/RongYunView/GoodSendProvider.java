/*
 * Renders GoodViewMessage2 chat items as a goods card. newView inflates layout_good_kefu, keeps
 * the context and tags a ViewHolder. bindView fills in the image through Glide, the title, and the
 * price behind a "价格 : " label. Clicks have no effect, and the conversation summary is the title.
 */
package com.lc.dxalg.RongYunView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.SubConversationListActivtiy;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义消息界面表现
 */
@ProviderTag(messageContent = GoodViewMessage2.class, showReadState = false)
public class GoodSendProvider extends IContainerItemProvider.MessageProvider<GoodViewMessage2> {

    public SubConversationListActivtiy.OnClickCallBackListener callBackListener;

    /**
     * Written by newView and read by bindView for image loading, so a bind without an earlier
     * newView has no context.
     */
    public Context context;

    /**
     * Cached child views of one card, kept as the root view's tag; kefu is the root view itself.
     */
    private static class ViewHolder {

        public ImageView kefuIv;
        public TextView kefuTvTitle;
        public TextView kefuPrice;
        public TextView kefuSendLj;

        public View kefu;
    }

    @Override
    public void bindView(View v, int position, GoodViewMessage2 content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        GlideLoader.getInstance().get(context, content.getPic(), holder.kefuIv);
        holder.kefuTvTitle.setText(content.getTitle());
        // The money string follows a fixed label, so money "99" displays as "价格 : 99". No currency
        // symbol is added or removed here.
        holder.kefuPrice.setText("价格 : " + content.getMoney());
    }

    /**
     * The conversation list summary shows the title string.
     */
    @Override
    public Spannable getContentSummary(GoodViewMessage2 data) {
        return new SpannableString(data.getTitle());
    }

    /**
     * Tapping a card has no effect.
     */
    @Override
    public void onItemClick(View view, int position, GoodViewMessage2 content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_good_kefu, null);

        this.context = context;

        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);

        ViewHolder holder = new ViewHolder();

        // Children are looked up through kefu, which is the inflated root v, so this is the same
        // as searching v.
        holder.kefu = v;
        holder.kefuIv = (ImageView) holder.kefu.findViewById(R.id.kefu_good_iv);
        holder.kefuTvTitle = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_title);
        holder.kefuPrice = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_price);
        holder.kefuSendLj = (TextView) holder.kefu.findViewById(R.id.kefu_good_tv_sendlj);

        v.setTag(holder);

        return v;
    }

    public void setCallBackListener(SubConversationListActivtiy.OnClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

}
