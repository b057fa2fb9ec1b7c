/*
 * Single-choice list of feedback titles. Tapping a row clears isSelect on every item, sets it on
 * the tapped item, refreshes the list and reports the chosen title to the FeedbackListItemClick.
 * The selection is stored on the items, not on the views, so it survives scrolling and rebinding.
 * On the next bind the selected title is coloured main_color and all others text_gray.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

import java.io.Serializable;

public class FeedbackListAdapter extends AppRecyclerAdapter {
    public FeedbackListItemClick feedbackListItemClick;

    public FeedbackListAdapter(Context context, FeedbackListItemClick feedbackListItemClick) {
        super(context);
        this.feedbackListItemClick = feedbackListItemClick;
        addItemHolder(FeedbackBeanItem.class, FeedbackBeanView.class);
    }

    public static class FeedbackBeanItem extends Item implements Serializable {
        public String title;
        public boolean isSelect;
    }

    public static class FeedbackBeanView extends ViewHolder<FeedbackBeanItem> {

        /**
         * A container whose first child must be a TextView; load casts that child to set both the
         * text and the colour.
         */
        @BoundView(R.id.item_feedback_title)
        private ViewGroup title;

        public FeedbackBeanView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_feedback_list;
        }

        @Override
        public void load(int index, final FeedbackBeanItem item) {
            ((TextView) title.getChildAt(0)).setText(item.title);
            ((TextView) title.getChildAt(0)).setTextColor(item.isSelect ?
                    context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.text_gray));

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UtilAsyHandler() {
                        @Override
                        protected Object doHandler() {
                            // Resetting every flag before setting the tapped one leaves exactly
                            // one item selected afterwards: tapping row 2 of 4 leaves only row 2
                            // true, whatever was set before.
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                ((FeedbackBeanItem)adapter.getList().get(i)).isSelect = false;
                            }
                            item.isSelect = true;
                            return null;
                        }

                        @Override
                        protected void doComplete(Object object) {
                            // A full refresh is needed because the previously selected row has to
                            // be recoloured as well as the tapped one.
                            adapter.notifyDataSetChanged();
                            // The listener receives only the title string, not the item or its
                            // position. It is called after the refresh in this same method.
                            if (((FeedbackListAdapter)adapter).feedbackListItemClick != null){
                                ((FeedbackListAdapter)adapter).feedbackListItemClick.onItemClick(item.title);
                            }
                        }
                    };
                }
            });
        }
    }

    public interface FeedbackListItemClick {
        void onItemClick(String title);
    }
}
