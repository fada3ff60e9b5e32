package com.torberel.cashier.mvp.model.main;

/**
 * Login result. token is stored for later requests; manager picks the shop chooser.
 */
public class LoginBean {

    /**
     * token : t_8f3c
     * refresh_token : r_1
     * user_sign : 0012
     * manager : false
     */
    private String token;
    private String refresh_token;
    private String user_sign;
    private boolean manager;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public boolean isManager() {
        return manager;
    }
}
