/*
 * Replaces the message list adapter of the Rong IM conversation screen with the app's own
 * MyConversationAdapter, built from the given context.
 */
package com.lc.dxalg.RongYunView;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class MyConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyConversationAdapter(context);
    }
}
