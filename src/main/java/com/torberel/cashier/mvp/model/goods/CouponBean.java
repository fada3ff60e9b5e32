package com.torberel.cashier.mvp.model.goods;

/**
 * A coupon found by its code. code is sent with the order; couponValue is shown.
 */
public class CouponBean {

    /**
     * code : CP2024
     * couponValue : 5.00
     */
    private String code;
    private String couponValue;

    public String getCode() {
        return code;
    }

    public String getCouponValue() {
        return couponValue;
    }
}
