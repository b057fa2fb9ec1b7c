/*
 * Builds a message list from two row types: time rows that show only a time string, and message
 * rows whose picture and tap action follow the message's type code. A goods message ("0") loads
 * its picture from a URL and opens the goods details page. A system message ("1") or a withdrawal
 * message ("2") shows a bundled image and opens MessageDetailActivity on a detail page built from
 * the message_id. The Serializable Item subclasses carry the data, and the adapter maps each class
 * to its own holder.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.MessageDetailActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

/**
 * 消息列表
 */
public class NewMessageListAdapter extends AppRecyclerAdapter {

    public NewMessageListAdapter(Context context) {
        super(context);
        // Each item class is tied to its own holder, so time rows and message rows can be mixed in
        // any order in the data.
        addItemHolder(MessageTimeItem.class,MessageTimeView.class);
        addItemHolder(MessageJjItem.class,MessageJjView.class);
    }
    public static class MessageJjView extends ViewHolder<MessageJjItem>{

        @BoundView(R.id.message_jj_pic)
        private ImageView pic;
        @BoundView(R.id.message_jj_type)
        private TextView type;
        @BoundView(R.id.message_jj_title)
        private TextView title;
        @BoundView(R.id.message_jj_money)
        private TextView money;

        public MessageJjView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_message_list_jjmessage;
        }

        @Override
        public void load(int position, final MessageJjItem messageBeanItem) {
            // type must be non-null, because equals is called on the field. For a type other than
            // "0", "1" or "2", this call sets no picture and no click listener, but the three text
            // fields below are still filled.
            if(messageBeanItem.type.equals("0")){
                GlideLoader.getInstance().get(object,messageBeanItem.pic,pic);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context,messageBeanItem.good_id);
                    }
                });
            }else if(messageBeanItem.type.equals("1")){
                Glide.with(context).load(R.mipmap.xtxxym).into(pic);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail address ends with the message_id appended as a query value,
                        // and the title extra is the fixed label for system messages.
                        context.startActivity(new Intent(context,MessageDetailActivity.class)
                                .putExtra("url","https://www.mall.example/index.php/interfaces/member_message/detail?message_id="+messageBeanItem.message_id)
                                .putExtra("title","系统消息"));
                    }
                });
            }else if(messageBeanItem.type.equals("2")){
                Glide.with(context).load(R.mipmap.txym).into(pic);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This opens the same detail page as type "1"; only the title extra
                        // differs.
                        context.startActivity(new Intent(context,MessageDetailActivity.class)
                                .putExtra("url","https://www.mall.example/index.php/interfaces/member_message/detail?message_id="+messageBeanItem.message_id)
                                .putExtra("title","提现消息"));
                    }
                });
            }
            // These fields are filled for every type, so typetitle, title and moneyText are always
            // shown as given, whichever branch ran above.
            type.setText(messageBeanItem.typetitle);
            title.setText(messageBeanItem.title);
            money.setText(messageBeanItem.moneyText);

        }
    }

    public static class MessageJjItem extends AppRecyclerAdapter.Item implements Serializable {
        /**
         * The type code is compared as a string: "0", "1" and "2" select the branches in
         * MessageJjView.load.
         */
        public String type;
        public String typetitle;
        public String pic;
        public String title;
        public String moneyText;
        public String good_id;
        public String message_id;
    }


    public static class MessageTimeView extends ViewHolder<MessageTimeItem>{

        @BoundView(R.id.message_time)
        private TextView time;

        public MessageTimeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_message_list_time;
        }

        @Override
        public void load(int position,MessageTimeItem item) {
            time.setText(item.time);
        }
    }

    public static class MessageTimeItem extends Item implements Serializable {
        public String time;
    }
}
