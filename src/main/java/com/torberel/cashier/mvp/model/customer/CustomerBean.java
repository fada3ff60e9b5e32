package com.torberel.cashier.mvp.model.customer;

import java.io.Serializable;

/**
 * Member (customer) record. It is put into Intents, so it is Serializable.
 * The shown balance is money plus give_money.
 */
public class CustomerBean implements Serializable {

    /**
     * mobile : 13900000000
     * name : 张三
     * sex : 0
     * money : 100.00
     * give_money : 20.00
     * point : 35
     * birthday : 2024-01-02
     */
    private String mobile;
    private String name;
    private String birthday;
    private int sex;
    private double money;
    private double give_money;
    private int point;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public double getMoney() {
        return money;
    }

    public double getGive_money() {
        return give_money;
    }

    public int getPoint() {
        return point;
    }
}
