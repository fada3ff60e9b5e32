package com.torberel.cashier.mvp.model;

/**
 * Label and value pair for spinners. The value is either text (val) or a number (type), depending
 * on the constructor used; toString returns the label, which is what ArrayAdapter shows.
 */
public class KeyBean {
    private String label;
    private String val;
    private int type;

    public KeyBean(String label, String val) {
        this.label = label;
        this.val = val;
    }

    public KeyBean(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return label;
    }
}
