/*
 * Fetches a list of company image URLs and shows them in a vertical list, keeping a parallel copy
 * of the same URLs as picture items for a viewer screen. The fetch starts at the end of layout
 * setup. Its success callback refills both the adapter and advertItem, and the item-child click
 * handler reads advertItem to open MedioPhoneActivity at the tapped index.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.adapter.basequick.CompanyImgListAdapter;
import com.lc.dxalg.conn.CompanyInfoImgGet;
import com.lc.dxalg.entity.CompanyInfoResult;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class CompanyImgActivity extends BaseActivity {
    @BoundView(R.id.company_recyclerView)
    private RecyclerView recyclerView;
    private CompanyImgListAdapter imgListAdapter;
    /**
     * Shared state: the fetch callback fills its list, and the click handler passes it whole to
     * the viewer.
     */
    private GoodDetailsAdapter.AdvertItem advertItem = new  GoodDetailsAdapter.AdvertItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_company_img_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("证照信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        imgListAdapter = new CompanyImgListAdapter(new ArrayList<>());
        recyclerView.setAdapter(imgListAdapter);
        imgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is passed unchanged, which works because advertItem.list is
                // built in the same order as the adapter data.
                startActivity(new Intent(context,MedioPhoneActivity.class).putExtra("position",position).putExtra("list",advertItem));
            }
        });
        infoImgGet.execute();
    }

    private CompanyInfoImgGet infoImgGet = new CompanyInfoImgGet(new AsyCallBack<CompanyInfoResult>() {
        @Override
        public void onSuccess(String toActivityToken, int what, CompanyInfoResult companyInfoResult) throws Exception {
            // Any other code leaves both the adapter data and advertItem as they were.
            if (companyInfoResult.code==200){
                // Cleared first so a repeated fetch replaces rather than appends; e.g. three URLs
                // give exactly three picture items at indices 0 to 2, matching adapter positions 0
                // to 2.
                advertItem.list.clear();
                for (int i=0;i<companyInfoResult.data.size();i++){
                    GoodDetailsAdapter.AdvertItem.PicItem data = new GoodDetailsAdapter.AdvertItem.PicItem();
                    data.picUrl = companyInfoResult.data.get(i);
                    advertItem.list.add(data);
                }
                imgListAdapter.setNewData(companyInfoResult.data);
            }
        }
    });
}
