/*
 * Holds a supplier list answer as DataBean rows, each with an id, names, mobile, creation time
 * text and an int status. Each row prints as its supplier name.
 */
package com.torberel.cashier.mvp.model.manager.goods;

import java.util.List;

/**
 * Supplier list. status 1 means enabled.
 */
public class SupplierBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id : 3
         * supplier_name : 某某批发
         * contact_name : 王五
         * mobile : 13600000000
         * create_time : 2024-04-01 09:00:00
         * status : 1
         */
        private int id;
        private String supplier_name;
        private String contact_name;
        private String mobile;
        private String create_time;
        private int status;

        public int getId() {
            return id;
        }

        /**
         * Only id and supplier_name have setters, so those two alone can be changed or filled in
         * on the device; the other fields stay as received.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * status is returned as the raw int; nothing here checks its value.
         */
        public int getStatus() {
            return status;
        }

        /**
         * ArrayAdapter shows toString, so it returns the supplier name.
         */
        @Override
        public String toString() {
            return getSupplier_name();
        }
    }
}
