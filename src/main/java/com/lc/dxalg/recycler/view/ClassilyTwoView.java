/*
 * Draws one second-level category title as a bordered chip and keeps one chip selected across the
 * list. Tapping clears isSelect on every item in the adapter and sets it on the tapped item. It
 * then calls ClassilyTwoAdapter's onItemCallBack and redraws all rows, whose colors follow
 * isSelect.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ClassilyTwoAdapter;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

public class ClassilyTwoView extends AppRecyclerAdapter.ViewHolder<ClassilyItem> {

    @BoundView(R.id.classily_two_title)
    private TextView title;

    public ClassilyTwoView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public void load(int position, final ClassilyItem classilyItem) {
        // Both branches set the color and the background, so a rebound view never keeps the
        // previous item's selection. Selected chips use the yellow stroke and all others use the
        // gray stroke.
        if (classilyItem.isSelect) {
            title.setTextColor(context.getResources().getColor(R.color.main_color));
            title.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.s72));
            title.setBackgroundResource(R.drawable.shape_gray_stroke_corners);
        }

        title.setText(classilyItem.title);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only creates this handler. doHandler updates the flags, and doComplete
                // reports the new selection and refreshes the list.
                new UtilAsyHandler() {
                    @Override
                    protected Object doHandler() {
                        // The loop walks getItemCount while indexing getList. For example, with
                        // four items and the third tapped, all four are cleared and then only the
                        // third is set.
                        for (int index = 0; index < adapter.getItemCount(); index++) {
                            ClassilyItem item = (ClassilyItem) adapter.getList().get(index);
                            item.isSelect = false;
                        }
                        classilyItem.isSelect = true;
                        return null;
                    }

                    @Override
                    protected void doComplete(Object o) {
                        ((ClassilyTwoAdapter) adapter).onItemCallBack(classilyItem);
                        // The full redraw is needed because the tap changes other rows too: the
                        // previously selected chip must rebind to the gray style.
                        adapter.notifyDataSetChanged();
                    }
                };
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_classily_two;
    }
}
