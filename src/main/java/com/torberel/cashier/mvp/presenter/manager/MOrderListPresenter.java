/*
 * Fetches one page of orders for the manager order list, adding only the filters the caller filled
 * in. The parsed result is passed to showOrderList on the attached view.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.goods.OrderBean;
import com.torberel.cashier.mvp.view.manager.MOrderListView;

public class MOrderListPresenter extends BasePresenter<MOrderListView> {

    /**
     * Empty filters are left out, and none may be null. Only page 1 passes true as the
     * JsonCallback flag.
     */
    public void getOrderList(int page, int pageSize, String order_no, String time_range,String payType) {
        HttpParams params = new HttpParams();
        if (!order_no.isEmpty()) {
            params.put("order_no", order_no);
        }
        if (!time_range.isEmpty()) {
            // Every '.' in the range becomes '-' before sending, so a range written with dots
            // reaches the server with dashes.
            params.put("time_range", time_range.replace(".","-"));
        }
        if(!payType.isEmpty()){
            params.put("pay_type",payType);
        }
        // page and page_size are added whatever the filters are, so every request names its page.
        params.put("page", page);
        params.put("page_size", pageSize);
        OkGo.<BaseResponse<OrderBean>>get("https://api.cashier.example/api/retail/order/orderList")
                .params(params)
                .execute(new JsonCallback<BaseResponse<OrderBean>>(context,page == 1) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<OrderBean>> response) {
                        getView().showOrderList(response.body().data);
                    }
                });
    }


}
