/*
 * Holds the price state of one order as decimal strings and derives two values from them.
 * addCoupon adds coupon amounts into couponMoney. getPreferentialPrice returns actual_money when
 * it is set, and otherwise computes needPay minus last_coupon. Both methods parse the strings with
 * Double.parseDouble, do the arithmetic through ArithUtil, and keep the result as a string.
 */
package com.torberel.cashier.mvp.model.goods;

import com.torberel.cashier.utils.ArithUtil;

import java.io.Serializable;

/**
 * Serializing this class works only because the nested OrderBean is also Serializable; an order
 * field of a non-serializable type would make serialization throw NotSerializableException.
 */
public class OrderPriceBean implements Serializable {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean implements Serializable{
        /**
         * The "0" and "0.00" defaults let parseDouble succeed on needPay, couponMoney and
         * last_coupon before any setter runs; the fields left null would throw if they were
         * parsed.
         */
        private String needPay = "0";//需支付的费用为0
        private String couponMoney = "0.00";//优惠金额 默认为0
        private String actual_receipts;///实收款项
        private String originalMoney;//原总价
        private String last_coupon  = "0.00";//优惠券使用
        private String actual_money;//实际收款

        public void addCoupon(String actual_coupon) {
            // Both strings are parsed, so a null or non-numeric stored value or argument throws.
            // For example, couponMoney "0.00" and actual_coupon "5" give ArithUtil.add(0.0, 5.0),
            // which is turned back into a string by concatenation.
            String coupon = ArithUtil.add(Double.parseDouble(getCouponMoney()), Double.parseDouble(actual_coupon)) + "";
            setCouponMoney(coupon);
        }

        public String getNeedPay() {
            return needPay;
        }
        //优惠后的价格有接口，没有接口时通过自己计算
        public String getPreferentialPrice() {
            // A non-null actual_money always wins. Only when it is null is the price derived:
            // needPay "100" and last_coupon "20" give ArithUtil.sub(100.0, 20.0). couponMoney is
            // not read here.
            if(getActual_money()!=null){
                return getActual_money();
            }else {
                return ArithUtil.sub(Double.parseDouble(needPay), Double.parseDouble(getLast_coupon())) + "";
            }
        }

        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        public String getActual_receipts() {
            return actual_receipts;
        }

        public void setActual_receipts(String actual_receipts) {
            this.actual_receipts = actual_receipts;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getOriginalMoney() {
            return originalMoney;
        }

        public void setOriginalMoney(String originalMoney) {
            this.originalMoney = originalMoney;
        }

        public String getLast_coupon() {
            return last_coupon;
        }

        public void setLast_coupon(String last_coupon) {
            this.last_coupon = last_coupon;
        }

        public String getActual_money() {
            return actual_money;
        }

        public void setActual_money(String actual_money) {
            this.actual_money = actual_money;
        }
    }
}
