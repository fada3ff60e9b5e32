/*
 * Wraps the cashier app's server calls in one shared object. Each public method builds request
 * parameters from its arguments, sends a GET or POST through OkGo, and passes the decoded data
 * field of the response to the caller's Callback. The single instance is created on the first
 * getInstance call and keeps that first Context for every later request and for the broadcast in
 * getAdvList. Several methods check their input first; on a bad value they show a toast and return
 * without sending a request or calling back. Optional parameters are added only when they are
 * non-empty or non-zero, and goods lists are sent as a JSON array string in a single form field.
 */
package com.torberel.cashier.mvp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.http.model.MoneyUnit;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.customer.CustomerListBean;
import com.torberel.cashier.mvp.model.goods.CouponBean;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.mvp.model.goods.OrderPriceBean;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.mvp.model.main.AdvBean;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.mvp.model.main.BusinessListBean;
import com.torberel.cashier.mvp.model.main.CodeBean;
import com.torberel.cashier.mvp.model.main.NationCode;
import com.torberel.cashier.mvp.model.main.PayWayBean;
import com.torberel.cashier.mvp.model.main.UpdateBean;
import com.torberel.cashier.mvp.model.main.WebTokenBean;
import com.torberel.cashier.mvp.model.manager.MenuListBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBillDetailsBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWaysBean;
import com.torberel.cashier.mvp.model.manager.goods.SupplierBean;
import com.torberel.cashier.mvp.model.store.CreditManagersBean;
import com.torberel.cashier.mvp.model.store.StockListBean;
import com.torberel.cashier.mvp.model.user.UserInfoBean;
import com.torberel.cashier.mvp.model.yaocao.PurchaseOrderBean;
import com.torberel.cashier.utils.AesUtils;
import com.torberel.cashier.utils.AppUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonController implements Config {

    /**
     * Lazily created single instance; it is never reset, so it lives as long as the class stays
     * loaded.
     */
    private static CommonController instance;

    /**
     * Context from the first getInstance call. Every JsonCallback built here and the broadcast in
     * getAdvList use it, even when a later caller passes a different Context.
     */
    Context context;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private CommonController(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     * The argument matters only on the first call; after that it is ignored and the stored
     * instance is returned.
     */
    public static synchronized CommonController getInstance(Context context) {
        if (instance == null) {
            instance = new CommonController(context);
        }
        return instance;
    }

    /**
     * 提交订单
     * @param key 去重标识
     * @param customer 用户信息
     * @param reductionAmount 优惠金额
     * @param couponCode 优惠券
     * @param goods 商品
     */
    public void submitOrder(String key,CustomerBean customer, String reductionAmount, String erase, String score, String couponCode,String signMobile, String payment,
                            ArrayList<GoodsBean> goods, OrderPriceBean orderPriceBean, String userPayMony,Callback<OrderSuccessBean> callback) {
        // Collects the optional fields; the fixed fields are added below, and the whole set is
        // attached to the POST in one call.
        HttpParams params = new HttpParams();
        // The member mobile is sent only when a customer is given and its mobile is non-empty, so
        // a walk-in sale carries no member field at all.
        if (customer != null && !customer.getMobile().isEmpty()) {
            params.put("member_mobile", customer.getMobile());
        }
        // reduction_amount, erase and score follow the same rule: an empty string means not used
        // and leaves the field out, while any non-empty text is sent as is.
        if (!reductionAmount.isEmpty()) {
            params.put("reduction_amount", reductionAmount);
        }
        if (!erase.isEmpty()) {
            params.put("erase", erase);
        }
        if (!score.isEmpty()) {
            //存在
            params.put("score", score);
        }
        //优惠券
        if(!couponCode.isEmpty()){
            params.put("coupon_code",couponCode);
        }
        if (!signMobile.isEmpty()) {
            params.put("sign_mobile",signMobile);
        }
        // payment is always sent. Only the exact text "Cash" triggers the received-amount check
        // and the user_pay_money field.
        params.put("payment", payment);
        if (payment.equals("Cash")){
            // The checks run left to right and short-circuit. An empty string is rejected before
            // parseDouble runs. "12.5" passes. "-1" fails the sign test. "1234567890" parses but
            // fails the length test, since ten characters exceed nine. On any failure a toast is
            // shown and the method returns without a request or a callback.
            if (userPayMony.isEmpty() || Double.parseDouble(userPayMony)<0 || userPayMony.length() > 9){
                ToastUitl.show("实收金额有误");
                return;
            }
            params.put("user_pay_money",userPayMony);
        }
        // Each goods line becomes an object with goods_id, spec_id, num and price, and the array
        // is sent as a string in the goods field.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i=0;i<goods.size();i++){
                JSONObject jsonObject = new JSONObject();
                // Items flagged is_no_code == 1 send 0 for both goods_id and spec_id; only their
                // quantity and price identify them in the request.
                jsonObject.put("goods_id",goods.get(i).getIs_no_code() == 1 ? 0 : goods.get(i).getId());
                jsonObject.put("spec_id", goods.get(i).getIs_no_code() == 1 ? 0 : goods.get(i).getSpec_id());
                jsonObject.put("num",goods.get(i).getSum());
                jsonObject.put("price", goods.get(i).getPrice());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json数据", jsonArray.toString());
        params.put("goods", jsonArray.toString());
        // The caller's key goes out as dedup_key with every submission of this order.
        params.put("dedup_key",key);
        OkGo.<BaseResponse<OrderSuccessBean>>post("https://api.shop.example/api/retail/order/submitOrder").params(params).execute(new JsonCallback<BaseResponse<OrderSuccessBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<OrderSuccessBean>> response) {
                // Only the success path reaches the caller. Errors go to JsonCallback's default
                // handling and the callback is not invoked.
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 标记允许上传
     */
    public void uploadOrder(String endTime,Callback callback) {
        // Sends the cut-off time as end_time and passes the raw data field back on success.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/order/allowSync").params("end_time", endTime).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 获取烟草采购单列表
     */
    public void purchaseOrder(String account, String startTime, String endTime,Callback<ArrayList<PurchaseOrderBean>> purchaseOrderCallback) {
        // startTime and endTime bound the listed range.
        OkGo.<BaseResponse<ArrayList<PurchaseOrderBean>>>get("https://api.shop.example/api/tobacco/sync/purchaseOrder").params("account", account).params("start_time",startTime).params("end_time", endTime).execute(new JsonCallback<BaseResponse<ArrayList<PurchaseOrderBean>>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<ArrayList<PurchaseOrderBean>>> response) {
                purchaseOrderCallback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<PurchaseOrderBean>>> response) {
                // When the failure message contains this specific server text, the caller gets
                // success(null) and the base error handling is skipped. Any other failure falls
                // through to the default onError and the callback is not called.
                if (response.getException().getMessage().contains("请稍后重试或联系小云")){
                    purchaseOrderCallback.success(null);
                }else {
                    super.onError(response);
                }

            }
        });
    }

    /**
     * 获取采购单商品
     */
    public void getOrderGoods(String account, String orderNo, Callback<ArrayList<PurchaseOrderBean.GoodsBean>> purchaseOrderCallback) {
        // Fetches the lines of one purchase order by account and orderNo; the caller gets the
        // goods list from the data field.
        OkGo.<BaseResponse<ArrayList<PurchaseOrderBean.GoodsBean>>>get("https://api.shop.example/api/tobacco/sync/purchaseOrderDetail").params("account", account).params("orderNo", orderNo).execute(new JsonCallback<BaseResponse<ArrayList<PurchaseOrderBean.GoodsBean>>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<ArrayList<PurchaseOrderBean.GoodsBean>>> response) {
                purchaseOrderCallback.success(response.body().data);
            }
        });
    }

    /**
     * 确认上传
     */
    public void confirmUpload(String account,String orderNo,Callback callback) {
        // Uses the same account and orderNo pair as getOrderGoods to confirm that purchase order;
        // the raw data field goes back to the caller.
        OkGo.<BaseResponse>get("https://api.shop.example/api/tobacco/sync/confirmPurchase").params("account", account).params("orderNo", orderNo).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 手机支付
     */
    public void mobliePay(String payment, OrderSuccessBean orderSuccessBean, String userPayMoney,String memberMobile,String authCode,Callback<OrderSuccessBean> orderSuccessBeanCallback) {
        // Optional holder that receives user_pay_money only for cash, then is merged with the
        // fixed fields in the chained params calls.
        HttpParams params = new HttpParams();
        if (payment.equals("Cash")){
            // Unlike submitOrder there is no nine-character limit here. The amount only has to be
            // non-empty and parse to a value of zero or more, otherwise a toast is shown and
            // nothing is sent.
            if (userPayMoney.isEmpty() || Double.parseDouble(userPayMoney)<0){
                ToastUitl.show("实收金额有误");
                return;
            }
            params.put("user_pay_money",userPayMoney);
        }
        // pay_code carries the payment name. user_pay_money is present only for cash.
        OkGo.<BaseResponse<OrderSuccessBean>>post("https://api.shop.example/api/retail/order/getAgentPayment").params(params).params("pay_code", payment).params("order_no", orderSuccessBean.getOrder_no()).params("auth_code", authCode).params("member_mobile",memberMobile).execute(new JsonCallback<BaseResponse<OrderSuccessBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<OrderSuccessBean>> response) {
                orderSuccessBeanCallback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<OrderSuccessBean>> response) {
                // The default error handling runs first, then the caller gets null, so the payment
                // screen always receives an answer even when the request fails.
                super.onError(response);
                orderSuccessBeanCallback.success(null);
            }
        });
    }

    /**
     * Builds a refund request from the order number and the goods to return, one id and num pair
     * per item, and reports only completion by passing null on success.
     */
    public void refund(String orderNo, ArrayList<GoodsBean> goods, Callback nullCallback) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < goods.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", goods.get(i).getId());
                jsonObject.put("num", goods.get(i).getSum());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in submitOrder, a JSONException stops the loop but the request still goes out with
        // the items built so far.
        OkGo.<BaseResponse<OrderSuccessBean>>post("https://api.shop.example/api/retail/order/refund").params("order_no", orderNo).params("goods", jsonArray.toString()).execute(new JsonCallback<BaseResponse<OrderSuccessBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<OrderSuccessBean>> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 业务交接
     */
    public void handover(Callback<BusinessDetailsBean> businessDetailsBeanCallback){
        // Posts with no parameters and passes the returned shift details to the caller.
        OkGo.<BaseResponse<BusinessDetailsBean>>post("https://api.shop.example/api/retail/user/businessDetails").execute(new JsonCallback<BaseResponse<BusinessDetailsBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<BusinessDetailsBean>> response) {
                businessDetailsBeanCallback.success(response.body().data);
            }
        });
    }

    /**
     * Fetches the images for the secondary display and delivers them by broadcast instead of
     * through a callback.
     */
    public void getAdvList() {
        // Without a stored token the request is skipped entirely and no broadcast is sent.
        if (SPUtil.getInstance().getString("token").isEmpty()){
            return;
        }
        OkGo.<BaseResponse<AdvBean>>get("https://api.shop.example/api/retail/user/getPayGG").execute(new JsonCallback<BaseResponse<AdvBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<AdvBean>> response) {
                // The image data goes into the "imgs" extra of an Intent with a fixed action
                // string, sent through the singleton's stored Context; any receiver registered for
                // that action gets it.
                Intent intent = new Intent();
                intent.putExtra("imgs", response.body().data.getData());
                intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_ADV");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Requests a web token using the stored login token and a fresh rs value, and hands the result
     * to the caller.
     */
    public void getWebToken(Callback<WebTokenBean> webTokenBeanCallback) {
        // rs is the current time in milliseconds as text, for example "1700000000000". The same
        // string is sent and later written into the result.
        String rs = System.currentTimeMillis() + "";
        OkGo.<BaseResponse<WebTokenBean>>post("https://api.shop.example/api/retail/user/getWebToken").params("token", SPUtil.getInstance().getString("token")).params("rs", rs).execute(new JsonCallback<BaseResponse<WebTokenBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<WebTokenBean>> response) {
                // Copies the rs that was sent into the returned bean, so the caller gets the token
                // together with the value it was issued for.
                response.body().data.setRs(rs);
                webTokenBeanCallback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<WebTokenBean>> response) {
                // This override does not call super, so a failure shows no default error handling;
                // the caller just receives null.
                webTokenBeanCallback.success(null);
            }
        });
    }

    public void checkUpdate(Callback<UpdateBean> updateBeanCallback) {
        // Sends the installed version name from AppUtils, a fixed platform, the base API address
        // and oemid 0, and receives the update info.
        OkGo.<BaseResponse<UpdateBean>>get("https://api.shop.example/api/retail/common/checkUpdate").params("version", AppUtils.getVersionName(context)).params("platform", "android").params("apiurl", "https://api.shop.example").params("oemid",0).execute(new JsonCallback<BaseResponse<UpdateBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<UpdateBean>> response) {
                updateBeanCallback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<UpdateBean>> response) {
                // As in getWebToken, a failure skips the base handler and yields null, so the
                // caller can go on as if no update exists.
                updateBeanCallback.success(null);
            }
        });
    }

    /**
     * 获取挂账经理数据
     */
    public void getCreditManagers(Callback<CreditManagersBean> creditManagersBeanCallback){
        // Lists credit managers. The callback is called only on success; a failure leaves it
        // uncalled.
        OkGo.<BaseResponse<CreditManagersBean>>get("https://api.shop.example/api/retail/creditor/creditorList").execute(new JsonCallback<BaseResponse<CreditManagersBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CreditManagersBean>> response) {
                creditManagersBeanCallback.success(response.body().data);
            }
        });
    }

    /**
     * Loads the signed-in user's profile. On failure the caller is not called back; the user sees
     * the default handling and then a toast.
     */
    public void getUserInfo(Callback<UserInfoBean> userInfoBeanCallback) {
        OkGo.<BaseResponse<UserInfoBean>>get("https://api.shop.example/api/retail/user/getInfo").execute(new JsonCallback<BaseResponse<UserInfoBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<UserInfoBean>> response) {
                userInfoBeanCallback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<UserInfoBean>> response) {
                super.onError(response);
                // Shows the exception message after the default handling, so the text can appear
                // twice if the base handler shows it as well.
                ToastUitl.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Logs a member in by mobile number and country code.
     */
    public void customerLogin(String mobile,String phoneNationCode,Callback<CustomerBean> callback) {
        // An empty mobile shows a prompt and returns before any request, and the callback is not
        // called.
        if (mobile.isEmpty()){
            ToastUitl.show("请输入会员手机号码");
            return;
        }
        OkGo.<BaseResponse<CustomerBean>>post("https://api.shop.example/api/retail/Customer/login").params("mobile",mobile).params("phoneNationCode",phoneNationCode).execute(new JsonCallback<BaseResponse<CustomerBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CustomerBean>> response) {
                callback.success(response.body().data);
            }

            @Override
            public void onError(Response<BaseResponse<CustomerBean>> response) {
                super.onError(response);
                // The failure message is always shown. Only the exact member-not-found text also
                // calls back with null; for every other error the caller hears nothing.
                ToastUitl.show(response.getException().getMessage());
                if (response.getException().getMessage().equals("会员不存在")){
                    callback.success(null);
                }
            }
        });
    }

    /**
     * Looks up a member by mobile with no input check; an empty string is sent as is.
     */
    public void queryCustomer(String mobile, Callback<CustomerBean> callback) {
        OkGo.<BaseResponse<CustomerBean>>post("https://api.shop.example/api/retail/Customer/info").params("mobile", mobile).execute(new JsonCallback<BaseResponse<CustomerBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CustomerBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * Loads the list of phone country codes used by the other member calls.
     */
    public void getPhoneNationCode(Callback<NationCode> callback) {
        OkGo.<BaseResponse<NationCode>>get("https://api.shop.example/api/retail/auth/getPhoneNationCode").execute(new JsonCallback<BaseResponse<NationCode>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<NationCode>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * Loads the payment methods available to the shop.
     */
    public void getPayWayList(Callback<PayWayBean> callback) {
        OkGo.<BaseResponse<PayWayBean>>get("https://api.shop.example/api/retail/order/getAvailablePayment").execute(new JsonCallback<BaseResponse<PayWayBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<PayWayBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * Lists members, filtered by phone only when keywords is non-empty; an empty keyword asks for
     * the list without a phone filter.
     */
    public void getMemberList(String keywords,String phoneNationCode, Callback<CustomerListBean> callback) {
        HttpParams params = new HttpParams();
        if (!keywords.isEmpty()){
            params.put("phone",keywords);
        }
        // phoneNationCode is sent on every call, whether or not a phone filter is present.
        OkGo.<BaseResponse<CustomerListBean>>get("https://api.shop.example/api/retail/customer/lists").params(params).params("phoneNationCode",phoneNationCode).execute(new JsonCallback<BaseResponse<CustomerListBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CustomerListBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode(String name,String phoneNationCode, Callback<CodeBean> callback) {
        // Requests an SMS code for the given user name and country code; the result is passed on
        // as a CodeBean.
        OkGo.<BaseResponse<CodeBean>>post("https://api.shop.example/api/retail/auth/getSms").params("username",name).params("phoneNationCode",phoneNationCode).execute(new JsonCallback<BaseResponse<CodeBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CodeBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 修改密码
     */
    public void changePw(String name, String newPw, String code, String token,String phoneNationCode, Callback nullCallback) {
        // The token travels as a header, not a form field, and the new password goes through
        // AesUtils.Encrypt before it is sent. chkcode carries the SMS code from getCode.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/auth/forgot").headers("token", token).params("phoneNationCode",phoneNationCode).params("username",name).params("password", AesUtils.Encrypt(newPw)).params("chkcode",code).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * Fetches the shop's currency symbol.
     */
    public void getMoneyUnit(Callback<MoneyUnit> callback) {
        OkGo.<BaseResponse<MoneyUnit>>post("https://api.shop.example/api/retail/shops/getShopCurrencySymbol").execute(new JsonCallback<BaseResponse<MoneyUnit>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<MoneyUnit>> response) {
                callback.success(response.body().data);
            }
        });
    }

    public void customerAdd(CustomerAddResponseBean customer, Callback<CustomerBean> callback) {
        // Sends the new member's country code, mobile, name and gender, all taken from the bean.
        OkGo.<BaseResponse<CustomerBean>>post("https://api.shop.example/api/retail/customer/add").params("phoneNationCode",customer.getPhoneNationCode()).params("mobile", customer.getMobile()).params("name", customer.getName()).params("gender", customer.getGender()).execute(new JsonCallback<BaseResponse<CustomerBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CustomerBean>> response) {
                // On success the server's msg text is shown as a toast before the new member is
                // handed back.
                ToastUitl.show(response.body().msg);
                callback.success(response.body().data);
            }
        });
    }

    /**
     * Loads the manager menu entries as a list.
     */
    public void managerMenuList(Callback<ArrayList<MenuListBean>> callback) {
        OkGo.<BaseResponse<ArrayList<MenuListBean>>>get("https://api.shop.example/api/retail/Menu/index").execute(new JsonCallback<BaseResponse<ArrayList<MenuListBean>>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<ArrayList<MenuListBean>>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 保存出入库单
     */
    public void editStock(int type, int way, String date, int supplier, ArrayList<GoodsStockBean.SearchBean> goodsStockBeen, String remark, Callback nullCallback) {
        // Holds optional fields; it is attached last, after type, way, date and stocks.
        HttpParams params = new HttpParams();
        // The checks run in a fixed order: way, then supplier for type 1, then date, then goods.
        // The first one that fails shows its toast and returns, so only one message appears at a
        // time and nothing is sent.
        if (way == 0){
            ToastUitl.show("请选择入库方式");
            return;
        }
        // A supplier is required only when type is 1. For example, type 2 with supplier 0 passes
        // this check and sends no supplier_id.
        if (supplier == 0 && type == 1){
            ToastUitl.show("请选择供应商");
            return;
        }
        // supplier_id is added before the date and goods checks, but an early return drops params,
        // so nothing is left over from a rejected call.
        if (supplier != 0){
            params.put("supplier_id",supplier);
        }
        if (date.isEmpty()){
            ToastUitl.show("请选择入库日期");
            return;
        }
        if (goodsStockBeen.size() == 0 ){
            ToastUitl.show("请选择库存商品");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0;i<goodsStockBeen.size();i++){
                GoodsStockBean.SearchBean searchBean = goodsStockBeen.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("price",searchBean.getPrice());
                // from_lib is included only when its value is 1; for any other value the key is
                // left out of that item.
                if (searchBean.getFrom_lib() == 1){
                    jsonObject.put("from_lib",searchBean.getFrom_lib());
                }
                jsonObject.put("id",searchBean.getId());
                jsonObject.put("count",searchBean.getSum());
                jsonObject.put("sale_price",searchBean.getSale_price());
                jsonObject.put("goods_sn",searchBean.getGoods_sn());
                jsonObject.put("goods_img",searchBean.getGoods_img());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The remark is optional and is sent only when non-empty.
        if (!remark.isEmpty()){
            params.put("remark",remark);
        }
        // type, way, date and the stocks JSON string are always sent; the optional fields come
        // from params.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/goodsstock/saveStockOrder").params("type",type).params("way",way).params("date",date).params("stocks",jsonArray.toString()).params(params).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 供应商列表
     */
    public void getSupplierList(Callback<SupplierBean> supplierBeanCallback) {
        OkGo.<BaseResponse<SupplierBean>>post("https://api.shop.example/api/retail/supplier/supplierList").execute(new JsonCallback<BaseResponse<SupplierBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<SupplierBean>> response) {
                supplierBeanCallback.success(response.body().data);
            }

            // The base error handling runs first, then the caller gets null, so a refresh can end.
            @Override
            public void onError(Response<BaseResponse<SupplierBean>> response) {
                super.onError(response);
                supplierBeanCallback.success(null);
            }
        });
    }

    /**
     * 获取出入库单据列表
     */
    public void getStockBillList(int page, int type, int way, int operator, String orderNo, String remark, Callback<StockBillListBean> callback) {
        // page is always sent. Every other filter uses 0 or an empty string to mean no filter, and
        // is then left out.
        HttpParams params = new HttpParams();
        params.put("page",page);
        if (type != 0){
            params.put("type",type);
        }
        if (way != 0){
            params.put("way",way);
        }
        if (operator != 0){
            // The operator filter is sent under the key operater_id, spelled as shown.
            params.put("operater_id",operator);
        }
        if (!orderNo.isEmpty()){
            params.put("order_no",orderNo);
        }
        if (!remark.isEmpty()){
            params.put("remark",remark);
        }
        OkGo.<BaseResponse<StockBillListBean>>post("https://api.shop.example/api/retail/goodsstock/stockOrderList").params(params).execute(new JsonCallback<BaseResponse<StockBillListBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<StockBillListBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 出入库明细
     */
    public void queryOrderItemByPage(int page, int type, int way, int spec_id, String orderNo, String goodsSn, Callback<StockBillListBean> callback) {
        // Same filter rule as getStockBillList: a 0 number or an empty string leaves that filter
        // out; page is always present.
        HttpParams params = new HttpParams();
        params.put("page",page);
        if (type != 0){
            params.put("type",type);
        }
        if (way != 0){
            params.put("way",way);
        }
        if (!orderNo.isEmpty()){
            params.put("order_no",orderNo);
        }
        if (!goodsSn.isEmpty()){
            params.put("goods_sn",goodsSn);
        }

        OkGo.<BaseResponse<StockBillListBean>>post("https://api.shop.example/api/retail/goodsstock/queryOrderItemByPage").params(params).execute(new JsonCallback<BaseResponse<StockBillListBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<StockBillListBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 入库方式
     */
    public void getStockWays(Callback<ArrayList<StockWaysBean>> callback) {
        // Loads the list of stock-in methods.
        OkGo.<BaseResponse<ArrayList<StockWaysBean>>>get("https://api.shop.example/api/retail/goods/getStockWays").execute(new JsonCallback<BaseResponse<ArrayList<StockWaysBean>>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<ArrayList<StockWaysBean>>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 获取优惠券信息
     */
    public void getCouponData(String code,Callback<CouponBean> callback) {
        // Looks up a coupon by its code and passes the coupon details back.
        OkGo.<BaseResponse<CouponBean>>get("https://api.shop.example/api/retail/coupon/search").params("code",code).execute(new JsonCallback<BaseResponse<CouponBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<CouponBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 计算订单金额
     */
    public void goodsCalculate(String memberMobile, String reductionAmount, String erase, String score,String couponCode,int payment, ArrayList<GoodsBean> goods, Callback callback) {
        // Builds the same optional fields as submitOrder so the server can price the basket before
        // the order is placed.
        HttpParams params = new HttpParams();
        if (!memberMobile.isEmpty()){
            params.put("member_mobile",memberMobile);
        }
        if (!reductionAmount.isEmpty()) {
            params.put("reduction_amount", reductionAmount);
        }
        if (!erase.isEmpty()) {
            params.put("erase", erase);
        }
        if (!score.isEmpty()) {
            //存在
            params.put("score", score);
        }
        //优惠券
        if(!couponCode.isEmpty()){
            params.put("coupon_code",couponCode);
        }
        // Maps the numeric payment code to the name the server expects: 101 is Qrcode, 102 Cash,
        // 103 Membercard, 104 Credit. Any other code, for example 0, leaves paymentName empty, and
        // an empty payment field is sent.
        String paymentName = "";
        switch (payment){
            case 101:
                paymentName = "Qrcode";
                break;
            case 102:
                paymentName = "Cash";
                break;
            case 103:
                paymentName = "Membercard";
                break;
            case 104:
                paymentName = "Credit";
                break;
        }
        params.put("payment", paymentName);

        // Goods are serialized the same way as in submitOrder, including the zero ids for items
        // flagged is_no_code, so the calculated price matches what submitOrder later sends.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i=0;i<goods.size();i++){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goods_id",goods.get(i).getIs_no_code() == 1 ? 0 : goods.get(i).getId());
                jsonObject.put("spec_id", goods.get(i).getIs_no_code() == 1 ? 0 : goods.get(i).getSpec_id());
                jsonObject.put("num",goods.get(i).getSum());
                jsonObject.put("price", goods.get(i).getPrice());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json数据", jsonArray.toString());
        params.put("goods", jsonArray.toString());

        // On success the OrderPriceBean is handed back through an untyped Callback; the caller has
        // to treat the value as that type.
        OkGo.<BaseResponse<OrderPriceBean>>post("https://api.shop.example/api/retail/order/calculate").params(params).execute(new JsonCallback<BaseResponse<OrderPriceBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<OrderPriceBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 添加挂账经理
     */
    public void createBookkeeper(String name, String phone, String phoneNationCode,Callback nullCallback) {
        // Posts the new manager's name and mobile; success is reported by calling back with null.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/creditor/add").params("creditor_name",name).params("mobile",phone).execute(new JsonCallback<BaseResponse>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 修改挂账经理
     */
    public void editBookkeeper(int creditorId,String name, String mobile,String phoneNationCode, Callback nullCallback) {
        // Sends creditorId with the new name and mobile. The server response data is not passed
        // on; the caller gets null.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/creditor/edit").params("creditorId",creditorId).params("creditor_name",name).params("mobile",mobile).execute(new JsonCallback<BaseResponse>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 新建供应商
     */
    public void createSupplier(String name, String contacts, String phone, String address, String remark, Callback nullCallback) {
        // Sends every supplier field as given, including empty strings; none of them is optional
        // here.
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/supplier/add").params("supplier_name",name).params("contact_name",contacts).params("mobile",phone).params("address",address).params("remark",remark).execute(new JsonCallback<BaseResponse>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 编辑商品类型
     */
    public void editGoodsCate(int id, String typeName, int pid, String img, String sort, Callback nullCallback) {
        // One method serves both create and edit: catId is added only when id is non-zero, and
        // with id 0 no catId is sent.
        HttpParams params = new HttpParams();
        if (id != 0){
            params.put("catId",id);
        }
        if (!img.isEmpty()) {
            params.put("catImg",img);
        }
        // parentId and catName are always sent, whatever the other fields hold.
        params.put("parentId",pid);
        // catSort is sent only when it is non-empty.
        if (!sort.isEmpty()) {
            params.put("catSort",sort);
        }
        params.put("catName",typeName);
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/shopcats/saveCate").params(params).execute(new JsonCallback<BaseResponse>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * Fetches the category tree as a list.
     */
    public void getGoodsCate(Callback<ArrayList<GoodsCateBean>> callback) {
        OkGo.<BaseResponse<ArrayList<GoodsCateBean>>>get("https://api.shop.example/api/retail/shopcats/cateList").execute(new JsonCallback<BaseResponse<ArrayList<GoodsCateBean>>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<ArrayList<GoodsCateBean>>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 删除类目
     */
    public void delCate(int id, Callback nullCallback) {
        // Deletes a category by id through a GET request; success calls back with null.
        OkGo.<BaseResponse>get("https://api.shop.example/api/retail/shopcats/delCate").params("id",id).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                nullCallback.success(null);
            }
        });
    }

    /**
     * 分类显示或隐藏
     */
    public void cateShow(int id, int pId, int show, Callback nullCallback) {
        // Sends the category id, its parent id and the show flag as is_show.
        OkGo.<BaseResponse>get("https://api.shop.example/api/retail/shopcats/changeCatStatus").params("id",id).params("pid",pId).params("is_show",show).execute(new JsonCallback<BaseResponse>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                // The callback may be null here, and in that case the result is dropped. Unlike
                // most methods, the data field is passed on instead of null.
                if (nullCallback != null)
                    nullCallback.success(response.body().data);
            }
        });
    }

    /**
     * 出入库单据明细
     */
    public void showBillDetails(String orderNo, final Callback<StockBillDetailsBean> callback) {
        // Loads the details of one stock bill by its order number.
        OkGo.<BaseResponse<StockBillDetailsBean>>get("https://api.shop.example/api/retail/goodsstock/getOrderDetail").params("order_no",orderNo).execute(new JsonCallback<BaseResponse<StockBillDetailsBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<StockBillDetailsBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails(String orderNo,Callback<OrderDetailsBean> callback) {
        // Loads one sales order's details by its order number.
        OkGo.<BaseResponse<OrderDetailsBean>>get("https://api.shop.example/api/retail/order/detail").params("order_no",orderNo).execute(new JsonCallback<BaseResponse<OrderDetailsBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<OrderDetailsBean>> response) {
                callback.success(response.body().data);
            }

        });
    }

    public void searchStockGoods(String goodsId, Callback<GoodsStockBean> callback) {
        // type is fixed at 1 and search is always empty.
        OkGo.<BaseResponse<GoodsStockBean>>post("https://api.shop.example/api/retail/goodsstock/searchGoodsStock").params("goods_id",goodsId).params("type",1).params("search","").execute(new JsonCallback<BaseResponse<GoodsStockBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<GoodsStockBean>> response) {
                callback.success(response.body().data);
            }
        });
    }

    /**
     * 直接修改
     */
    public void changeStockGoods(ArrayList<GoodsStockBean.SearchBean> datas, Callback<GoodsStockBean> callback) {
        // Builds one stock_id, var_stock and is_incr entry per row. is_incr is 1 when the row is
        // an increase and 0 when it is a decrease.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0;i<datas.size();i++){
                JSONObject jsonObject = new JSONObject();
                GoodsStockBean.SearchBean searchBean = datas.get(i);
                // A single row with an empty change amount aborts the whole batch: a toast is
                // shown, no request is sent and the callback is never called, even if earlier rows
                // were valid.
                if (searchBean.getChangeSum().isEmpty()){
                    ToastUitl.show("修改库存不能为空");
                    return;
                }
                jsonObject.put("stock_id",searchBean.getId());
                jsonObject.put("var_stock",searchBean.getChangeSum());
                jsonObject.put("is_incr",searchBean.isAdd() ? 1 : 0);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All rows go out together in one stockData string.
        OkGo.<BaseResponse<GoodsStockBean>>post("https://api.shop.example/api/retail/goodsstock/batchSaveStockOrder").params("stockData",jsonArray.toString()).execute(new JsonCallback<BaseResponse<GoodsStockBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<GoodsStockBean>> response) {
                // On success a fixed message is shown and the caller gets null instead of the
                // response data.
                ToastUitl.show("修改成功");
                callback.success(null);
            }
        });
    }

    /**
     * 提交保存
     */
    public void goodsStockSave(int id, int isOpen, String number, Callback nullCallback) {
        // Saves the low-stock warning for one stock id: warn_stock_switch holds the on or off flag
        // and warn_stock the threshold text.
        OkGo.<BaseResponse<GoodsStockBean>>post("https://api.shop.example/api/retail/goodsstock/saveStockWarnConfig").params("id",id).params("warn_stock_switch",isOpen).params("warn_stock",number).execute(new JsonCallback<BaseResponse<GoodsStockBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<GoodsStockBean>> response) {
                ToastUitl.show("修改成功");
                nullCallback.success(null);
            }
        });
    }

    /**
     * 交班列表
     */
    public void getBusinessList(int page,Callback<BusinessListBean> businessListBeanCallback){
        // Fetches one page of shift handover records.
        OkGo.<BaseResponse<BusinessListBean>>post("https://api.shop.example/api/retail/user/businessList").params("page",page).execute(new JsonCallback<BaseResponse<BusinessListBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<BusinessListBean>> response) {
                businessListBeanCallback.success(response.body().data);
            }
        });
    }

    /**
     * 获取门店列表
     */
    public void getStockList(Callback<StockListBean> stockListBeanCallback) {
        // Posts with no parameters and returns the shop list.
        OkGo.<BaseResponse<StockListBean>>post("https://api.shop.example/api/retail/shops/lists").execute(new JsonCallback<BaseResponse<StockListBean>>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<StockListBean>> response) {
                stockListBeanCallback.success(response.body().data);
            }
        });
    }

    public void syncGoods(Callback<Integer> callback) {
        // Triggers the purchase-item sync; the caller receives status codes instead of response
        // data.
        OkGo.<BaseResponse>post("https://api.shop.example/api/tobacco/sync/purchaseItem").execute(new JsonCallback<BaseResponse>(context,false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
                // A success reports 200. OkGo runs onFinish after the success or error handler, so
                // on success the callback fires twice, 200 then 1, and on failure only once, with
                // 1.
                callback.success(200);
            }

            @Override
            public void onFinish() {
                // super.onFinish runs first so the base cleanup is done before the caller is told
                // the request has ended.
                super.onFinish();
                callback.success(1);
            }
        });
    }
}
