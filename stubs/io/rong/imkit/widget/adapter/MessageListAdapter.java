// Stand-in for the unavailable RongCloud IM SDK 2.x: the list of a conversation's messages. No messages arrive without the
// IM service, so the list stays empty.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;

public class MessageListAdapter extends BaseAdapter {

    protected final Context mContext;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(mContext);
    }
}
