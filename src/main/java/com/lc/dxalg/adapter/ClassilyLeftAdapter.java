/*
 * Feeds the left category column and keeps one GoodsTypeLeftListGet.Info marked by isSelect at a
 * time. A row tap goes through selectItem, which clears every flag, sets the tapped one, then
 * requests a redraw and reports the choice to the OnItemSeletcCallBack given to the constructor.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.GoodsTypeLeftListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

public class ClassilyLeftAdapter extends AppHolderAdapter<GoodsTypeLeftListGet.Info, ClassilyLeftAdapter.ViewHolder> {

   private OnItemSeletcCallBack onItemSeletcCallBack;

    /**
     * The callback must be non-null, because doComplete calls it on every selection without a
     * check.
     */
    public ClassilyLeftAdapter(Context context,OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;
    }

    public interface OnItemSeletcCallBack{
        void onItemClick(GoodsTypeLeftListGet.Info info, boolean isShow);
    }

    /**
     * The flag reset runs in doHandler, and the redraw and callback run in doComplete, so
     * listeners hear of a choice only after the redraw is requested. Example: with items A
     * (selected), B and C, selecting C clears all three flags, sets C, redraws so C shows its side
     * line, then calls onItemClick(C, isShow).
     */
    public void selectItem(final GoodsTypeLeftListGet.Info info, final boolean isShow){

        new UtilAsyHandler() {
            @Override
            protected Object doHandler() {

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                info.isSelect = true;
                return null;
            }

            @Override
            protected void doComplete(Object object) {
                notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(info, isShow);
            }
        };
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodsTypeLeftListGet.Info>{

        @BoundView(R.id.classily_left_name)
        private TextView name;
        @BoundView(R.id.classily_left_select)
        private View leftLine;
        @BoundView(R.id.classily_left_layout)
        private View layout;

        private ClassilyLeftAdapter adapter;

        /**
         * The cast holds only while this holder is built by a ClassilyLeftAdapter; any other
         * adapter makes it throw ClassCastException.
         */
        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            this.adapter = (ClassilyLeftAdapter) adapter;
        }

        @Override
        protected void load(Context context, int position, View convertView, final GoodsTypeLeftListGet.Info data) {

            // Both branches set text colour, line visibility and background, so a recycled row
            // never keeps the look of the item it showed before.
            if (data.isSelect) {
                name.setTextColor(context.getResources().getColor(R.color.main_color));
                leftLine.setVisibility(View.VISIBLE);
                layout.setBackgroundColor(context.getResources().getColor(R.color.back_ground));
            } else {
                leftLine.setVisibility(View.GONE);
                name.setTextColor(context.getResources().getColor(R.color.s46));
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            name.setText(data.title);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectItem sets the flag back to true after clearing all of them, so the
                    // tapped item ends up selected whatever this toggle did; taps always pass
                    // isShow as true.
                    data.isSelect = !data.isSelect;
                    adapter.selectItem(data, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_classily_left;
        }
    }
}
