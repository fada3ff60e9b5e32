/*
 * Holds one product line of a ticket as plain strings, filled through setters or the make
 * factories, with toString listing all five fields.
 */
package com.dormevik.printer.sdk.ticket.param;

import java.io.Serializable;

/**
 * 小票商品行. All amounts are preformatted text, printed as given.
 */
public class Commodity implements Serializable {

    /**
     * Fixed so that Java serialization keeps accepting stored instances after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    private int serialNumber;   // 序号
    private String name;        // 商品名
    private String count;       // 数量
    private String price;       // 单价
    private String totalPrice;  // 小计

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * 演示商品
     */
    public static Commodity make() {
        // Delegates to the four-argument factory with quantity "1" and unit price and subtotal
        // "1.00", giving a ready-made sample line.
        return make("演示商品", "1", "1.00", "1.00");
    }

    /**
     * The strings are stored exactly as passed, null included; nothing is parsed, and there is no
     * check that price times count equals totalPrice.
     */
    public static Commodity make(String name, String count, String price, String totalPrice) {
        Commodity commodity = new Commodity();
        commodity.setName(name);
        commodity.setCount(count);
        commodity.setPrice(price);
        commodity.setTotalPrice(totalPrice);
        return commodity;
    }

    @Override
    public String toString() {
        return "Commodity{" +
                "serialNumber=" + serialNumber +
                ", name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", price='" + price + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                '}';
    }
}
