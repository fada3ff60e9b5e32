package com.torberel.cashier.mvp.model.main;

import java.util.List;

/**
 * Payment methods the shop accepts. payCode is switched on, so it is non-null text.
 */
public class PayWayBean {

    private List<AvailablePaymentsBean> available_payments;

    public List<AvailablePaymentsBean> getAvailable_payments() {
        return available_payments;
    }

    public static class AvailablePaymentsBean {

        /**
         * payCode : Cash
         */
        private String payCode;

        public String getPayCode() {
            return payCode;
        }
    }
}
