/*
 * Lists news entries in a recycler list, with one holder type for NewsCenterItem. Each row shows
 * the image, the distribution text and the time. A tap opens WebActivity on a news detail page
 * built from the item's id, with a fixed title.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.WebActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class NewsCenterAdapter extends AppRecyclerAdapter {
    public NewsCenterAdapter(Context context) {
        super(context);
        addItemHolder(NewsCenterItem.class,NewsCenterView.class);
    }

    public static class NewsCenterView extends ViewHolder<NewsCenterItem>{
        @BoundView(R.id.news_item_iv)
        private ImageView iv;
        @BoundView(R.id.news_item_tv)
        private TextView tv;
        @BoundView(R.id.news_tv_time)
        private TextView time;

        public NewsCenterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public void load(int position,final NewsCenterItem item) {
            GlideLoader.getInstance().get(context,item.image,iv);
            tv.setText(item.distribution);
            time.setText(item.time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail address is the fixed news path with id appended by string
                    // concatenation, so a null id would be appended as the text "null".
                    context.startActivity(new Intent(context,WebActivity.class).putExtra("url","https://www.mall.example/index.php/interfaces/news/detail?id="+item.id).putExtra("title","新闻中心"));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_news_center;
        }
    }

    public static class NewsCenterItem extends Item{
        /**
         * All fields are plain strings; load reads image, distribution, time and id.
         */
        public String id,image,distribution,time,url;
    }
}
