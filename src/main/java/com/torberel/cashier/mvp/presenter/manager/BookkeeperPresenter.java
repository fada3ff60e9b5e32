/*
 * Sends creditor requests for the bookkeeper screen and hands the results to the attached
 * BookkeeperView. One call posts a name and mobile filter and passes the returned data to
 * showBookkeeperList. The other posts a creditor id for deletion and then calls delSuccess.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.model.manager.order.BookkeeperBean;
import com.torberel.cashier.mvp.view.manager.BookkeeperView;

public class BookkeeperPresenter extends BasePresenter<BookkeeperView> {

    /**
     * Both filters are posted exactly as given, even when they are empty. The callback is built
     * with false as its JsonCallback flag.
     */
    public void getCreditorList( String creditor_name,String mobile){
        OkGo.<BaseResponse<BookkeeperBean>>post("https://api.cashier.example/api/retail/creditor/creditorList")
                .params("mobile",mobile)
                .params("creditor_name",creditor_name)
                .execute(new JsonCallback<BaseResponse<BookkeeperBean>>(context,false){
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<BookkeeperBean>> response) {
                        getView().showBookkeeperList(response.body().data);
                    }
                });
    }

    public void delCredit(int creditorId) {
        OkGo.<BaseResponse>post("https://api.cashier.example/api/retail/creditor/del")
                .params("creditorId",creditorId)
                .execute(new JsonCallback<BaseResponse>(context,false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        // Only success is overridden here, so delSuccess runs only after
                        // JsonCallback treats the reply as a success.
                        getView().delSuccess();
                    }
                });
    }


}
