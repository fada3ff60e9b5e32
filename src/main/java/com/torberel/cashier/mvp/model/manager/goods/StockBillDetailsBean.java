/*
 * Holds the details answer for one stock bill as a three-level, read-only tree: the outer bean
 * wraps an OrderBeanX, which pairs a single OrderBean head with a list of ItemsBean lines.
 * Reference fields that are never set stay null, so a caller walking down the tree may meet null
 * at any level.
 */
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

    public static class OrderBeanX {

        private OrderBean order;
        private List<ItemsBean> items;

        public OrderBean getOrder() {
            return order;
        }

        public List<ItemsBean> getItems() {
            return items;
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
            /**
             * type is a bare int code, and this class gives it no meaning.
             */
            private int type;
            /**
             * date_fmt and order_time_fmt are kept as preformatted text; nothing here parses them
             * into dates.
             */
            private String date_fmt;
            private String order_time_fmt;
            private String remark;

            public String getOrder_no() {
                return order_no;
            }

            public int getType() {
                return type;
            }

            public String getDate_fmt() {
                return date_fmt;
            }

            public String getOrder_time_fmt() {
                return order_time_fmt;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * A line carries no id of its own, only the goods' name, image, sn and unit, plus its cost
         * and count.
         */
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
            /**
             * avg_cost is text such as 2.00, so it must be parsed before any arithmetic with the
             * int count.
             */
            private String avg_cost;
            private int count;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public String getAvg_cost() {
                return avg_cost;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
