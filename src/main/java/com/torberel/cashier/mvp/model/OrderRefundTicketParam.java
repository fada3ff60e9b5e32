/*
 * Holds the data for a refund receipt: shop, cashier and order numbers, refund time and payment
 * type as strings, plus a commodity list and a total amount. The fields are plain getters and
 * setters, read by OrderRefundTicketTemplate when it prints. make() builds a filled-in demo
 * instance.
 */
package com.torberel.cashier.mvp.model;

import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;
import com.dormevik.printer.sdk.ticket.param.Commodity;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundTicketParam extends BaseTicketParam {
    private String shopName;
    private String cashierNo;
    private String orderNo;
    private String refundDate;
    private String payType;
    /**
     * Null until setCommodities is called; the refund template loops over this list, so it must be
     * set before printing.
     */
    private List<Commodity> commodities;
    /**
     * Stored as preformatted text rather than a number, so no rounding or formatting happens here.
     */
    private String orderAmount;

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

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Demo factory with fixed shop, order, cashier, time and payment values and two default
     * commodities; the amount 123.00 is set directly, not summed from the items.
     */
    public static OrderRefundTicketParam make() {
        OrderRefundTicketParam ticketParams = new OrderRefundTicketParam();
        ticketParams.setShopName("演示商店");
        ticketParams.setOrderNo("NO.123456789");
        ticketParams.setCashierNo("NO.123");
        ticketParams.setRefundDate("2018-05-30 12:45");
        ticketParams.setPayType("现金支付");
        // setPrintCount is inherited from BaseTicketParam; one copy is requested here.
        ticketParams.setPrintCount(1);

        List<Commodity> commodities = new ArrayList<>();
        commodities.add(Commodity.make());
        commodities.add(Commodity.make());

        ticketParams.setCommodities(commodities);
        ticketParams.setOrderAmount("123.00");
        return ticketParams;
    }
}
