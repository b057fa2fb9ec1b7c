/*
 * Adds to BaseModel a list, initially empty, of entries that each carry a title and a create_time.
 */
package com.lc.dxalg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 大众新闻
 */
public class DaZongNewsResult extends BaseModel {
    public List<DZNewsData> data = new ArrayList<>();

    public class DZNewsData{
        public String title;
        public String create_time;
    }
}
