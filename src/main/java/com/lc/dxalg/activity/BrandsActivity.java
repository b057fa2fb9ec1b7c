/*
 * Lists brand categories: after the layout is inflated asynchronously, one request fetches the
 * brand types and its callback hands the list to BrandsAdapter.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.BrandsAdapter;
import com.lc.dxalg.conn.BrandBrandTypeGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 品牌街 品牌首页
 */

public class BrandsActivity extends BaseActivity {
    @BoundView(R.id.brands_list_view)
    private ListView listView;

    private BrandsAdapter brandsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_brands);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("品牌街");
        listView.setAdapter(brandsAdapter=new BrandsAdapter(this));
        brandBrandTypeGet.execute(this);
    }

    /**
     * Field initializers run at construction, before onCreate, so this request exists when
     * onAsyLayoutInit executes it even though it is declared below.
     */
    private BrandBrandTypeGet brandBrandTypeGet=new BrandBrandTypeGet(new AsyCallBack<List<BrandBrandTypeGet.Brands>>() {
        @Override
        public void onSuccess(String toast, int what, List<BrandBrandTypeGet.Brands> brandses) throws Exception {
            brandsAdapter.setList(brandses);
        }
    });
}
