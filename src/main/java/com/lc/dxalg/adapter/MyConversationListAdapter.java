/*
 * Shows each UIConversation held by the ArrayAdapter as one row of text, using the platform's
 * one-line list item layout.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/**
 * Conversation list rows: one line per conversation, showing whom it is with.
 */
public class MyConversationListAdapter extends ArrayAdapter<UIConversation> {

    public MyConversationListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or recycles simple_list_item_1, whose root is a TextView, so the
        // cast holds; the default toString text it sets is then overwritten with the target id.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getConversationTargetId());
        return view;
    }
}
