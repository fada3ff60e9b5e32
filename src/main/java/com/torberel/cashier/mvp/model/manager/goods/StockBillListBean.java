package com.torberel.cashier.mvp.model.manager.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A page of stock bills (or stock flow rows).
 */
public class StockBillListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Put into a Bundle for the details screen, so it is Serializable. type 1 is inbound.
     */
    public static class DataBean implements Serializable {

        /**
         * order_no : S202405011000000001
         * type : 1
         * way_name : 采购入库
         * order_time_fmt : 2024-05-01 10:00:00
         * remark : 可乐 ×24
         */
        private String order_no;
        private int type;
        private String way_name;
        private String order_time_fmt;
        private String remark;

        public String getOrder_no() {
            return order_no;
        }

        public int getType() {
            return type;
        }

        public String getWay_name() {
            return way_name;
        }

        public String getOrder_time_fmt() {
            return order_time_fmt;
        }

        public String getRemark() {
            return remark;
        }
    }
}
