package com.torberel.cashier.mvp.model.main;

import java.util.List;

/**
 * A page of past shifts, each with the same figures as the handover summary.
 */
public class BusinessListBean {

    private List<BusinessDetailsBean.StatusBean> data;

    public List<BusinessDetailsBean.StatusBean> getData() {
        return data;
    }
}
