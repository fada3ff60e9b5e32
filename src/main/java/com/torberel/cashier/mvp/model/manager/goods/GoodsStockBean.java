package com.torberel.cashier.mvp.model.manager.goods;

import java.util.List;

/**
 * Stock search result. The search rows are also edited on the device (quantity, prices,
 * change amount and direction) before they are sent back.
 */
public class GoodsStockBean {

    private List<SearchBean> search;

    public List<SearchBean> getSearch() {
        return search;
    }

    /**
     * price (purchase price) and sum are parsed as numbers by callers. sum and changeSum are set
     * on the device; changeSum starts empty, which the batch save refuses.
     */
    public static class SearchBean {

        /**
         * id : 12
         * goods_name : 可乐
         * goods_unit : 瓶
         * goods_img :
         * goods_sn : 6901234567890
         * stock : 48
         * price : 2.00
         * sale_price : 3.50
         * from_lib : 0
         */
        private int id;
        private String goods_name;
        private String goods_unit;
        private String goods_img;
        private String goods_sn;
        private int stock;
        private String price;
        private String sale_price;
        private int from_lib;
        private String sum;
        private String changeSum = "";
        private boolean add;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public int getFrom_lib() {
            return from_lib;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getChangeSum() {
            return changeSum;
        }

        public void setChangeSum(String changeSum) {
            this.changeSum = changeSum;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
