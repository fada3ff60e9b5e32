/*
 * Loads a page of orders and the details of one order using OkGo GET requests, and passes each
 * parsed data object to the attached OrderView. Neither callback overrides onError, so failures
 * get only JsonCallback's default handling.
 */
package com.torberel.cashier.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.goods.OrderBean;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.mvp.view.OrderView;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * 订单列表
     */
    public void getOrderList(int page, int page_size, String order_no, String time_range, String pay_type) {
        String url = "https://api.shop.example/api/retail/order/orderList";
        // The filters are collected first so that empty ones can be left out. Each string must be
        // non-null, since isEmpty is called on it, and passing an empty string omits that filter.
        HttpParams params = new HttpParams();
        if (!order_no.isEmpty()) {
            params.put("order_no", order_no);
        }

        if (!time_range.isEmpty()) {
            // Every '.' becomes '-', so a value such as 1.2.3 is sent as 1-2-3.
            params.put("time_range", time_range.replace(".", "-"));
        }
        if (!pay_type.isEmpty()) {
            params.put("pay_type", pay_type);
        }
        // page and page_size are always sent, whatever filters are set.
        params.put("page", page);
        params.put("page_size", page_size);

        OkGo.<BaseResponse<OrderBean>>get(url)//
                .params(params)
                .execute(new JsonCallback<BaseResponse<OrderBean>>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderBean>> response) {
                        getView().showOrderList(response.body().data);
                    }

                });
    }

    /**
     * 订单详情
     */
    public void getOrderDetails(String order_no) {
        String url = "https://api.shop.example/api/retail/order/detail";
        // order_no is sent as given, without the empty check that getOrderList applies to its
        // filters.
        OkGo.<BaseResponse<OrderDetailsBean>>get(url)//
                .params("order_no", order_no)
                .execute(new JsonCallback<BaseResponse<OrderDetailsBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderDetailsBean>> response) {
                        getView().showOrderDetails(response.body().data);
                    }

                });
    }
}
