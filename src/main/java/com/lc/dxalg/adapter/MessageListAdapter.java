/*
 * Shows notification messages as rows whose clickable title group holds the text views. Tapping a
 * row opens the message detail screen with a detail address built from the message id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.MessageDetailActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class MessageListAdapter extends AppRecyclerAdapter {
    public MessageListAdapter(Context context) {
        super(context);
        addItemHolder(MessageBeanItem.class, MessageBeanView.class);
    }
    public static class MessageBeanView extends ViewHolder<MessageBeanItem> {

        @BoundView(value = R.id.item_message_title, isClick = true)
        private ViewGroup title;

        public MessageBeanView(AppRecyclerAdapter _Adapter, Context context, View itemView) {
            super(_Adapter, context, itemView);
        }

        @Override
        public void load(int position, final MessageBeanItem messageBeanItem) {
            ((TextView) title.getChildAt(1)).setText(messageBeanItem.title);
            ((TextView) title.getChildAt(2)).setText(messageBeanItem.content);
            ((TextView) title.getChildAt(3)).setText(messageBeanItem.create_time);
            // The divider is hidden on the last row only; in a five-row list, row 4 has none.
            title.getChildAt(4).setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page gets the message id appended as the message_id query value,
                    // plus a fixed screen title.
                    context.startActivity(new Intent(context, MessageDetailActivity.class)
                            .putExtra("url", "https://www.shop.example/index.php/interfaces/member_message/detail?message_id="+messageBeanItem.id)
                            .putExtra("title", "通知消息"));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_message_list;
        }
    }

    public static class MessageBeanItem extends Item implements Serializable {
        public String id;
        public String title;
        public String content;
        public String create_time;
    }
}
