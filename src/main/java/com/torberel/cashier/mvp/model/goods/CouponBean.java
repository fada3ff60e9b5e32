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

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }
}
