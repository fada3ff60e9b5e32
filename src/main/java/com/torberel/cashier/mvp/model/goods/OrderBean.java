package com.torberel.cashier.mvp.model.goods;

import java.util.List;

/**
 * A page of orders. pay_type, pay_from and order_status are switched on, so they are non-null text.
 */
public class OrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * order_no : R202405011230450001
         * create_time : 2024-05-01 12:30:45
         * real_total_money : 19.55
         * pay_type : 现金支付
         * pay_from : Cash
         * order_status : 已付款
         */
        private String order_no;
        private String create_time;
        private String real_total_money;
        private String pay_type;
        private String order_status;
        private String pay_from;

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReal_total_money() {
            return real_total_money;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_from() {
            return pay_from;
        }
    }
}
