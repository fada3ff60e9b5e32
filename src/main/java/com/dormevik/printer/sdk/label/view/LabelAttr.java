/*
 * Lists the product attributes a label can print, each pairing a fixed integer code with a Chinese
 * display name returned by getMark.
 */
package com.dormevik.printer.sdk.label.view;

/**
 * 标签属性：标签上可打印的商品属性. Values are distinct and start at 1, so 0 means "no attribute".
 */
public enum LabelAttr {
    GOOD_NAME(1, "商品名称"),
    GOOD_CHANDI(2, "产地"),
    GOOD_UNIT(3, "单位"),
    GOOD_SPEC(4, "规格"),
    GOOD_CLASS(5, "类别"),
    GOOD_BAR_CODE(6, "条码"),
    GOOD_SELL_PRICE(7, "零售价"),
    SHOP_NAME(8, "店铺名称"),
    GOOD_MEMBER_PRICE(9, "会员价"),
    GOOD_SUPPLIER(10, "供应商");

    /**
     * Codes run 1 to 10 in declaration order, so each constant's value equals its ordinal() plus
     * one.
     */
    private final int value;
    private final String mark;

    LabelAttr(int value, String mark) {
        this.value = value;
        this.mark = mark;
    }

    public int getValue() {
        return value;
    }

    /**
     * 显示名称
     */
    public String getMark() {
        return mark;
    }
}
