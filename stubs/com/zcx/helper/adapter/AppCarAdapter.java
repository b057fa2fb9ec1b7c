// Stand-in for the unavailable com.zcx.helper library: a shopping-cart adapter. Per shop a
// ShopItem row, its GoodItem rows and a BottomItem summary row; it keeps selection (or, in delete
// mode, delete marks) and per-shop totals.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AppCarAdapter extends AppRecyclerAdapter<ArrayList<AppRecyclerAdapter.Item>> {

    private ShopCarCallBack shopCarCallBack;

    private boolean deleteType;

    public AppCarAdapter(Context context) {
        super(context);
    }

    public void setShopCarCallBack(ShopCarCallBack shopCarCallBack) {
        this.shopCarCallBack = shopCarCallBack;
    }

    @Override
    public void setList(List<? extends Item> items) {
        super.setList(items);
        accounting();
    }

    @Override
    public void addList(List<? extends Item> items) {
        super.addList(items);
        accounting();
    }

    private boolean mark(GoodItem good) {
        return deleteType ? good.isDelete : good.isSelect;
    }

    private void setMark(ShopItem shop, boolean on) {
        if (deleteType) {
            shop.isDelete = on;
        } else {
            shop.isSelect = on;
        }
    }

    private void setMark(GoodItem good, boolean on) {
        if (deleteType) {
            good.isDelete = on;
        } else {
            good.isSelect = on;
        }
    }

    /**
     * Recomputes each shop's mark from its goods and each shop's BottomItem (total and count of its
     * selected goods, unless isTotal is false), then reports the grand total, whether all is
     * marked, and the end of the run.
     */
    public void accounting() {
        float grand = 0;
        boolean all = true;
        boolean any = false;
        for (Item item : getList()) {
            if (item instanceof ShopItem) {
                ShopItem shop = (ShopItem) item;
                if (!shop.goods.isEmpty()) {
                    boolean shopAll = true;
                    for (GoodItem good : shop.goods) {
                        shopAll &= mark(good);
                    }
                    setMark(shop, shopAll);
                }
                if (shop.bottomItem != null && shop.bottomItem.isTotal) {
                    float total = 0;
                    int count = 0;
                    for (GoodItem good : shop.goods) {
                        if (good.isSelect) {
                            total += good.price * good.number;
                            count += good.number;
                        }
                    }
                    shop.bottomItem.total = total;
                    shop.bottomItem.count = count;
                }
            } else if (item instanceof GoodItem) {
                GoodItem good = (GoodItem) item;
                if (good.isSelect) {
                    grand += good.price * good.number;
                }
                all &= mark(good);
                any = true;
            }
        }
        if (shopCarCallBack != null) {
            shopCarCallBack.onTotalChange(grand);
            shopCarCallBack.onSelectAllChange(any && all);
            shopCarCallBack.onAccountingEnd();
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        for (Item item : getList()) {
            if (item instanceof ShopItem) {
                setMark((ShopItem) item, select);
            } else if (item instanceof GoodItem) {
                setMark((GoodItem) item, select);
            }
        }
        accounting();
    }

    public void shopSelect(ShopItem shop, boolean select) {
        setMark(shop, select);
        for (GoodItem good : shop.goods) {
            setMark(good, select);
        }
        accounting();
    }

    public void goodSelect(GoodItem good, boolean select) {
        setMark(good, select);
        accounting();
    }

    public void deleteType(boolean deleteType) {
        this.deleteType = deleteType;
        if (shopCarCallBack != null) {
            shopCarCallBack.onDeleteTypeChange(deleteType);
        }
        accounting();
    }

    public boolean isDeleteType() {
        return deleteType;
    }

    /** The marked goods (delete marks in delete mode, else selections) and the sum of their numbers. */
    public void getSelected(OnSelectedCallBack callBack) {
        List<GoodItem> selected = new ArrayList<>();
        int count = 0;
        for (Item item : getList()) {
            if (item instanceof GoodItem && mark((GoodItem) item)) {
                selected.add((GoodItem) item);
                count += ((GoodItem) item).number;
            }
        }
        callBack.onSelected(selected, count);
    }

    public void deleteShopItem(ShopItem shop) {
        getList().remove(shop);
        getList().removeAll(shop.goods);
        if (shop.bottomItem != null) {
            getList().remove(shop.bottomItem);
        }
        accounting();
    }

    public void deleteGood(GoodItem good) {
        getList().remove(good);
        ShopItem shop = good.shopItem;
        if (shop != null) {
            shop.goods.remove(good);
            if (shop.goods.isEmpty()) {
                getList().remove(shop);
                if (shop.bottomItem != null) {
                    getList().remove(shop.bottomItem);
                }
            }
        }
        accounting();
    }

    public static class ShopItem extends Item {

        public List<GoodItem> goods = new ArrayList<>();

        public BottomItem bottomItem;

        public boolean isSelect;

        public boolean isDelete;
    }

    public static class GoodItem extends Item {

        public ShopItem shopItem;

        public int number;

        public float price;

        public boolean isSelect;

        public boolean isDelete;

        public GoodItem(ShopItem shopItem) {
            this.shopItem = shopItem;
            if (shopItem != null) {
                shopItem.goods.add(this);
            }
        }
    }

    public static class BottomItem extends Item {

        public ShopItem shopItem;

        public float total;

        public int count;

        public boolean isTotal = true;

        public BottomItem(ShopItem shopItem) {
            this.shopItem = shopItem;
            if (shopItem != null) {
                shopItem.bottomItem = this;
            }
        }
    }

    /** A holder of the car: load also gets the adapter and whether it is in delete mode. */
    public static abstract class CarViewHolder<T extends Item> extends ViewHolder<T> {

        public CarViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public final void load(int position, T item) {
            AppCarAdapter car = (AppCarAdapter) adapter;
            load(context, car, item, car.isDeleteType());
        }

        public abstract void load(Context context, AppCarAdapter adapter, T item, boolean isDeleteType);
    }

    public static abstract class ShopViewHolder<T extends ShopItem> extends CarViewHolder<T> {

        public ShopViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class GoodViewHolder<T extends GoodItem> extends CarViewHolder<T> {

        public GoodViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class BottomViewHolder<T extends BottomItem> extends CarViewHolder<T> {

        public BottomViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }
    }

    public static abstract class ShopCarCallBack {

        protected void onAccountingEnd() {
        }

        protected void onDeleteTypeChange(boolean isDeleteType) {
        }

        protected void onSelectAllChange(boolean isSelectAll) {
        }

        protected void onTotalChange(float price) {
        }
    }

    public interface OnSelectedCallBack {

        void onSelected(List<GoodItem> selected, int count);
    }
}
