// Stand-in for the unavailable RongCloud IM SDK 2.x: the conversation screen; an empty view, as no IM service is present.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragment extends Fragment {

    private MessageListAdapter messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        if (messageAdapter == null) {
            messageAdapter = onResolveAdapter(getContext());
        }
        return messageAdapter;
    }
}
