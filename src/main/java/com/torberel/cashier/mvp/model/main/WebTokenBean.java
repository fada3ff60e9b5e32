package com.torberel.cashier.mvp.model.main;

/**
 * Web token for the back-office pages. rs is set on the device to the value it sent.
 */
public class WebTokenBean {

    /**
     * token : wt_1
     * rs : 1714521600000
     */
    private String token;
    private String rs;

    public String getToken() {
        return token;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
