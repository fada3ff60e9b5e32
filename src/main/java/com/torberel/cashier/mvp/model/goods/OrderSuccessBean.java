package com.torberel.cashier.mvp.model.goods;

import java.io.Serializable;

/**
 * Result of submitting or paying an order. It is put into Intents, so it is Serializable.
 * status tells whether a payment went through; msg or error_msg says why not.
 */
public class OrderSuccessBean implements Serializable {

    /**
     * order_no : R202405011230450001
     * is_pay : 0
     * status : true
     * msg :
     * error_msg :
     * pay_url :
     */
    private String order_no;
    private int is_pay;
    private boolean status;
    private String msg;
    private String error_msg;
    private String pay_url;
    private OrderBean order;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getPay_url() {
        return pay_url;
    }

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {

        /**
         * createTime : 2024-05-01 12:30:45
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
}
