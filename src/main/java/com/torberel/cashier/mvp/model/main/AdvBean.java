package com.torberel.cashier.mvp.model.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures for the customer display. data is an ArrayList because it is put into an Intent.
 */
public class AdvBean {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * img : https://api.cashier.example/static/ad1.jpg
         */
        private String img;

        public String getImg() {
            return img;
        }
    }
}
