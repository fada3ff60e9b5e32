/*
 * Carries a shop's currency symbol, readable only through its getter.
 */
package com.torberel.cashier.http.model;

/**
 * 店铺货币单位
 */
public class MoneyUnit {

    /**
     * 货币符号，例如 "¥"
     */
    private String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
