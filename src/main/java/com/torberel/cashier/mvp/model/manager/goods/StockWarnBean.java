/*
 * Plain holder for stock-warning settings along with shop advertising and photo data, with a
 * getter and a setter per field and no logic.
 */
package com.torberel.cashier.mvp.model.manager.goods;

import java.util.List;

public class StockWarnBean {

    /**
     * stock_warn_switch : 0
     * stock_warn_count : 0
     * shopAds : null
     * shopAdsUrl : null
     * pay_adurl : []
     * shops_photos : []
     */

    private int stock_warn_switch;
    /**
     * Like stock_warn_switch, this is a primitive int, so it reads 0 when it was never set.
     */
    private int stock_warn_count;
    /**
     * These fields are typed Object because the sample above shows only null, so a caller must
     * check the runtime type before using a value.
     */
    private Object shopAds;
    private Object shopAdsUrl;
    /**
     * The unbounded List<?> types allow elements to be read only as Object; no element type is
     * fixed here.
     */
    private List<?> pay_adurl;
    private List<?> shops_photos;

    public int getStock_warn_switch() {
        return stock_warn_switch;
    }

    public void setStock_warn_switch(int stock_warn_switch) {
        this.stock_warn_switch = stock_warn_switch;
    }

    public int getStock_warn_count() {
        return stock_warn_count;
    }

    public void setStock_warn_count(int stock_warn_count) {
        this.stock_warn_count = stock_warn_count;
    }

    public Object getShopAds() {
        return shopAds;
    }

    public void setShopAds(Object shopAds) {
        this.shopAds = shopAds;
    }

    public Object getShopAdsUrl() {
        return shopAdsUrl;
    }

    public void setShopAdsUrl(Object shopAdsUrl) {
        this.shopAdsUrl = shopAdsUrl;
    }

    public List<?> getPay_adurl() {
        return pay_adurl;
    }

    public void setPay_adurl(List<?> pay_adurl) {
        this.pay_adurl = pay_adurl;
    }

    public List<?> getShops_photos() {
        return shops_photos;
    }

    public void setShops_photos(List<?> shops_photos) {
        this.shops_photos = shops_photos;
    }
}
