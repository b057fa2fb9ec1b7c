/*
 * Gson fills each list from the reply key of the same name; a key the reply lacks leaves its
 * getter returning null rather than an empty list.
 */
package com.lc.dxalg.entity;

import java.util.List;

/**
 * Government-procurement home reply, mapped by Gson: banner ads, shop types and shops with a few
 * goods each.
 */
public class GOVIndexBean {

    private List<AdListsBean> ad_lists;
    private List<ShopTypeBean> shop_type;
    private List<ShopListsBean> shop_lists;

    public List<AdListsBean> getAd_lists() {
        return ad_lists;
    }

    public List<ShopTypeBean> getShop_type() {
        return shop_type;
    }

    public List<ShopListsBean> getShop_lists() {
        return shop_lists;
    }

    /**
     * A banner ad carries only its picture URL.
     */
    public static class AdListsBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class ShopTypeBean {
        /**
         * id and title come from the reply. isChose below is screen state: it is false after
         * parsing unless the reply itself has an isChose key.
         */
        private String id;
        private String title;
        /**
         * The type picked in the type list.
         */
        public boolean isChose;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ShopListsBean {
        private String member_id;
        private String title;
        /**
         * Each goods entry holds only an id and a picture URL, with no title or price.
         */
        private List<GoodsBean> goods;

        public String getMember_id() {
            return member_id;
        }

        public String getTitle() {
            return title;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String id;
            private String picUrl;

            public String getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
