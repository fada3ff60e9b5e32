/*
 * Describes a payment method as a code (way_name) and a display text (way_tips), and builds the
 * fixed list of methods offered for selection. toString returns way_tips, so anything that renders
 * the bean through toString shows that text.
 */
package com.torberel.cashier.mvp.model.manager.order;

import java.util.ArrayList;

public class PaymentBean {

    /**
     * way_name : Cash
     * way_tips : 现金支付
     */
    static ArrayList<PaymentBean> payWayBeans;
    private String way_name;
    private String way_tips;

    public String getWay_name() {
        return way_name;
    }

    public void setWay_name(String way_name) {
        this.way_name = way_name;
    }

    public String getWay_tips() {
        return way_tips;
    }

    public void setWay_tips(String way_tips) {
        this.way_tips = way_tips;
    }

    @Override
    public String toString() {
        return getWay_tips();
    }

    public static ArrayList<PaymentBean> getPayWayList() {
        // Each call replaces the shared static list with a new one, so a list returned earlier is
        // not changed by later calls.
        payWayBeans = new ArrayList<>();
        // The loop runs i from 0 to 4 and adds one bean per pass, giving five entries in switch
        // order. Index 0 has an empty way_name and a prompt text, so a caller can tell it apart as
        // no method chosen.
        for (int i = 0; i < 5; i++) {
            PaymentBean paymentBean = new PaymentBean();
            switch (i) {
                case 0:
                    paymentBean.setWay_name("");
                    paymentBean.setWay_tips("请选择付款方式");
                    break;
                case 1:
                    paymentBean.setWay_name("Scan");
                    paymentBean.setWay_tips("主扫");
                    break;
                case 2:
                    paymentBean.setWay_name("Qrcode");
                    paymentBean.setWay_tips("客户扫");
                    break;
                case 3:
                    paymentBean.setWay_name("Cash");
                    paymentBean.setWay_tips("现金支付");
                    break;
                case 4:
                    paymentBean.setWay_name("Membercard");
                    paymentBean.setWay_tips("储值支付");
                    break;
                case 5:
                    paymentBean.setWay_name("Credit");
                    paymentBean.setWay_tips("签单赊账");
                    break;
            }

            payWayBeans.add(paymentBean);
        }
        return payWayBeans;
    }
}
