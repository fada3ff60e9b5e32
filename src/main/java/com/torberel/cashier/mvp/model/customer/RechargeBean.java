package com.torberel.cashier.mvp.model.customer;

/**
 * Recharge order. order_no is sent back to complete the payment; the amounts are numbers.
 */
public class RechargeBean {

    /**
     * order_no : C202405011230450001
     * pay_money : 100.00
     * gift_money : 20.00
     */
    private String order_no;
    private double pay_money;
    private double gift_money;

    public String getOrder_no() {
        return order_no;
    }

    public double getPay_money() {
        return pay_money;
    }

    public double getGift_money() {
        return gift_money;
    }
}
