/*
 * Gson fills the private fields by name from the reply JSON, so each field name must match its
 * server key exactly, such as current_page and sale_number; the beans offer getters only.
 */
package com.lc.dxalg.entity;

import java.util.List;

/**
 * Government-procurement shop goods reply, mapped by Gson: res holds one page of goods.
 */
public class GOVGoodsListBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * Keys missing from the reply leave total and current_page at 0 and data null.
         */
        private int total;
        private int current_page;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            /**
             * The price and the sale count are kept as the strings the server sends, not as
             * numbers.
             */
            private String picUrl;
            private String price;
            private String sale_number;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSale_number() {
                return sale_number;
            }
        }
    }
}
