package com.torberel.cashier.mvp.model.manager.goods;

import java.util.List;

/**
 * Stock-in or stock-out ways. The list answer holds the inbound ways first, then the outbound ones.
 */
public class StockWaysBean {

    private List<WaysBean> ways;

    public List<WaysBean> getWays() {
        return ways;
    }

    public static class WaysBean {

        /**
         * key : 1
         * label : 采购入库
         */
        private int key;
        private String label;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * ArrayAdapter shows toString, so it returns the label.
         */
        @Override
        public String toString() {
            return getLabel();
        }
    }
}
