/*
 * Renders a category tree as one flat list built from four row kinds: first-level titles,
 * second-level titles, rows holding up to two child categories, and empty dividers. The
 * constructor maps each item class to its holder, and rows appear in whatever order the caller
 * puts items in the list. Every tap ends in the abstract startAcitivty, so a concrete subclass
 * decides what opening a category does. Title rows pass an empty name, while child cells pass
 * their own title.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ShopClassilyAdapter extends AppRecyclerAdapter {

    public ShopClassilyAdapter(Context context) {
        super(context);
        addItemHolder(TitleOneItem.class, TitleOneView.class);
        addItemHolder(TitleTwoItem.class, TitleTwoView.class);
        addItemHolder(ChildsItem.class, ChildsView.class);
        addItemHolder(DivisionItem.class, DivisionView.class);
    }

    /**
     * Called with a category id and a display name. The name is "" for title taps and the child's
     * title for child taps.
     */
    public abstract void startAcitivty(String id, String name);

    public static class TitleOneItem extends Item implements Serializable {

        public String id;
        public String title;
        public String parenTid;

    }

    public static class TitleOneView extends ViewHolder<TitleOneItem> {

        @BoundView(R.id.shop_classily_title_one)
        private TextView title;

        public TitleOneView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final TitleOneItem titleOneItem) {
            title.setText(titleOneItem.title);

            // The whole first-level row is the tap target.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShopClassilyAdapter) adapter).startAcitivty(titleOneItem.id, "");
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_title_one;
        }

    }

    public static class TitleTwoItem extends Item implements Serializable {

        public String id;
        public String parenTid;
        public String title;

    }

    public static class TitleTwoView extends ViewHolder<TitleTwoItem> {

        @BoundView(R.id.shop_classily_title_one)
        private TextView title;
        @BoundView(R.id.shop_classily_title_all)
        private View all;

        public TitleTwoView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final TitleTwoItem titleTwoItem) {
            title.setText(titleTwoItem.title);
            // Only the all view is the tap target; the title text has no listener.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShopClassilyAdapter) adapter).startAcitivty(titleTwoItem.id, "");
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_title_two;
        }

    }

    /**
     * One row of child categories. ChildsView reads at most the first two entries of list, so any
     * further entries are never shown.
     */
    public static class ChildsItem extends Item {

        public List<Child> list = new ArrayList<>();

        public static class Child implements Serializable {
            public String id;
            public String parenTid;
            public String title;
            public TitleTwoItem titleTwoItem;
        }

    }

    public static class ChildsView extends ViewHolder<ChildsItem> {

        @BoundView(R.id.shop_classily_childs_title_1)
        private TextView title1;
        @BoundView(R.id.shop_classily_childs_title_2)
        private TextView title2;

        public ChildsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, ChildsItem childsItem) {
            // When an entry is missing, list.get throws IndexOutOfBoundsException, which is caught
            // to hide the cell. INVISIBLE keeps the cell's space, so a single child stays in the
            // left column. Example: a one-child list shows title1 and hides title2; an empty list
            // hides both.
            try {
                final ChildsItem.Child child = childsItem.list.get(0);
                title1.setText(child.title);
                title1.setVisibility(View.VISIBLE);
                title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopClassilyAdapter) adapter).startAcitivty(child.id, child.title);
                    }
                });
            } catch (Exception e) {
                title1.setVisibility(View.INVISIBLE);
            }

            try {
                final ChildsItem.Child child = childsItem.list.get(1);
                title2.setText(child.title);
                title2.setVisibility(View.VISIBLE);
                title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopClassilyAdapter) adapter).startAcitivty(child.id, child.title);
                    }
                });
            } catch (Exception e) {
                title2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_childs;
        }

    }

    public static class DivisionItem extends Item {

    }

    /**
     * Divider row with nothing to bind; its look comes entirely from item_shop_classily_division.
     */
    public static class DivisionView extends ViewHolder<DivisionItem> {

        public DivisionView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, DivisionItem divisionItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_classily_division;
        }

    }

}
