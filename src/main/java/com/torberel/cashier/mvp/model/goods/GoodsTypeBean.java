package com.torberel.cashier.mvp.model.goods;

import java.util.List;

/**
 * Goods categories. The callers insert an "all" entry at index 0 of categories.
 */
public class GoodsTypeBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        /**
         * cat_id : 3
         * cat_name : 饮料
         */
        private int cat_id;
        private String cat_name;

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        /**
         * ArrayAdapter shows toString, so it returns the category name.
         */
        @Override
        public String toString() {
            return getCat_name();
        }
    }
}
