/*
 * A popup that closes on an outside touch and shows a grid of ClassilyItem entries. load()
 * supplies the list; a tap marks only the tapped item as selected, reports it through the callback
 * and closes the popup.
 */
package com.lc.dxalg.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ClassilyTabPopupAdapter;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.view.AppAdaptGrid;

import java.util.List;

/**
 * 功能：分类选项卡选择弹窗
 */

public class ClassilyTabPopup extends BasePopup {

    @BoundView(R.id.classily_tab_grid)
    private AppAdaptGrid adaptGrid;

    private ClassilyTabPopupAdapter adapter;

    public ClassilyTabPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {

        super(context, R.layout.popup_classily_tab);

        setFocusable(true);
        setOutsideTouchable(true);
        // Giving the popup a background drawable lets outside touches reach it and dismiss it on
        // older Android versions.
        setBackgroundDrawable(new BitmapDrawable());

        adaptGrid.setAdapter(adapter = new ClassilyTabPopupAdapter(context));
        adaptGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item's isSelect is cleared first so only one item stays selected; items
                // that fail the cast are skipped silently.
                for (int i = 0; i < adapter.getCount(); i++) {
                    try {
                        ClassilyItem classilyItem = ((ClassilyItem) adapter.getItem(i));
                        classilyItem.isSelect = false;
                    } catch (Exception e) {
                    }
                }
                // If the tapped item cannot be read or cast, the callback is not called, but the
                // popup still closes below.
                try {
                    ClassilyItem classilyItem = ((ClassilyItem) adapter.getItem(position));
                    classilyItem.isSelect = true;
                    onItemClickCallBack.onItemClick(classilyItem);
                } catch (Exception e) {
                }
                dismiss();
            }
        });
    }

    /**
     * Selection state is kept in each ClassilyItem's isSelect field, not in the popup.
     */
    public void load(List<ClassilyItem> list) {
        adapter.setList(list);
    }

    public interface OnItemClickCallBack {
        void onItemClick(ClassilyItem classilyItem);
    }
}
