/*
 * Queries one page of goods stock, filtered by optional name, serial and category values. The
 * inner data of the reply goes to the view's showStockList.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.manager.goods.StockListBean;
import com.torberel.cashier.mvp.view.manager.StockQueryView;

public class StockQueryPresenter extends BasePresenter<StockQueryView> {

    /**
     * Strings must not be null, since they are checked with isEmpty. Empty strings and zero
     * category ids are not sent, page is always sent, and only page 1 passes true as the
     * JsonCallback flag.
     */
    public void getStockList(int page, int shop_cate_id1, int shop_cate_id2, String goods_name, String goods_sn) {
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
        params.put("page", page);
        OkGo.<BaseResponse<StockListBean>>get("https://api.cashier.example/api/retail/goodsstock/stockList")
                .params(params)
                .execute(new JsonCallback<BaseResponse<StockListBean>>(context,page == 1) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<StockListBean>> response) {
                        // data.getData() unwraps the StockListBean, so the view gets only what
                        // that returns.
                        getView().showStockList(response.body().data.getData());
                    }
                });

    }
}
