/*
 * Lets the user pick a city from names read out of the asset province_data.xml. onAsyLayoutInit
 * parses the file into allCity_lists, groups the names under A–Z letter headers inside a
 * UtilAsyHandler, and hands the result to the adapter in doComplete. The QuickIndexBar scrolls the
 * grouped list to a letter, and the search field filters allCity_lists into listsearch, which a
 * second RecyclerView shows in place of the grouped list. StartActivity keeps a static callback
 * that onDestroy releases once the activity is finishing.
 */
package com.lc.dxalg.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CityChooseAdapter;
import com.lc.dxalg.entity.City;
import com.lc.dxalg.utils.PingYinUtil;
import com.lc.dxalg.utils.Pinyin4jUtil;
import com.lc.dxalg.utils.QuickIndexBar;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityChooseActivity2 extends BaseActivity {

    @BoundView(R.id.quickIndexBar)
    private QuickIndexBar quickIndexBar;
    @BoundView(R.id.citysearch_ed_search)
    private EditText searchEditText;
    @BoundView(R.id.MyLetterListView01)
    private RecyclerView letterListView;
    @BoundView(R.id.brand_tv_letter)
    private TextView mBrandTvLetter;
    @BoundView(R.id.lay)
    private TextView overlay;
    /**
     * Set by moveToPosition when the target lies below the visible items; the scroll listener
     * consumes it once to do a second alignment after scrollToPosition settles.
     */
    private boolean move;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled once by initProvinceDatas and then only read, by setDate and getResultCityList.
     */
    private ArrayList<City> allCity_lists = new ArrayList<>();
    /**
     * Used only by showLetter to hide the letter bubble after a delay.
     */
    private Handler handler = new Handler();
    /**
     * adapter drives the grouped list in recyclerView; adapter2 drives search results in
     * letterListView.
     */
    private CityChooseAdapter adapter;
    private CityChooseAdapter adapter2;
    @BoundView(R.id.tv_noresult)
    private RelativeLayout noresulte;
    @BoundView(R.id.city_rl)
    private LinearLayout cityrl;
    @BoundView(R.id.choose_rec)
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_city_2);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择城市");
        // Loading dialog opened here is dismissed in doComplete after the grouped list is set.
        Http.getInstance().show(this);
        // Runs synchronously and must come before the grouping below, because setDate reads
        // allCity_lists.
        initProvinceDatas();
        letterListView.setAdapter(adapter2 = new CityChooseAdapter(this));
        recyclerView.setAdapter(adapter = new CityChooseAdapter(this));
        linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        letterListView.setLayoutManager(adapter2.verticalLayoutManager(this));

        // Grouped rows: CurrentCityItem at position 0, then for each letter a LetterItem header
        // followed by its cities. The index bar listener reads the same list, so its indices match
        // adapter positions.
        final List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        list.add(new CityChooseAdapter.CurrentCityItem());
        new UtilAsyHandler() {

            @Override
            protected Object doHandler() {
                // Call order fixes display order; a letter with no cities still gets its header.
                setDate(list,"A");
                setDate(list,"B");
                setDate(list,"C");
                setDate(list,"D");
                setDate(list,"E");
                setDate(list,"F");
                setDate(list,"G");
                setDate(list,"H");
                setDate(list,"I");
                setDate(list,"J");
                setDate(list,"K");
                setDate(list,"L");
                setDate(list,"M");
                setDate(list,"N");
                setDate(list,"O");
                setDate(list,"P");
                setDate(list,"Q");
                setDate(list,"R");
                setDate(list,"S");
                setDate(list,"T");
                setDate(list,"U");
                setDate(list,"V");
                setDate(list,"W");
                setDate(list,"X");
                setDate(list,"Y");
                setDate(list,"Z");
                return null;
            }

            @Override
            protected void doComplete(Object o) {
                try {
                    // cityrl is shown only after the list is in the adapter; exceptions here are
                    // swallowed.
                    adapter.setList(list);
                    Http.getInstance().dismiss();
                    cityrl.setVisibility(View.VISIBLE);
                }catch (Exception e){
                }
            }

        };
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // "#" jumps to position 0, the current-city row; "Z" jumps to the last row, which
                // is the last Z city or the Z header when there is none.
                if (letter.equals("#")) {
                    recyclerView.scrollToPosition(0);
                    showLetter(letter);
                } else if (letter.equals("z")||letter.equals("Z")) {
                    recyclerView.scrollToPosition(list.size()-1);
                    showLetter(letter);
                }else {
                    // Other letters: scans for the first row whose name's spelling starts with the
                    // letter, ignoring case, and moves it to the top. The return on a hit skips
                    // the bubble. Any exception while checking a row, such as a failed cast, is
                    // ignored and the scan continues.
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            if (!TextUtils.isEmpty(((CityChooseAdapter.LetterItem)list.get(i)).name)) {
                                String strfirst = Pinyin4jUtil.converterToSpell(((CityChooseAdapter.LetterItem) list.get(i)).name);
                                char cfirst = strfirst.charAt(0);
                                String upper = "" + cfirst;
                                if (upper.equalsIgnoreCase(letter)) {
                                    moveToPosition(i);
                                    return;
                                } else {
                                    // Called for every named row that does not match; showLetter
                                    // resets its hide timer on each call.
                                    showLetter(letter);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a keyword of only spaces counts as empty and restores the grouped
                // list and index bar.
                String sstr = s.toString().trim();
                if (TextUtils.isEmpty(sstr)) {
                    quickIndexBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    letterListView.setVisibility(View.GONE);
                    noresulte.setVisibility(View.GONE);
                } else {
                    // Cleared before each search so results do not pile up across keystrokes.
                    listsearch.clear();
                    letterListView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    quickIndexBar.setVisibility(View.GONE);
                    getResultCityList(sstr);
                    // With no hits only the no-result view stays visible; otherwise only
                    // letterListView is shown.
                    if (listsearch.size() <= 0) {
                        noresulte.setVisibility(View.VISIBLE);
                        quickIndexBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        letterListView.setVisibility(View.GONE);
                    } else {
                        noresulte.setVisibility(View.GONE);
                        letterListView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        quickIndexBar.setVisibility(View.GONE);
                        adapter2.setList(listsearch);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Cancelling pending callbacks first means repeated calls keep the bubble up until 500 ms
     * after the last one rather than after the first.
     */
    private void showLetter(final String letter) {
        handler.removeCallbacksAndMessages(null);
        mBrandTvLetter.setVisibility(View.VISIBLE);
        mBrandTvLetter.setText(letter);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBrandTvLetter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Adds the header for str, then every city whose converterToFirstSpell result begins with str,
     * ignoring case, in allCity_lists order. Example: a name converted to a string starting with
     * "b" lands under B. Each call scans the whole list. An exception ends that letter's scan but
     * keeps its header.
     */
    private void setDate(List<AppRecyclerAdapter.Item> list,String str) {
        list.add(new CityChooseAdapter.LetterItem(str));
        try {
            for (int i = 0; i < allCity_lists.size(); i++) {
                String strfirst = PingYinUtil.converterToFirstSpell(allCity_lists.get(i).name);
                char cfirst = strfirst.charAt(0);
                String upper = "" + cfirst;
                if (upper.equalsIgnoreCase(str)) {
                    list.add(new CityChooseAdapter.CityItem(allCity_lists.get(i).name));
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Parses the asset with XmlParserHandler and appends the cities. Any Throwable is printed and
     * addAll is skipped, so the list stays empty and grouping yields headers only.
     */
    protected void initProvinceDatas() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的城市数据
            List<City> provinceList = handler.getDataList();
            allCity_lists.addAll(provinceList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings row n to the top of recyclerView. Example with rows 10–20 visible: n=5 uses
     * scrollToPosition. n=15 scrolls by the top offset of child 5. n=30 uses scrollToPosition,
     * which only brings it into view, so move asks the listener to finish the alignment.
     */
    @TargetApi(23)
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
        final int mIndex = n;
        // Replaces any earlier listener, so only the latest target index is aligned.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (move) {
                    move = false;
                    // Converts the adapter position to a child index; the range check skips
                    // alignment if the row is not laid out.
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Appends matches to listsearch. matches() tests the whole keyword, so a single Latin letter
     * selects cities whose first-letter spelling starts with it. A single Chinese character, or
     * any other keyword such as "bj", is matched by substring on the name.
     */
    private void getResultCityList(String keyword) {
        for (int i = 0; i < allCity_lists.size(); i++) {
            Pattern charcharpt = Pattern.compile("[0-9]*");
            Matcher matcher = charcharpt.matcher(keyword);
            matcher.matches();
            Pattern font = Pattern.compile("[a-zA-Z]");
            Matcher matcher1 = font.matcher(keyword);
            if (matcher1.matches()) {
                String strfirst = PingYinUtil.converterToFirstSpell(allCity_lists.get(i).name);
                char cfirst = strfirst.charAt(0);
                String upper = "" + cfirst;
                String strstr = PingYinUtil.converterToFirstSpell(keyword);
                char cstr = strstr.charAt(0);
                String strfont = "" + cstr;
                if (upper.equalsIgnoreCase(strfont)) {
                    listsearch.add(new CityChooseAdapter.CityItem(allCity_lists.get(i).name));
                }
            }
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher2 = pattern.matcher(keyword);
            if (matcher2.matches()) {
                if (allCity_lists.get(i).name.contains(keyword)) {
                    listsearch.add(new CityChooseAdapter.CityItem(allCity_lists.get(i).name));
                }
            } else {
                if (allCity_lists.get(i).name.contains(keyword)) {
                    listsearch.add(new CityChooseAdapter.CityItem(allCity_lists.get(i).name));
                }
            }
        }
    }

    /**
     * One list instance is reused for every search and handed to adapter2.
     */
    final List<AppRecyclerAdapter.Item> listsearch = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static callback is released only when the activity is really finishing, not on a
        // destroy for recreation.
        if (AddressCallBack != null && isFinishing()) {
            AddressCallBack = null;
        }
    }

    public interface BankCallBack {
        void onBank(String list);
    }

    public static BankCallBack AddressCallBack;

    /**
     * Stores the callback statically before launching, since it cannot travel in the Intent.
     */
    public static void StartActivity(Context context, BankCallBack callBack) {
        AddressCallBack = callBack;
        Intent intent = new Intent(context, CityChooseActivity2.class);
        context.startActivity(intent);
    }

    /**
     * SAX handler: each city start tag creates a City named from the tag's first attribute, and
     * the matching end tag appends it; all other elements and text are ignored.
     */
    public class XmlParserHandler extends DefaultHandler {
        private List<City> provinceList = new ArrayList<City>();
        City cityModel = new City();

        public XmlParserHandler() {
        }

        public List<City> getDataList() {
            return provinceList;
        }

        @Override
        public void startDocument() throws SAXException {
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            // 当遇到开始标记的时候，调用这个方法
            if (qName.equals("city")) {
                cityModel = new City();
                // Index 0 takes the first attribute whatever its name, so attribute order in the
                // XML matters.
                String name = attributes.getValue(0);
                cityModel.setName(name);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (qName.equals("city")) {
                provinceList.add(cityModel);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
        }

    }
}
