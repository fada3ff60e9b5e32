/*
 * Models one back-office menu group by its name and the items listed under it. Each item exposes
 * only its id, name and link. Nothing can be changed through these getters.
 */
package com.torberel.cashier.mvp.model.manager;

import java.util.List;

/**
 * One back-office menu group and its items.
 */
public class MenuListBean {

    /**
     * menuName : 商品
     * list : [{"menuId":11,"menuName":"商品列表","menuUrl":"https://api.cashier.example/admin/goods"}]
     */
    private String menuName;
    private List<ListBean> list;

    public String getMenuName() {
        return menuName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * menuId : 11
         * menuName : 商品列表
         * menuUrl : https://api.cashier.example/admin/goods
         */
        private int menuId;
        private String menuName;
        /**
         * Kept as a plain string; no URL parsing or checking happens here.
         */
        private String menuUrl;

        public int getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuUrl() {
            return menuUrl;
        }
    }
}
