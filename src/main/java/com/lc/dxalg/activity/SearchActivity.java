/*
 * Search entry screen: the user types a keyword, or taps a hot term or a history entry, and the
 * checked radio button decides whether the search opens the goods list or the shop search screen.
 * The layout is inflated asynchronously, and onAsyLayoutInit wires the radio group, hot-term grid,
 * history list and clear button before firing the hot-terms request. That request's callback fills
 * both adapters, so saved history first appears once hot terms arrive. Each search records the
 * keyword in BaseApplication preferences and refreshes the history list.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.SearchHistoryAdapter;
import com.lc.dxalg.adapter.SearchHotAdapter;
import com.lc.dxalg.conn.SearchHotGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class SearchActivity extends BaseActivity {
    @BoundView(R.id.search_sort_arrows)
    private ImageView arrows;
    @BoundView(R.id.search_sort)
    private View sort;
    @BoundView(R.id.search_sort_name)
    private TextView sortName;
    @BoundView(R.id.search_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.search_sort_keyword)
    private EditText keyword;
    @BoundView(R.id.search_grid_view)
    private GridView gridView;
    private SearchHotAdapter searchHotAdapter;
    @BoundView(R.id.search_list_view)
    private ListView listView;
    private SearchHistoryAdapter searchHistoryAdapter;
    @BoundView(R.id.search_clear)
    private View clear;
    /**
     * The callback uses both adapters, which exist only after onAsyLayoutInit creates them, so the
     * request must not run before that.
     */
    private SearchHotGet searchHotGet = new SearchHotGet(new AsyCallBack<List<String>>() {
        @Override
        public void onSuccess(String toast, int type, List<String> t)throws Exception {
            searchHotAdapter.setList(t);
            searchHistoryAdapter.setList(BaseApplication.BasePreferences.getHistory());
            // The clear button is hidden when no history is stored, so there is nothing to clear.
            clear.setVisibility(BaseApplication.BasePreferences.getHistory().size() == 0 ? View.GONE : View.VISIBLE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        setEditText(keyword);

        // sortType 0 means goods search and 1 means shop search; the field starts at 0, so goods
        // is used until the second radio is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.search_radio1:
                        sortType = 0;
                        break;
                    case R.id.search_radio2:
                        sortType = 1;
                        break;
                }
            }
        });

        gridView.setAdapter(searchHotAdapter = new SearchHotAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a hot term searches at once, skipping the keyword box and its empty
                // check.
                search((String) searchHotAdapter.getItem(position));
            }
        });

        listView.setAdapter(searchHistoryAdapter = new SearchHistoryAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search((String) searchHistoryAdapter.getItem(position));
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilToast.show("清空搜索历史");
                // The history is re-read after clearing, so the list shows whatever the
                // preferences now hold.
                BaseApplication.BasePreferences.clearHistory();
                searchHistoryAdapter.setList(BaseApplication.BasePreferences.getHistory());
                clear.setVisibility(View.GONE);
            }
        });

        // Runs last, after both adapters are assigned, because the callback writes into them.
        searchHotGet.execute(this);
    }

    private int sortType;

    @Override
    public void onRightClick(View v) {
        // The text is trimmed, so input made only of spaces counts as empty.
        String key = keyword.getText().toString().trim();
        if (TextUtils.isEmpty(key)){
            UtilToast.show("请输入搜索关键字");
            return;
        }
        search(key);
    }

    /**
     * Opens the result screen for the current sortType, then stores the keyword and redraws the
     * history list.
     */
    private void search(String key){
        if (sortType==0){
            // The keyword goes in as the third argument; the other two are empty strings.
            GoodListActivity.StartActivity(context, "", key, "");
        }else{
            // SearchShopActivity reads this value back from the "keyword" extra.
            startActivity(new Intent(context,SearchShopActivity.class).putExtra("keyword",key));
        }
        BaseApplication.BasePreferences.putHistory(key, 10);
        searchHistoryAdapter.setList(BaseApplication.BasePreferences.getHistory());
        // Shown without re-checking the history size, unlike the hot-terms callback.
        clear.setVisibility(View.VISIBLE);
    }

}
