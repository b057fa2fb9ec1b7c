/*
 * Shows a two-pane category screen: a left list of categories and a right three-column grid of
 * items for the selected entry. On activity creation it wires the search entry, creates both
 * adapters and then requests the left list; that reply fills the list and selects its first entry
 * with isClick false. A selection with an empty id runs the recommend request, and any other id
 * runs the per-category request. Both requests share one callback and the requestSeq counter, so
 * only the latest selection fills the grid.
 */
package com.lc.dxalg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.SearchActivity;
import com.lc.dxalg.adapter.ClassilyLeftAdapter;
import com.lc.dxalg.adapter.ClassilyRightAdapter;
import com.lc.dxalg.conn.GoodsTypeLeftListGet;
import com.lc.dxalg.conn.GoodsTypeRecommendListGet;
import com.lc.dxalg.conn.GoodsTypeRightListGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class ClassilyFragment extends AppV4Fragment {

    @BoundView(R.id.classily_search)
    private View search;

    @BoundView(R.id.classily_list_view)
    private ListView classilyListView;
    private ClassilyLeftAdapter classilyLeftAdapter;

    @BoundView(R.id.classily_recycler_view)
    private RecyclerView recyclerView;
    private ClassilyRightAdapter classilyRightAdapter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity through the base class's startVerifyActivity rather than a
                // plain start.
                startVerifyActivity(SearchActivity.class);
            }
        });

        classilyListView.setAdapter(classilyLeftAdapter = new ClassilyLeftAdapter(getActivity(), new ClassilyLeftAdapter.OnItemSeletcCallBack() {
            @Override
            public void onItemClick(GoodsTypeLeftListGet.Info info, boolean isClick) {
                // Each selection bumps the counter before its request, and the counter is passed
                // as the request type so the shared callback can tell replies apart; for example,
                // selecting A (seq 1) then B (seq 2) drops A's late reply because its type 1
                // differs from 2.
                requestSeq++;
                if (info.id.equals("")) {// 推荐
                    Log.e("classily", "推荐");
                    goodsTypeRecommendListGet.execute(getActivity(), isClick, requestSeq);
                } else { // 其他
                    Log.e("classily", "分类");
                    // The per-category request object is shared, so its id must be set before each
                    // execute.
                    goodsTypeRightListGet.id = info.id;
                    goodsTypeRightListGet.execute(getActivity(), isClick, requestSeq);
                }
            }
        }));

        recyclerView.setAdapter(classilyRightAdapter = new ClassilyRightAdapter(getActivity()));
        recyclerView.setLayoutManager(classilyRightAdapter.gridLayoutManager(getActivity(), 3));


        // The left list's callback ignores the type argument, so the -100 passed here only needs
        // to be any int.
        goodsTypeLeftListGet.execute(getActivity(), false, -100);

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_classily;
    }


    /**
     * The recommend and per-category requests share this callback; only the reply to the latest
     * selection fills the grid.
     */
    private int requestSeq;

    private AsyCallBack<List<AppRecyclerAdapter.Item>> asyCallBack = new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> items) throws Exception {
            // Drops any reply whose type is not the current requestSeq, meaning a newer selection
            // has been made since that request was sent.
            if (type != requestSeq) {
                return;
            }
            classilyRightAdapter.setList(items);
            items.size();
        }
    };

    private GoodsTypeRecommendListGet goodsTypeRecommendListGet = new GoodsTypeRecommendListGet(asyCallBack);

    private GoodsTypeRightListGet goodsTypeRightListGet = new GoodsTypeRightListGet(asyCallBack);

    /**
     * Selects infos.get(0), so the reply must hold at least one entry.
     */
    private GoodsTypeLeftListGet goodsTypeLeftListGet = new GoodsTypeLeftListGet(new AsyCallBack<List<GoodsTypeLeftListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int type, List<GoodsTypeLeftListGet.Info> infos) throws Exception {
            classilyLeftAdapter.setList(infos);
            classilyLeftAdapter.selectItem(infos.get(0), false);
        }
    });
}
