/*
 * Backs the stock warning screen. It pages through the stock warning list, loads the shop category
 * list for its filters, reads the current warning settings, and saves the warning count and the
 * warning switch. The three queries push their results to the attached StockWarningView. The two
 * save calls each post a single value, and saving the count ends with a toast.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.model.manager.goods.StockListBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWarnBean;
import com.torberel.cashier.mvp.view.manager.StockWarningView;

import java.util.ArrayList;

public class StockWarningPresenter extends BasePresenter<StockWarningView> {

    /**
     * Uses the same filter rules as the stock query: empty strings and zero category ids are left
     * out, strings must not be null, and page is always sent. Only page 1 passes true as the
     * JsonCallback flag.
     */
    public void getWarnList(int page, int shop_cate_id1, int shop_cate_id2, String goods_name, String goods_sn) {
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
        OkGo.<BaseResponse<StockListBean>>get("https://api.cashier.example/api/retail/goodsstock/stockWarnList")
                .params(params)
                .execute(new JsonCallback<BaseResponse<StockListBean>>(context,page == 1) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<StockListBean>> response) {
                        // The reply is parsed as a StockListBean, and only its getData() content
                        // reaches showStockList.
                        getView().showStockList(response.body().data.getData());
                    }
                });

    }

    /**
     * Requests the category list with no parameters and passes it unchanged to showGoodsCate.
     */
    public void getLevelList() {
        OkGo.<BaseResponse<ArrayList<GoodsCateBean>>>get("https://api.cashier.example/api/retail/shopcats/cateList")
                .execute(new JsonCallback<BaseResponse<ArrayList<GoodsCateBean>>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ArrayList<GoodsCateBean>>> response) {
                        getView().showGoodsCate(response.body().data);
                    }
                });
    }

    /**
     * The count is posted as a string exactly as given, under stock_warn_count.
     */
    public void setWarn(String warn) {
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/Shopconfigs/stockCountCfgSave")
                .params("stock_warn_count", warn)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // The toast appears only after JsonCallback treats the save as a success.
                        toastMsg("设置成功");
                    }
                });
    }

    /**
     * Posts the switch value as an int under stock_warn_switch, to a different config endpoint
     * than the count.
     */
    public void setWarnSwitch(int warnSwitch) {
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/Shopconfigs/stockCfgSave")
                .params("stock_warn_switch", warnSwitch)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {

                    }
                });
    }

    /**
     * Reads the current warning configuration with a GET that has no parameters and passes it to
     * showWarnInfo.
     */
    public void getSysWarn() {
        OkGo.<BaseResponse<StockWarnBean>>get("https://api.cashier.example/api/retail/goodsstock/getSystemConfig")
                .execute(new JsonCallback<BaseResponse<StockWarnBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<StockWarnBean>> response) {
                        getView().showWarnInfo(response.body().data);
                    }
                });
    }
}
