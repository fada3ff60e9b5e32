/*
 * Carries one sale receipt for the printer SDK by extending BaseTicketParam with text fields and a
 * list of commodity lines. Each value passes through its setter and getter unchanged, with no
 * checks or conversions, so the caller fills every field it needs before the object is handed on.
 * Only orderStatus has a starting value; all other fields stay null until they are set.
 */
package com.torberel.cashier.mvp.model;

import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;
import com.dormevik.printer.sdk.ticket.param.Commodity;

import java.util.List;

/**
 * Sale ticket data for OrderTicketTemplate. Amounts and dates are held as preformatted strings and
 * printed exactly as given.
 */
public class OrderTicketParam extends BaseTicketParam {
    private String shopName;
    private String cashierNo;
    private String orderNo;
    private String settleDate;
    private String payType;
    /**
     * OrderTicketTemplate calls isEmpty on it, so it starts as an empty string.
     */
    private String orderStatus = "";
    /**
     * orderAmount, couponMoney and discountMoney are separate texts, and nothing here works one
     * out from the others.
     */
    private String orderAmount;
    private String couponMoney;
    private String discountMoney;
    /**
     * OrderTicketTemplate iterates this list directly, so it must be set before printing.
     */
    private List<Commodity> commodities;
    private String addr;
    private String phone;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * A null argument replaces the empty-string default.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }

    /**
     * Stores the caller's list object itself, so later changes made to that list show up in this
     * ticket.
     */
    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
