/*
 * Looks up goods stock by a search term and a type for the stock-increase form, passing the result
 * to the view's searchSuccess.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.mvp.view.manager.StockIncreaseCreateView;

public class StockIncreaseCreatePresenter extends BasePresenter<StockIncreaseCreateView> {

    /**
     * Only search and type are posted, and search is sent as given even when empty. The callback
     * passes false as its JsonCallback flag.
     */
    public void searchGoodsStock(String search, int type, String purchaseTime) {
        OkGo.<BaseResponse<GoodsStockBean>>post("https://api.cashier.example/api/retail/goodsstock/searchGoodsStock")
                .params("search", search)
                .params("type", type)
                .execute(new JsonCallback<BaseResponse<GoodsStockBean>>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsStockBean>> response) {
                        getView().searchSuccess(response.body().data);
                    }
                });
    }
}
