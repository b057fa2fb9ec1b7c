/*
 * Recycler item list that can hold goods either one per row or paired into GoodsItem groups of up
 * to two, and can switch between the two layouts. While isForm is false, add(item, isLast) builds
 * pairs and buffers the unfinished group in goodsItem or shopsItem until it fills or isLast
 * flushes it. form(isForm, onForm) records the mode, builds a reshaped copy, swaps it in, then
 * calls onForm.finish().
 */
package com.lc.dxalg.recycler;

import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.item.ShopItem;
import com.lc.dxalg.recycler.item.ShopsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.util.UtilAsyHandler;

import java.util.ArrayList;
import java.util.List;

public class BaseArrayList extends ArrayList<AppRecyclerAdapter.Item> {

    /**
     * True means items are appended as they are; false means add(item, isLast) pairs them.
     */
    private boolean isForm;

    /**
     * Group currently being filled; it is null between batches. A caller that never passes isLast
     * true leaves the last group here instead of in the list.
     */
    private GoodsItem goodsItem;

    private ShopsItem shopsItem;

    /**
     * Example with isForm false and GoodItems A, B and C, only C with isLast true: A starts a
     * group and B joins it. C finds the group full, so [A,B] is appended and C starts [C], which
     * isLast then appends. Items that are neither GoodItem nor ShopItem are not added in this
     * mode. The method returns false in every case.
     */
    public boolean add(AppRecyclerAdapter.Item item, boolean isLast) {
        if (isForm) {
            add(item);
        } else {
            if (item instanceof GoodItem) {
                if (goodsItem == null) {
                    goodsItem = new GoodsItem();
                }
                if (goodsItem.list.size() == 2) {
                    add(goodsItem);
                    goodsItem = new GoodsItem();
                }
                goodsItem.list.add(item);
                if (isLast) {
                    add(goodsItem);
                    goodsItem = null;
                }

            } else if (item instanceof ShopItem) {

                if (shopsItem == null) {
                    shopsItem = new ShopsItem();
                }
                if (shopsItem.list.size() == 2) {
                    add(shopsItem);
                    shopsItem = new ShopsItem();
                }
                shopsItem.list.add(item);
                if (isLast) {
                    add(shopsItem);
                    shopsItem = null;
                }
            }
        }
        return false;
    }

    /**
     * Sets the mode before rebuilding, so later add calls already follow it.
     */
    public void form(final boolean isForm, final OnForm onForm) {
        form(isForm);

        new UtilAsyHandler<List<AppRecyclerAdapter.Item>>() {

            @Override
            protected List<AppRecyclerAdapter.Item> doHandler() {

                BaseArrayList arrayList = new BaseArrayList();

                // Shallow clone. Entries of the target kind are removed from it and their reshaped
                // forms appended at the end, so they move after every other entry.
                List<AppRecyclerAdapter.Item> list = (List<AppRecyclerAdapter.Item>) BaseArrayList.this.clone();

                if (isForm) {
                    // Unpacking: each GoodsItem yields its first two entries. Entries that are not
                    // GoodsItem fail the cast before removal and are skipped by the empty catch.
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            GoodsItem goodsItem = (GoodsItem) BaseArrayList.this.get(i);
                            list.remove(goodsItem);
                            arrayList.add(goodsItem.list.get(0));
                            arrayList.add(goodsItem.list.get(1));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    for (int i = 0; i < BaseArrayList.this.size(); i++) {
                        try {
                            GoodItem goodItem = (GoodItem) BaseArrayList.this.get(i);
                            list.remove(goodItem);
                            // isLast is true only if the final entry of the whole list is a
                            // GoodItem; otherwise the open group is flushed just below.
                            arrayList.add(goodItem, (i == BaseArrayList.this.size() - 1));
                        } catch (Exception e) {
                        }
                    }
                    if (arrayList.goodsItem != null) {
                        arrayList.add(arrayList.goodsItem);
                        arrayList.goodsItem = null;
                    }
                }
                list.addAll(arrayList);
                return list;
            }

            @Override
            protected void doComplete(List<AppRecyclerAdapter.Item> list) {
                // Contents are replaced only after the rebuild returns, and only then is the
                // caller told.
                BaseArrayList.this.clear();
                BaseArrayList.this.addAll(list);

                onForm.finish();
            }
        };
    }

    public void form(boolean isForm) {
        this.isForm = isForm;
    }

    public interface OnForm {
        void finish();
    }
}
