/*
 * Plain data holder for order-level values: member and sign mobiles, reduction, erase, score,
 * coupon code, payment and a list of goods. Each field has a getter and a setter and there is no
 * other logic; unlike OrderPriceBean, this class does not implement Serializable.
 */
package com.torberel.cashier.mvp.model.goods;

import java.util.ArrayList;

public class OrderResponseBean {

    /**
     * Every scalar value, amounts included, is a String, so any arithmetic on these values needs
     * parsing by the caller.
     */
    private String member_mobile;
    private String sign_mobile;
    private String reduction_amount;
    private String erase;
    private String score;
    private String coupon_code;
    private String payment;
    /**
     * setGoodsBeans stores the list reference it is given, so later changes to that list show
     * through getGoodsBeans.
     */
    private ArrayList<GoodsBean> goodsBeans;

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getSign_mobile() {
        return sign_mobile;
    }

    public void setSign_mobile(String sign_mobile) {
        this.sign_mobile = sign_mobile;
    }

    public String getReduction_amount() {
        return reduction_amount;
    }

    public void setReduction_amount(String reduction_amount) {
        this.reduction_amount = reduction_amount;
    }

    public String getErase() {
        return erase;
    }

    public void setErase(String erase) {
        this.erase = erase;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public ArrayList<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }
}
