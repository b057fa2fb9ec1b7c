package com.lc.dxalg.RongYunView;

import android.content.Context;

import com.lc.dxalg.rongyun.RongYunGood;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * Message list of the customer-service chat; keeps the goods the chat is about.
 */
public class MyConversationAdapter extends MessageListAdapter {

    private RongYunGood good;

    public MyConversationAdapter(Context context) {
        super(context);
    }

    public void setDate(RongYunGood good) {
        this.good = good;
    }
}
