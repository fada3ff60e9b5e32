package com.torberel.cashier.mvp.model.store;

import java.util.List;

/**
 * Creditors offered when an order is signed for. An empty mobile marks the placeholder entry.
 */
public class CreditManagersBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * creditor_name : 李经理
         * mobile : 13700000000
         */
        private String creditor_name;
        private String mobile;

        public String getCreditor_name() {
            return creditor_name;
        }

        public void setCreditor_name(String creditor_name) {
            this.creditor_name = creditor_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * ArrayAdapter shows toString, so it returns the creditor name.
         */
        @Override
        public String toString() {
            return getCreditor_name();
        }
    }
}
