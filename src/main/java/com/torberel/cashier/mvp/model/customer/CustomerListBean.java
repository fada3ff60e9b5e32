/*
 * Holds one page of member rows, each as a nested DataBean. Rows have getters only, so nothing in
 * this code changes a row after it has been filled.
 */
package com.torberel.cashier.mvp.model.customer;

import java.util.List;

/**
 * Member list. phone is shown, userPhone is what the member login sends.
 */
public class CustomerListBean {

    /**
     * Null until it is filled; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * realname : 张三
         * phone : 13900000000
         * userPhone : 13900000000
         * create_time : 2024-01-02 10:00:00
         * sex : 0
         * money : 100.0
         * point : 35
         */
        private String realname;
        /**
         * phone and userPhone are kept apart and can differ; neither is derived from the other.
         */
        private String phone;
        private String userPhone;
        private String create_time;
        private int sex;
        /**
         * money is a double here, while point stays an int.
         */
        private double money;
        private int point;

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getSex() {
            return sex;
        }

        public double getMoney() {
            return money;
        }

        public int getPoint() {
            return point;
        }
    }
}
