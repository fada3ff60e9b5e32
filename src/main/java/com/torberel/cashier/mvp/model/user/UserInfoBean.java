package com.torberel.cashier.mvp.model.user;

/**
 * The logged-in user's info. shop is the current shop and may be null.
 */
public class UserInfoBean {

    private ShopBean shop;
    /**
     * userName : 收银员A
     * userPhone : 13800000000
     * role : cashier (manager for a manager)
     */
    private String userName;
    private String userPhone;
    private String role;

    public ShopBean getShop() {
        return shop;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getRole() {
        return role;
    }

    public static class ShopBean {

        /**
         * shopName : 示例便利店
         * shopImg : https://api.cashier.example/static/shop1.png
         * shopAddress : XX路1号
         * shopTel : 020-12345678
         * tobacco_account : 100200300400
         */
        private String shopName;
        private String shopImg;
        private String shopAddress;
        private String shopTel;
        private String tobacco_account;

        public String getShopName() {
            return shopName;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getTobacco_account() {
            return tobacco_account;
        }
    }
}
