/*
 * Adds to BaseModel one MyGiftData, which holds four paging ints and a list of MyGiftItem that
 * starts empty.
 */
package com.lc.dxalg.entity;

import com.lc.dxalg.recycler.item.MyGiftItem;

import java.util.ArrayList;
import java.util.List;

public class MyGiftResult extends BaseModel {

    public MyGiftData data;

    public class MyGiftData{

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<MyGiftItem> data = new ArrayList<>();
    }
}
