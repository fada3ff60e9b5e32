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
    private int stock;
    private int locked_stock;
    private String create_time_fmt;
    private int warn_stock_switch;
    private int warn_stock;
    private int is_warn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getLocked_stock() {
        return locked_stock;
    }

    public void setLocked_stock(int locked_stock) {
        this.locked_stock = locked_stock;
    }

    public String getCreate_time_fmt() {
        return create_time_fmt;
    }

    public void setCreate_time_fmt(String create_time_fmt) {
        this.create_time_fmt = create_time_fmt;
    }

    public int getWarn_stock_switch() {
        return warn_stock_switch;
    }

    public void setWarn_stock_switch(int warn_stock_switch) {
        this.warn_stock_switch = warn_stock_switch;
    }

    public int getWarn_stock() {
        return warn_stock;
    }

    public void setWarn_stock(int warn_stock) {
        this.warn_stock = warn_stock;
    }

    public int getIs_warn() {
        return is_warn;
    }

    public void setIs_warn(int is_warn) {
        this.is_warn = is_warn;
    }
}
