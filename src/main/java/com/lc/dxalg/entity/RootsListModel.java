/*
 * Extends BaseModel with one RootsListData, which holds four paging ints and an ArrayList of
 * RootsItemData, each a recycler adapter item of nine string fields.
 */
package com.lc.dxalg.entity;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

/**
 * @function:种植追溯
 */
public class RootsListModel extends BaseModel {

    public RootsListData data;

    public class RootsListData {

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * This list has no initializer, so it stays null until it is assigned.
         */
        public ArrayList<RootsItemData> data;
    }

    public class RootsItemData extends AppRecyclerAdapter.Item{
        public String title;
        
        public String describe;

        public String status;

        public String videoUrl;

        public String picUrl;

        public String create_time;

        public String scan_code;

        public String sort;

        public String trace_id;
    }

}
