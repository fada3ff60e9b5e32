package com.torberel.cashier.mvp.model.manager.goods;

import java.util.List;

/**
 * Stock bill details, nested twice under order: order.order is the bill head, order.items its lines.
 */
public class StockBillDetailsBean {

    private OrderBeanX order;

    public OrderBeanX getOrder() {
        return order;
    }

    public void setOrder(OrderBeanX order) {
        this.order = order;
    }

    public static class OrderBeanX {

        private OrderBean order;
        private List<ItemsBean> items;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class OrderBean {

            /**
             * order_no : S202405011000000001
             * type : 1
             * date_fmt : 2024-05-01
             * order_time_fmt : 2024-05-01 10:00:00
             * remark :
             */
            private String order_no;
            private int type;
            private String date_fmt;
            private String order_time_fmt;
            private String remark;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDate_fmt() {
                return date_fmt;
            }

            public void setDate_fmt(String date_fmt) {
                this.date_fmt = date_fmt;
            }

            public String getOrder_time_fmt() {
                return order_time_fmt;
            }

            public void setOrder_time_fmt(String order_time_fmt) {
                this.order_time_fmt = order_time_fmt;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        public static class ItemsBean {

            /**
             * goods_name : 可乐
             * goods_img :
             * goods_sn : 6901234567890
             * goods_unit : 瓶
             * avg_cost : 2.00
             * count : 24
             */
            private String goods_name;
            private String goods_img;
            private String goods_sn;
            private String goods_unit;
            private String avg_cost;
            private int count;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getAvg_cost() {
                return avg_cost;
            }

            public void setAvg_cost(String avg_cost) {
                this.avg_cost = avg_cost;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
