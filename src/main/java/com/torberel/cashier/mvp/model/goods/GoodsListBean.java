package com.torberel.cashier.mvp.model.goods;

import java.util.ArrayList;

/**
 * A page of goods. data is an ArrayList because the views take ArrayList<GoodsBean>.
 */
public class GoodsListBean {

    private ArrayList<GoodsBean> data;

    public ArrayList<GoodsBean> getData() {
        return data;
    }
}
