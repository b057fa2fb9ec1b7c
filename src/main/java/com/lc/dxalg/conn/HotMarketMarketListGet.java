/*
 * Parses one page of the hot market listing into a single BaseArrayList of rows. On the first
 * page, unless isShow is set, a banner row and a two-level category tab row are placed ahead of
 * the goods. Later pages carry goods only, so the caller can append them. The goods_list object
 * supplies paging numbers and the goods rows, or an empty-state row when its data array is empty.
 * A code other than 200 returns null after copying the message into TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hot_market/market_list")
public class HotMarketMarketListGet extends BaseAsyGet<HotMarketMarketListGet.Info> {
    public HotMarketMarketListGet(AsyCallBack<Info> back) {
        super(back);
    }
    public int page=1;
    public String id;
    /**
     * When true, the header rows are skipped even on the first page.
     */
    public boolean isShow;
    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST=t.optString("message");
        int code=t.optInt("code");
        if (code==200){
            Info info=new Info();
            // Example: page 1 with isShow false builds the banner and tabs; page 2, or page 1 with
            // isShow true, starts straight with goods.
            if (page<2 && !isShow){
                JSONArray bannerList=t.optJSONArray("banner_list");
                if (bannerList!=null){
                    int bannerSize=bannerList.length();
                    // All banners share one HotBannerItem, which is added whenever a banner_list
                    // array exists, even an empty one.
                    HotTypeListAdapter.HotBannerItem bannerItem=new HotTypeListAdapter.HotBannerItem();
                    for (int i=0;i<bannerSize;i++){
                        JSONObject bannerObject=bannerList.optJSONObject(i);
                        HotTypeListAdapter.HotBannerItem.Banner banner=new HotTypeListAdapter.HotBannerItem.Banner();
                        banner.linkUrl=bannerObject.optString("linkUrl");
                        banner.picUrl=""+bannerObject.optString("picUrl");
                        banner.skip_type=bannerObject.optString("skip_type");
                        bannerItem.list.add(banner);
                    }
                    info.list.add(bannerItem);
                }
                JSONArray dataArray=t.optJSONArray("data");
                if (dataArray!=null){
                    // Each data entry becomes a top-level ClassilyItem whose own list holds its
                    // classify children, and all of them go into one tab row.
                    ClassilyTabItem tabItem=new ClassilyTabItem();
                    int dataSize=dataArray.length();
                    for (int i=0;i<dataSize;i++){
                        ClassilyItem classilyItem=new ClassilyItem();
                        JSONObject dataObject=dataArray.optJSONObject(i);
                        classilyItem.id=dataObject.optString("id");
                        classilyItem.title=dataObject.optString("title");
                        classilyItem.parenTid=dataObject.optString("parenTid");
                        JSONArray classifyArray=dataObject.optJSONArray("classify");
                        if (classifyArray!=null){
                            int classifySize=classifyArray.length();
                            for (int j=0;j<classifySize;j++){
                                JSONObject classifyObject=classifyArray.optJSONObject(j);
                                ClassilyItem classilyItem1=new ClassilyItem();
                                classilyItem1.id=classifyObject.optString("id");
                                classilyItem1.title=classifyObject.optString("title");
                                classilyItem1.parenTid=classifyObject.optString("parenTid");
                                classilyItem.list.add(classilyItem1);
                            }
                        }
                        tabItem.list.add(classilyItem);
                    }
                    info.list.add(tabItem);
                    // A ClassilyTabTwoItem follows the tab row whenever the data array exists.
                    info.list.add(new HotTypeListAdapter.ClassilyTabTwoItem());
                }
            }

            JSONObject goodsList=t.optJSONObject("goods_list");
            // A missing goods_list is swapped for an empty object, so the paging fields read 0 and
            // no goods rows are added.
            if (goodsList==null) goodsList=new JSONObject();
            info.current_page=goodsList.optInt("current_page");
            info.per_page=goodsList.optInt("per_page");
            info.total=goodsList.optInt("total");
            JSONArray dataArray=goodsList.optJSONArray("data");
            if (dataArray!=null){
                // goodsSize keeps the raw count of goods on this page; it stays 0 if data is
                // absent.
                info.goodsSize=dataArray.length();
                if (info.goodsSize > 0){
                    int dataSize=dataArray.length();
                    for (int i=0;i<dataSize;i++){
                        JSONObject dataObject=dataArray.optJSONObject(i);
                        GoodItem goodItem=new GoodItem();
                        goodItem.id=dataObject.optString("id");
                        goodItem.title=dataObject.optString("title");
                        goodItem.sale_number=dataObject.optString("sale_number");
                        goodItem.price=dataObject.optString("price");
                        goodItem.thumb_img=""+dataObject.optString("thumb_img");
                        goodItem.rebate_percentage=dataObject.optString("rebate_percentage");
                        // flag is set only for the last goods item
                        info.list.add(goodItem,i==dataArray.length()-1);
                    }
                }else {
                    // Only an empty data array gives the empty-state row; an absent array adds no
                    // row at all.
                    EmptyItemData emptyItemData=new EmptyItemData();
                    emptyItemData.emptyMessage="商品空空如也~";
                    emptyItemData.emptyImgId= R.mipmap.empty_iv_2;
                    info.list.add(emptyItemData);
                }
            }
            return info;
        }
        return null;
    }
    public class Info{
        /**
         * Rows are in display order, with any header rows before the goods.
         */
        public BaseArrayList list=new BaseArrayList();
        public int current_page;
        public int per_page;
        public int total;
        public int goodsSize;
    }
}
