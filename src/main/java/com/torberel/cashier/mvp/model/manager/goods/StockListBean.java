package com.torberel.cashier.mvp.model.manager.goods;

import java.util.ArrayList;

/**
 * A page of stock rows. data is an ArrayList because the views take ArrayList<StockBean>.
 */
public class StockListBean {

    private ArrayList<StockBean> data;

    public ArrayList<StockBean> getData() {
        return data;
    }
}
