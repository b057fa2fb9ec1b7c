/*
 * Shows a horizontal, scrollable strip of categories and a "more" button that opens a drop-down
 * popup with the same list. Taps in the strip or the popup go to the onItemClickCallBack of the
 * current ClassilyTabItem. Scrolling saves the first visible position and offset into that item.
 * The position is restored whenever the view is attached or its visibility changes, so several
 * views or pages can share one item's scroll position. load must run before taps or scrolling take
 * effect; until then the callbacks hit a null item and the exception is ignored.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.BaseActivity;
import com.lc.dxalg.adapter.ClassilyOneAdapter;
import com.lc.dxalg.popup.ClassilyTabPopup;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilAsyHandler;

public class ClassilyTabView extends LinearLayout {

    private RecyclerView        recycler;
    private ClassilyOneAdapter  adapter;
    private LinearLayoutManager linearLayoutManager;

    private View      more;
    private ImageView arrow;

    private ClassilyTabPopup classilyTabPopup;

    private ClassilyTabItem classilyTabItem;

    public ClassilyTabView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_classily_tab_view, this);

        // A popup tap is forwarded to the current item's callback, and then the strip is refreshed
        // so it shows the selection.
        classilyTabPopup = new ClassilyTabPopup(context, new ClassilyTabPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem item) {
                try {
                    classilyTabItem.onItemClickCallBack.onItemClick(item);
                } catch (Exception e) {

                }
                adapter.notifyChanged();
            }
        });
        // When the popup closes for any reason, the arrow switches back to its downward image.
        classilyTabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setImageResource(R.mipmap.view_classily_bottom);
            }
        });

        arrow = (ImageView) findViewById(R.id.classily_tab_arrow);

        more = findViewById(R.id.classily_tab_more);

        recycler = (RecyclerView) findViewById(R.id.classily_tab_one_recycler_view);
        adapter = new ClassilyOneAdapter(getContext()) {
            @Override
            public void onItemCallBack(ClassilyItem item) {
                try {
                    classilyTabItem.onItemClickCallBack.onItemClick(item);
                } catch (Exception e) {

                }
            }
        };
        recycler.setAdapter(adapter);
        // The adapter supplies the horizontal layout manager, which is kept so that
        // synchronizationData and synchronizationTab can read and restore the scroll position.
        linearLayoutManager = (LinearLayoutManager) adapter.horizontalLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        // From API 23 the View-level scroll-change listener is used, and on older versions the
        // RecyclerView scroll listener. In both cases every scroll saves the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recycler.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    synchronizationData();
                }
            });
        } else {
            recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    synchronizationData();
                }
            });
        }

        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup. Opening it turns the arrow upward, fills the popup from the
                // strip's current list and shows it below this whole view.
                if (classilyTabPopup.isShowing()) {
                    classilyTabPopup.dismiss();
                } else {
                    arrow.setImageResource(R.mipmap.view_classily_top);
                    classilyTabPopup.load(adapter.getList());
                    ((BaseActivity) context).setPopupWindow(classilyTabPopup);
                    classilyTabPopup.showAsDropDown(ClassilyTabView.this);
                }
            }
        });

    }

    /**
     * Shows or hides the "more" button and passes 645 or 0 as the strip's width, with 0 as its
     * height, to the scaling helper.
     */
    public void showPopup(boolean isShow) {
        more.setVisibility(isShow ? VISIBLE : GONE);
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recycler, isShow ? 645 : 0, 0);
    }

    public void load(ClassilyTabItem classilyTabItem) {
        load(classilyTabItem, null);
    }

    public void load(final ClassilyTabItem classilyTabItem, final String id) {
        // doHandler works out the selected item, and doComplete receives that result, installs the
        // item and reports the selection.
        new UtilAsyHandler<ClassilyItem>() {

            @Override
            protected ClassilyItem doHandler() {
                ClassilyItem select = null;
                // With a null or empty id, the loop only looks for an item whose id equals it and
                // leaves every isSelect flag as it was.
                if (id == null || id.equals("")) {
                    for (int i = 0; i < classilyTabItem.list.size(); i++) {
                        ClassilyItem temp = classilyTabItem.list.get(i);
                        if (temp.id.equals(id)) {
                            select = temp;
                            return select;
                        }
                    }
                } else {
                    // With an id given, exactly the items whose id matches are marked selected and
                    // all others are cleared. The last match is returned.
                    for (int i = 0; i < classilyTabItem.list.size(); i++) {
                        ClassilyItem temp = classilyTabItem.list.get(i);
                        if (temp.id.equals(id)) {
                            temp.isSelect = true;
                            select = temp;
                        } else {
                            temp.isSelect = false;
                        }
                    }
                }
                return select;
            }

            @Override
            protected void doComplete(ClassilyItem select) {
                try {
                    // Only here does the view take on the new item. Before this, taps and scroll
                    // saves still target the previous one.
                    ClassilyTabView.this.classilyTabItem = classilyTabItem;
                    adapter.setList(ClassilyTabView.this.classilyTabItem.list);
                    adapter.notifyChanged();
                    // Reports the selection to the item's callback, possibly with null when
                    // nothing matched.
                    classilyTabItem.onItemClickCallBack.onItemClick(select);
                } catch (Exception e) {
                }
            }
        };
    }

    public synchronized void synchronizationData() {
        try {
            // Saves the first visible child's adapter position and its left edge. For example,
            // position 3 scrolled 40px out of view gives lastPosition 3 and lastOffset -40.
            View child = linearLayoutManager.getChildAt(0);
            classilyTabItem.lastPosition = linearLayoutManager.getPosition(child);
            classilyTabItem.lastOffset = child.getLeft();
        } catch (Exception e) {

        }
    }


    public synchronized void synchronizationTab() {
        try {
            // Restores the saved position. With the values 3 and -40, item 3 is placed with its
            // left edge 40px left of the start.
            linearLayoutManager.scrollToPositionWithOffset(classilyTabItem.lastPosition, classilyTabItem.lastOffset);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronizationTab();
    }

    @Override
    public void setVisibility(int visibility) {
        // Restores the scroll position before the visibility actually changes, and only when it
        // changes. Setting the same visibility again does nothing extra.
        if (getVisibility() != visibility) {
            synchronizationTab();
        }
        super.setVisibility(visibility);
    }

    public interface OnItemClickCallBack {
        void onItemClick(ClassilyItem classilyItem);
    }

}
