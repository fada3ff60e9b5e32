/*
 * Loads and saves a single product for the goods-info screen. It fetches the shop category list
 * for the pickers, fetches one product's details by id, and posts the product form to either the
 * add or the edit endpoint. Each request's success callback passes the parsed data straight to the
 * attached GoodsInfoView.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.view.manager.GoodsInfoView;

import java.util.ArrayList;

public class GoodsInfoPresenter extends BasePresenter<GoodsInfoView>{

    public void getLevelList(){
        OkGo.<BaseResponse<ArrayList<GoodsCateBean>>>get("https://api.cashier.example/api/retail/shopcats/cateList")
                .execute(new JsonCallback<BaseResponse<ArrayList<GoodsCateBean>>>(context){
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<ArrayList<GoodsCateBean>>> response) {
                        getView().showGoodsCate(response.body().data);
                    }
                });
    }
    /**
     * A goodsId of 0 means a new product, and any other id edits that product. For example,
     * goodsId 12 posts goodsId=12 to the edit endpoint, while 0 posts to the add endpoint with no
     * goodsId at all.
     */
    public void createGoods(int goodsId, String goodsName, int isSale, String goodsImg, String goodsType, String goodsUnit, String goodsSn, String productNo, int shopCatId1, int shopCatId2, String goodsDesc, String gallery, String marketPrice, String shopPrice, String weight, String purchasePrice, String initStock) {
        HttpParams params = new HttpParams();
        if (goodsId != 0) {
            params.put("goodsId", goodsId);
        }
        // An empty image string is left out, so the request carries no goodsImg. goodsImg must not
        // be null, because isEmpty would throw.
        if (!goodsImg.isEmpty()) {
            params.put("goodsImg", goodsImg);
        }
        // Every field below is always sent, even when empty. Prices, weight and stock are passed
        // on as the strings given.
        params.put("goodsName", goodsName);
        params.put("isSale", isSale);
        params.put("goodsType", goodsType);
        params.put("goodsUnit", goodsUnit);
        params.put("goodsSn", goodsSn);
        params.put("productNo", productNo);
        params.put("shopCatId1", shopCatId1);
        params.put("shopCatId2", shopCatId2);
        params.put("goodsDesc", goodsDesc);
        params.put("gallery", gallery);
        params.put("marketPrice", marketPrice);
        params.put("shopPrice", shopPrice);
        params.put("weight", weight);
        params.put("purchasePrice", purchasePrice);
        params.put("initStock", initStock);
        OkGo.<BaseResponse>post(goodsId == 0 ? "https://api.cashier.example/api/retail/goods/add" : "https://api.cashier.example/api/retail/goods/edit")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // The body's data is handed on untyped, because the request is declared
                        // with a raw BaseResponse.
                        getView().createSuccess(response.body().data);
                    }
                });
    }

    /**
     * A GET with the product id as its only parameter; the parsed GoodsBean goes to showGoods.
     */
    public void getGoodsDetails(int id){
        OkGo.<BaseResponse<GoodsBean>>get("https://api.cashier.example/api/retail/goods/getGoodsDetail")
                .params("id",id)
                .execute(new JsonCallback<BaseResponse<GoodsBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsBean>> response) {
                        getView().showGoods(response.body().data);
                    }
                });
    }
}
