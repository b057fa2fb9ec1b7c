/*
 * Shows a list of reviews, with HomeAdapter's line row registered next to the review row. Each
 * review row renders the avatar, nickname, content, time, an optional attribute line and a star
 * rating. It also holds a nested three-column picture grid, whose BaskAdapter is created once per
 * holder and only has its list swapped on each bind.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMoreAdapter extends AppRecyclerAdapter {

    public EvaluateMoreAdapter(Context context) {
        super(context);
        addItemHolder(HomeAdapter.LineItem.class, HomeAdapter.LineView.class);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
    }

    public static class EvaluateItem extends Item {
        public int grade;
        public String content;
        public String status;
        public String create_time;
        public String nickname;
        public String attr;
        public String avatar;
        /**
         * Starts as an empty list, so setList receives a non-null list for reviews without
         * pictures.
         */
        public List<Item> picArr=new ArrayList<>();
    }

    public static class EvaluateView extends ViewHolder<EvaluateItem> {

        private BaskAdapter baskAdapter;

        /**
         * This body uses the bound recycler field, so grid setup works only if binding has already
         * happened in the super constructor. Any exception raised while setting it up is caught
         * and ignored.
         */
        public EvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                recycler.setAdapter(baskAdapter = new BaskAdapter(context));
                recycler.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
            } catch (Exception e) {
            }

        }

        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;
        @BoundView(R.id.good_details_evaluate_time)
        private TextView time;
        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;
        @BoundView(R.id.good_details_evaluate_recycler)
        private RecyclerView recycler;
        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;

        @Override public int resourceId() {
            return R.layout.item_evaluate_more_evaluate;
        }

        @Override public void load(int index, EvaluateItem item) {
            GlideLoader.getInstance().get(object, item.avatar, image);
            title.setText(item.nickname);
            content.setText(item.content);
            time.setText(item.create_time);

            // A null or empty attr clears the text instead of leaving it untouched, so a recycled
            // row does not keep the previous review's attribute line.
            if (item.attr==null||item.attr.equals("")) {
                timeAttribute.setText("");
            }else {
                timeAttribute.setText("属性类别："+item.attr);
            }
            baskAdapter.setList(item.picArr);
            // The rating is converted to a zero-based index: a grade of 5 calls setSelect(4), and
            // a grade of 1 calls setSelect(0).
            start.setSelect(item.grade-1);
        }
    }
}
