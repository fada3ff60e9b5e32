/*
 * Holds one stock row as received: the goods' identity fields, on-hand and locked counts, a
 * creation time already formatted as text, and the warning settings. There are only getters, so a
 * row cannot be changed after it is filled.
 */
package com.torberel.cashier.mvp.model.manager.goods;

/**
 * One stock row. warn_stock_switch 1 means the warning is on; is_warn 0 means normal.
 */
public class StockBean {

    /**
     * id : 12
     * goods_name : 可乐
     * goods_img :
     * goods_sn : 6901234567890
     * goods_unit : 瓶
     * goods_type : 饮料
     * stock : 48
     * locked_stock : 0
     * create_time_fmt : 2024-04-01 09:00:00
     * warn_stock_switch : 1
     * warn_stock : 10
     * is_warn : 0
     */
    private int id;
    private String goods_name;
    private String goods_img;
    private String goods_sn;
    private String goods_unit;
    private String goods_type;
    /**
     * stock and locked_stock are kept as two separate counts; nothing in this class combines them.
     */
    private int stock;
    private int locked_stock;
    private String create_time_fmt;
    /**
     * is_warn is not computed here from stock and warn_stock; its getter returns the stored value
     * as it is.
     */
    private int warn_stock_switch;
    private int warn_stock;
    private int is_warn;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public int getStock() {
        return stock;
    }

    public int getLocked_stock() {
        return locked_stock;
    }

    public String getCreate_time_fmt() {
        return create_time_fmt;
    }

    public int getWarn_stock_switch() {
        return warn_stock_switch;
    }

    public int getWarn_stock() {
        return warn_stock;
    }

    public int getIs_warn() {
        return is_warn;
    }
}
