/*
 * Draws one first-level category title and keeps a single selection across the list. A tap marks
 * every item in the adapter's list unselected and marks the tapped item selected. It then notifies
 * ClassilyOneAdapter through onItemCallBack and redraws the list, so each row rebinds and takes
 * its colors from isSelect. The selection lives on the ClassilyItem objects, not on the views.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ClassilyOneAdapter;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

/**
 * @Description 分类一级布局
 */
public class ClassilyOneView extends AppRecyclerAdapter.ViewHolder<ClassilyItem> {

    @BoundView(R.id.classily_one_title)
    private TextView title;

    public ClassilyOneView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public int resourceId() {
        return R.layout.item_classily_one;
    }

    @Override
    public void load(int position, final ClassilyItem classilyItem) {
        title.setText(classilyItem.title);

        // Both branches set the text color and the background, so a view rebound to another item
        // never keeps the old look. Selected rows get main_color on the yellow layer, and all
        // others get s72 on white.
        if (classilyItem.isSelect) {
            title.setTextColor(context.getResources().getColor(R.color.main_color));
            title.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.s72));
            title.setBackgroundResource(R.drawable.layer_white_solid_e9_bottom);
        }

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating the handler is the whole click action. The flags change in doHandler,
                // and the callback and refresh happen in doComplete.
                new UtilAsyHandler() {
                    @Override
                    protected Object doHandler() {
                        // getItemCount and getList must agree in size. For example, with three
                        // items and the second tapped, this loop clears all three and the next
                        // line leaves only the second selected.
                        for (int index = 0; index < adapter.getItemCount(); index++) {
                            ClassilyItem item = (ClassilyItem) adapter.getList().get(index);
                            item.isSelect = false;
                        }
                        classilyItem.isSelect = true;
                        return null;
                    }

                    @Override
                    protected void doComplete(Object o) {
                        ((ClassilyOneAdapter) adapter).onItemCallBack(classilyItem);
                        adapter.notifyDataSetChanged();
                    }
                };
            }
        });
    }
}
