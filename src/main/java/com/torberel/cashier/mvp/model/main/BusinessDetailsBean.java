/*
 * Carries a business summary made of a status object that holds the summary figures, a message,
 * and an untyped data list. The figures sit in StatusBean, which extends the printer SDK's
 * BaseTicketParam, so the object holding the summary values can also be handed on wherever that
 * ticket parameter type is expected. Its constructor sets a print count of 1. Every figure is a
 * plain string that is stored and returned unchanged; this class does no parsing or arithmetic.
 */
package com.torberel.cashier.mvp.model.main;

import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;

import java.util.List;

public class BusinessDetailsBean {
    /**
     * Despite its name, status holds the summary figures, not a flag or a code.
     */
    private StatusBean status;
    private String msg;
    /**
     * Because the type is List<?>, elements can only be read as Object, and nothing except null
     * can be added through this reference.
     */
    private List<?> data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }


    /**
     * Extending BaseTicketParam lets an instance go wherever that base type is accepted, carrying
     * the inherited print count along with the fields below.
     */
    public static class StatusBean extends BaseTicketParam {
        public StatusBean() {
            // This runs for every new instance, so a StatusBean starts with a print count of 1
            // unless setPrintCount is called again later.
            setPrintCount(1);
        }

        /**
         * startTime and endTime are opaque strings; no format is checked or parsed here.
         */
        private String startTime;
        private String endTime;
        /**
         * The amounts are strings with no initializer, so they start as null. A caller that sums
         * or compares them must handle null and then parse each value.
         */
        private String cash_amount;
        private String mobile_amount;
        private String member_amount;
        private String refund_amount;
        /**
         * refund_sum and recharge_sum are held separately from refund_amount and recharge_amount;
         * nothing in this class derives one from another or checks that they agree.
         */
        private String refund_sum;
        private String discount_amount;
        private String on_credit_amount;
        private String recharge_amount;
        private String gift_money;
        private String recharge_sum;
        private String accounts_receivable;
        private String total_today;
        private String sales_sum;
        private String net_receipts;

        public String getTotal_today() {
            return total_today;
        }

        public void setTotal_today(String total_today) {
            this.total_today = total_today;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public void setSales_sum(String sales_sum) {
            this.sales_sum = sales_sum;
        }

        public String getAccounts_receivable() {
            return accounts_receivable;
        }

        public void setAccounts_receivable(String accounts_receivable) {
            this.accounts_receivable = accounts_receivable;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getNet_receipts() {
            return net_receipts;
        }

        public void setNet_receipts(String net_receipts) {
            this.net_receipts = net_receipts;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getRecharge_sum() {
            return recharge_sum;
        }

        public void setRecharge_sum(String recharge_sum) {
            this.recharge_sum = recharge_sum;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }

        public String getMobile_amount() {
            return mobile_amount;
        }

        public void setMobile_amount(String mobile_amount) {
            this.mobile_amount = mobile_amount;
        }

        public String getMember_amount() {
            return member_amount;
        }

        public void setMember_amount(String member_amount) {
            this.member_amount = member_amount;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public void setCash_amount(String cash_amount) {
            this.cash_amount = cash_amount;
        }

        public String getOn_credit_amount() {
            return on_credit_amount;
        }

        public void setOn_credit_amount(String on_credit_amount) {
            this.on_credit_amount = on_credit_amount;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getRefund_sum() {
            return refund_sum;
        }

        public void setRefund_sum(String refund_sum) {
            this.refund_sum = refund_sum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
