package com.torberel.cashier.mvp.model.main;

/**
 * SMS code result. token is sent as the token header when the password is changed.
 */
public class CodeBean {

    /**
     * token : sms_1
     */
    private String token;

    public String getToken() {
        return token;
    }
}
