package com.torberel.cashier.mvp.model.goods;

import java.util.ArrayList;

/**
 * A held (parked) cart: its goods lines and the time it was held.
 */
public class HangOrderBean {

    private ArrayList<GoodsBean> goodsBeans;
    private String time;

    public ArrayList<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
