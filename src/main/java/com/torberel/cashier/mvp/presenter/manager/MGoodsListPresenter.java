/*
 * Drives the goods management list. It queries a page of goods with optional filters, loads the
 * category data, and sends batch actions that delete goods for good, move them to recycling, or
 * change the status of recycled goods. The three batch actions share one pattern: join the
 * selected goods' ids into a comma-separated string, post it, then ask the view to refresh and
 * show a toast on success. Every request here overrides onError to call the base handler and then
 * toast the exception's message.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.GoodsListBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;
import com.torberel.cashier.mvp.view.manager.MGoodsListView;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;

public class MGoodsListPresenter extends BasePresenter<MGoodsListView> {

    /**
     * Strings must not be null, since each one is tested with isEmpty. Zero ids, a zero goodsType
     * and empty strings are left out, so the server sees no such filter. For example, shopCatId1 5
     * with shopCatId2 0 sends only shopCatId1=5.
     */
    public void getGoodsList(String searchType,int page, int pageSize, int goodsType,String goodsGroup,  int shopCatId1,  int shopCatId2, String goodsName) {
        HttpParams params = new HttpParams();

        if (goodsType != 0) {
            params.put("goodsType", goodsType);
        }
        if (!goodsGroup.isEmpty()) {
            params.put("goodsGroup", goodsGroup);
        }
        if (shopCatId1 != 0) {
            params.put("shopCatId1", shopCatId1);
        }
        if (shopCatId2 != 0) {
            params.put("shopCatId2", shopCatId2);
        }
        if (!goodsName.isEmpty()) {
            params.put("goodsName", goodsName);
        }
        if(!searchType.isEmpty()){
            params.put("searchType",searchType);
        }
        // page and page_size are always sent, ahead of the optional filters. The callback passes
        // false as its JsonCallback flag.
        OkGo.<BaseResponse<GoodsListBean>>post("https://api.cashier.example/api/retail/goods/backPageQuery")
                .params("page",page)
                .params("page_size",pageSize)
                .params(params)
                .execute(new JsonCallback<BaseResponse<GoodsListBean>>(context,false) {

                    @Override
                    public void onSuccessCallback(Response<BaseResponse<GoodsListBean>> response) {
                        // Only what getData returns from the page wrapper reaches the view, not
                        // the wrapper itself.
                        getView().showGoodsList(response.body().data.getData());
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsListBean>> response) {
                        super.onError(response);
                        // The base handler runs first, and then the exception's message is
                        // toasted.
                        toastMsg(response.getException().getMessage());
                    }
                });
    }


    /**
     * Posts with no parameters and passes the category data unchanged to showGoodsType.
     */
    public void getGoodsType(){
        OkGo.<BaseResponse<GoodsTypeBean>>post("https://api.cashier.example/api/retail/category/categoryList")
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

    public void delGoods(ArrayList<GoodsBean> goods){
        // Joins the goods ids with commas, adding a separator only once the buffer holds
        // something. For example, ids 3, 7 and 9 give "3,7,9", and an empty list sends an empty
        // string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if(!buffer.toString().isEmpty()){
                buffer.append(",");
            }
            buffer.append(goods.get(i).getGoodsId());
        }
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/goods/delete")
                .params("goodsId",buffer.toString())
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // The list is refreshed first, then the toast confirming permanent
                        // deletion is shown.
                        getView().refresh();
                        ToastUitl.show("商品彻底删除成功");
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        toastMsg(response.getException().getMessage());
                    }
                });
    }

    /**
     * Joins the ids the same way as delGoods but posts to the recycle endpoint, with its own
     * success toast.
     */
    public void recycleGoods( ArrayList<GoodsBean> goods) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if(!buffer.toString().isEmpty()){
                buffer.append(",");
            }
            buffer.append(goods.get(i).getGoodsId());
        }
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/goods/recycle")
                .params("goodsId",buffer.toString())
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        getView().refresh();
                        ToastUitl.show("商品删除成功");
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        toastMsg(response.getException().getMessage());
                    }
                });

    }

    /**
     * Joins the ids the same way but sends them under ids, with isSale passed unchanged as status.
     */
    public void changeRecycleGoodsStatus(ArrayList<GoodsBean> goods,String isSale) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if(!buffer.toString().isEmpty()){
                buffer.append(",");
            }
            buffer.append(goods.get(i).getGoodsId());
        }
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/goods/changeRecycleGoodsStatus")
                .params("ids",buffer.toString())
                .params("status",isSale)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        getView().refresh();
                        ToastUitl.show("商品恢复成功");
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        toastMsg(response.getException().getMessage());
                    }
                });
    }
}
