/*
 * Builds a paged stock-list query from optional name, serial and category filters and sends it as
 * a GET. Only page 1 gets true as the callback flag.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.manager.goods.StockListBean;
import com.torberel.cashier.mvp.view.manager.StockIncreaseView;

public class StockIncreasePresenter extends BasePresenter<StockIncreaseView> {

    /**
     * Empty names and zero category ids are not sent, and the strings must not be null. The
     * JsonCallback flag is true only for page 1.
     */
    public void getStockList(int page, int shop_cate_id1, int shop_cate_id2, String goods_name, String goods_sn) {
        // Each filter is added only when it is set. For example, goods_name "tea" with both
        // category ids 0 sends just goods_name and page.
        HttpParams params = new HttpParams();
        if (!goods_name.isEmpty()) {
            params.put("goods_name", goods_name);
        }
        if (!goods_sn.isEmpty()) {
            params.put("goods_sn", goods_sn);
        }
        if (shop_cate_id1 != 0) {
            params.put("shop_cate_id1", shop_cate_id1);
        }
        if (shop_cate_id2 != 0) {
            params.put("shop_cate_id2", shop_cate_id2);
        }
        // page is always sent, but no page size parameter is added.
        params.put("page", page);
        OkGo.<BaseResponse<StockListBean>>get("https://api.cashier.example/api/retail/goodsstock/stockList")
                .params(params)
                .execute(new JsonCallback<BaseResponse<StockListBean>>(context,page == 1) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<StockListBean>> response) {

                    }
                });
    }
}
