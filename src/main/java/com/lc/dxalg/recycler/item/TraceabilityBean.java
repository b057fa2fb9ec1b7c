package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * Recycler item of nine String fields with no defaults, so each is null until a caller sets it.
 */
public class TraceabilityBean extends AppRecyclerAdapter.Item {

    public String trace_id;
    public String title;
    public String describe;
    public String scan_code;
    public String status;
    public String sort;
    public String create_time;
    public String picUrl;
    public String videoUrl;
}
