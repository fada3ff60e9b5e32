/*
 * Holds a creditor list answer in which each DataBean row has a creditorId, name, mobile and
 * creation time, all read-only through getters.
 */
package com.torberel.cashier.mvp.model.manager.order;

import java.util.List;

/**
 * Creditors (people who may sign for an order).
 */
public class BookkeeperBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * creditorId : 4
         * creditor_name : 李经理
         * mobile : 13700000000
         * create_time : 2024-04-01 09:00:00
         */
        private int creditorId;
        private String creditor_name;
        private String mobile;
        private String create_time;

        /**
         * The id field is named creditorId, in camelCase, unlike the row's other keys.
         */
        public int getCreditorId() {
            return creditorId;
        }

        public String getCreditor_name() {
            return creditor_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
