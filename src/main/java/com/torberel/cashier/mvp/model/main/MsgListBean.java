/*
 * Holds one page of messages as nested DataBean rows that expose getters only. The page list is
 * null until it is filled.
 */
package com.torberel.cashier.mvp.model.main;

import java.util.List;

/**
 * A page of messages. msgStatus 0 means unread.
 */
public class MsgListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id : 5
         * msgContent : 商品【可乐】库存不足
         * createTime : 2024-05-01 10:00:00
         * msgStatus : 0
         */
        private int id;
        private String msgContent;
        private String createTime;
        /**
         * An int flag, so it reads 0 when the key is absent.
         */
        private int msgStatus;

        public int getId() {
            return id;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMsgStatus() {
            return msgStatus;
        }
    }
}
