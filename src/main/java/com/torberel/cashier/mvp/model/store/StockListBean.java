/*
 * Holds a list of shops in which each DataBean row gives an int id, a name, image URL text, and
 * the shopAtive and shop_type codes as ints, all read-only.
 */
package com.torberel.cashier.mvp.model.store;

import java.util.List;

/**
 * Shops the user may operate. shopAtive 1 means open; shop_type 3 means new retail.
 */
public class StockListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * shopId : 1
         * shopName : 一号店
         * shopImg : https://api.cashier.example/static/shop1.png
         * shopAtive : 1
         * shop_type : 3
         */
        private int shopId;
        private String shopName;
        private String shopImg;
        private int shopAtive;
        private int shop_type;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopImg() {
            return shopImg;
        }

        /**
         * Neither code is checked here; callers compare the raw ints that these getters return.
         */
        public int getShopAtive() {
            return shopAtive;
        }

        public int getShop_type() {
            return shop_type;
        }
    }
}
