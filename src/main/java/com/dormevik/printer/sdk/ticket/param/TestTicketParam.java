/*
 * Carries the data for a simple sales receipt on top of BaseTicketParam: order number, settlement
 * time, shop name, a list of commodities and the total received. All amounts are plain strings, so
 * no arithmetic is done on them here. make() returns a ready-filled sample for a test print.
 */
package com.dormevik.printer.sdk.ticket.param;

import java.util.ArrayList;
import java.util.List;

public class TestTicketParam extends BaseTicketParam {
    private String orderNo;//订单号
    private String settleDate;//结算时间//日期
    /**
     * The setter stores the given list reference, so later changes made by the caller show through
     * the getter.
     */
    private List<Commodity> commodities;//订单信息
    private String orderAmount;//合计收款
    private String shopName;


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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    /**
     * Sets the print count to 1, so BaseTicket.print() produces one copy. The total "11.00" is
     * written by hand and equals 3.00 + 5.50 + 2.50, the last value given for each of the three
     * commodities.
     */
    public static TestTicketParam make() {
        TestTicketParam param = new TestTicketParam();
        param.setShopName("小票打印测试");
        param.setOrderNo("NO.123456789");
        param.setSettleDate("2018-05-30 12:45");
        param.setPrintCount(1);

        // A mutable ArrayList, so a caller can add or remove items after make() returns.
        List<Commodity> commodities = new ArrayList<Commodity>();
        commodities.add(Commodity.make("可口可乐", "1", "3.00", "3.00"));
        commodities.add(Commodity.make("王老吉灌装", "1", "5.50", "5.50"));
        commodities.add(Commodity.make("雪碧小小瓶装", "1", "2.50", "2.50"));

        param.setCommodities(commodities);
        param.setOrderAmount("11.00");

        return param;
    }
}
