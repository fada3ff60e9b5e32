package com.torberel.cashier.mvp.model.manager.goods;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torberel.cashier.ui.adapter.GoodsCateAdapter;

import java.util.List;

/**
 * A top-level shop category with its child categories. In the category list it is an expandable
 * row (level 0) whose sub-items are the children; in spinners toString shows the name.
 */
public class GoodsCateBean extends AbstractExpandableItem<GoodsCateBean.ChildBean> implements MultiItemEntity {

    /**
     * catId : 3
     * catName : 饮料
     * catSort : 1
     * parentId : 0
     * isShow : 1
     * childSize : 1
     * child : [{"catId":8,"catName":"碳酸饮料","catSort":1,"parentId":3,"isShow":1}]
     */
    private int catId;
    private String catName;
    private int catSort;
    private int parentId;
    private int isShow;//1显示 0隐藏
    private List<ChildBean> child;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getCatSort() {
        return catSort;
    }

    public int getParentId() {
        return parentId;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Returns the children and also makes them this row's sub-items, so that the adapter's
     * expand/collapse shows them under it.
     */
    public List<ChildBean> getChild() {
        if (child != null) {
            setSubItems(child);
        }
        return child;
    }

    /**
     * The number of children, 0 when there are none.
     */
    public int getChildSize() {
        return child == null ? 0 : child.size();
    }

    @Override
    public int getItemType() {
        return GoodsCateAdapter.LEVEL_0;
    }

    @Override
    public String toString() {
        return getCatName();
    }

    /**
     * A child category, shown as a level-1 row under its parent.
     */
    public static class ChildBean implements MultiItemEntity {

        /**
         * catId : 8
         * catName : 碳酸饮料
         * catSort : 1
         * parentId : 3
         * isShow : 1
         */
        private int catId;
        private String catName;
        private int catSort;
        private int parentId;
        private int isShow;

        public int getCatId() {
            return catId;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public int getCatSort() {
            return catSort;
        }

        public int getParentId() {
            return parentId;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        @Override
        public int getItemType() {
            return GoodsCateAdapter.LEVEL_1;
        }

        @Override
        public String toString() {
            return getCatName();
        }
    }
}
