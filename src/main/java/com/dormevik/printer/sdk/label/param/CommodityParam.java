/*
 * Plain holder of a commodity's label text. Every field is a String, prices and barcode included.
 * No field is checked or defaulted, so an unset field stays null, and LabelParam.make reads them
 * as they are.
 */
package com.dormevik.printer.sdk.label.param;

/**
 * 标签商品信息，LabelParam.make的数据来源
 */
public class CommodityParam {

    private String shopName;        // 店铺名称
    private String commodityName;   // 商品名称
    private String unit;            // 单位
    private String specification;   // 规格
    /**
     * Kept as a String, so leading zeros in a barcode survive.
     */
    private String barcode;         // 条码
    /**
     * Prices are text, not numbers, so any decimal formatting is up to the caller.
     */
    private String sellPrice;       // 零售价
    private String memberPrice;     // 会员价
    private String supplier;        // 供应商

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
