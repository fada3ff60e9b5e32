/*
 * Requests goods categories, goods pages, goods searches and a new customer from the retail API
 * using OkGo POST calls, and hands the data of each parsed BaseResponse to the attached GoodsView.
 * Each method returns as soon as its request is queued; results arrive later in JsonCallback's
 * onSuccessCallback, which uses the context and getView inherited from BasePresenter. Three of the
 * four requests show the failure's exception message with toastMsg after JsonCallback's own
 * onError has run. customerAdd relies on the default handling alone.
 */
package com.torberel.cashier.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.GoodsListBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;
import com.torberel.cashier.mvp.view.GoodsView;
import com.torberel.cashier.utils.ToastUitl;

public class GoodsPresenter extends BasePresenter<GoodsView> {

    /**
     * 获取商品类型
     */
    public void getGoodsType() {
        String url = "https://api.shop.example/api/retail/category/categoryList";

        // No parameters are sent, and the whole category payload is passed to showGoodsType as
        // received.
        OkGo.<BaseResponse<GoodsTypeBean>> post(url)//
                .execute(new JsonCallback<BaseResponse<GoodsTypeBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsTypeBean>> response) {
                        getView().showGoodsType(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsTypeBean>> response) {
                        super.onError(response);
                        toastMsg(response.getException().getMessage());
                    }
                });
    }

    /**
     * 获取商品
     */
    public void getGoods(int catid,int page) {
        String url = "https://api.shop.example/api/retail/goods/goodsList";

        // catid and page go out as form parameters. Only the inner list from data.getData()
        // reaches the view, not the page wrapper around it.
        OkGo.<BaseResponse<GoodsListBean>> post(url)
                .params("catid",catid )
                .params("page",page )
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        getView().showGoods(response.body().data.getData());
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsListBean>> response) {
                        super.onError(response);
                         toastMsg(response.getException().getMessage());
                    }
                });
    }

    /**
     * 搜索商品
     */
    public void searchGoods(String keyword,Boolean isScan) {
        // An empty keyword ends the call with no request and no view update. keyword must not be
        // null, because isEmpty would throw.
        if(keyword.isEmpty()){
            return;
        }
        String url = "https://api.shop.example/api/retail/goods/searchGoods";
        OkGo.<BaseResponse<GoodsListBean>> post(url)
                .params("keyword",keyword )
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        // A null list ends the callback without notifying the view, so neither
                        // show method ever receives null.
                        if(response.body().data.getData()==null){
                            return;
                        }

                        // isScan is unboxed here, so it must be non-null. true sends the results
                        // to showScanGoods and false sends them to showSearchGoods.
                        if(isScan) {
                            getView().showScanGoods(response.body().data.getData());
                        }else {
                            getView().showSearchGoods(response.body().data.getData());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsListBean>> response) {
                        super.onError(response);
                         toastMsg(response.getException().getMessage());
                    }
                });
    }
    /**
     * 添加会员
     */
    public void customerAdd(CustomerAddResponseBean responseBean) {
        String url = "https://api.shop.example/api/retail/customer/add";

        // The four fields from responseBean are sent as form parameters. The server's msg is shown
        // with ToastUitl before the new customer data is passed to addSuccess.
        OkGo.<BaseResponse<CustomerBean>> post(url)//
                .params("phoneNationCode", responseBean.getPhoneNationCode())
                .params("mobile", responseBean.getMobile())
                .params("name", responseBean.getName())
                .params("gender", responseBean.getGender())
                .execute(new JsonCallback<BaseResponse<CustomerBean>>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<CustomerBean>> response) {
                        ToastUitl.show(response.body().msg);
                        getView().addSuccess(response.body().data);
                    }
                });
    }

}
