/*
 * Base OkGo callback that parses every server reply into a typed BaseResponse and routes it by the
 * code inside the JSON. onStart adds the stored token and shop id and a fresh request time to the
 * parameters, and may show the owning BaseActivity's loading dialog. convertResponse parses the
 * body with Gson into the subclass's type argument and returns it only for code 200. Any other
 * code becomes an ApiException, which reaches onError; a 401 first clears the token and leads to
 * the login screen. onFinish hides the dialog again.
 */
package com.torberel.cashier.http;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.AppManager;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 统一的请求回调。T 是 BaseResponse 或 BaseResponse&lt;X&gt;，取自匿名子类的泛型参数，用 Gson 解析。
 * <ul>
 * <li>onStart 给每个请求加上登录 token 和所选店铺 shopid（参数，不动请求头）。</li>
 * <li>code == 200 才走 onSuccessCallback；其他 code 变成异常交给 onError，异常信息就是服务端的 msg。</li>
 * <li>code == 401：清除 token 并回到登录页，与 BaseActivity.toLogin() 相同，即使子类重写了 onError。</li>
 * <li>showLoading 为 true 时（单参构造默认），请求期间显示所在 Activity 的加载框。</li>
 * </ul>
 * Fields and helpers are private, so the anonymous subclasses still reach the enclosing class's
 * context, getView(), toastMsg(), dismiss() and getContext().
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Compared with BaseResponse.code from the parsed body, not with the HTTP status.
     */
    private static final int CODE_SUCCESS = 200;
    private static final int CODE_TOKEN_INVALID = 401;

    /**
     * One shared Gson instance; Gson is thread-safe, so concurrent callbacks can parse with it.
     */
    private static final Gson gson = new Gson();

    /**
     * Used to find the BaseActivity for the loading dialog and for the login jump; it may be a
     * dialog's wrapped context.
     */
    private final Context callbackContext;
    private final boolean showLoading;

    public JsonCallback(Context context) {
        // Shows the loading dialog by default; the two-argument constructor with false shows none.
        this(context, true);
    }

    public JsonCallback(Context context, boolean showLoading) {
        this.callbackContext = context;
        this.showLoading = showLoading;
    }

    /**
     * 请求成功（code == 200）
     */
    public abstract void onSuccessCallback(Response<T> response);

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // A param the request set itself (e.g. getWebToken's token) is kept.
        putIfAbsent(request, "token", SPUtil.getInstance().getString("token"));
        // Empty or missing stored values are not added, so a logged-out request carries no token
        // or shopid rather than empty ones.
        putIfAbsent(request, "shopid", SPUtil.getInstance().getString("shopid"));
        // The common request_time was taken at startup; each request carries its own send time.
        request.getParams().put("request_time", System.currentTimeMillis());
        if (showLoading) {
            // findActivity gives null for an application or service context, and then no dialog is
            // shown.
            BaseActivity activity = findActivity(callbackContext);
            if (activity != null) {
                activity.showLoad();
            }
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("服务器无响应");
        }
        // The whole body is read as one string and parsed into the subclass's type argument; for
        // example, new JsonCallback<BaseResponse<User>>(ctx){...} yields BaseResponse<User>.
        T result = gson.fromJson(body.string(), getResponseType());
        if (result == null) {
            throw new IllegalStateException("服务器无响应");
        }
        // Relies on T being BaseResponse or a parameterized BaseResponse; any other type argument
        // makes this cast throw ClassCastException.
        BaseResponse<?> baseResponse = (BaseResponse<?>) result;
        if (baseResponse.code == CODE_SUCCESS) {
            return result;
        }
        // toLogin runs before the throw, so the token is already cleared when onError runs, even
        // in a subclass that overrides onError.
        if (baseResponse.code == CODE_TOKEN_INVALID) {
            toLogin(callbackContext);
        }
        // The server msg becomes the exception message that onError toasts; a null msg shows no
        // toast.
        throw new ApiException(baseResponse.msg);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccessCallback(response);
    }

    /**
     * 基础的错误处理：提示错误信息
     */
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // This covers ApiException from convertResponse as well as network and parse failures;
        // each message is toasted as it stands.
        Throwable e = response.getException();
        if (e != null) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                ToastUitl.show(e.getMessage());
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Mirrors onStart; OkGo calls onFinish after success and after error, so the dialog is
        // hidden either way.
        if (showLoading) {
            BaseActivity activity = findActivity(callbackContext);
            if (activity != null) {
                activity.hintLoad();
            }
        }
    }

    /**
     * 匿名子类的泛型参数；取不到时按原始 BaseResponse 解析
     */
    private Type getResponseType() {
        // getClass() is the concrete subclass, whose generic superclass is JsonCallback with T
        // filled in; a raw subclass yields a plain Class and falls back to BaseResponse.
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            return ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return BaseResponse.class;
    }

    private static void putIfAbsent(Request<?, ?> request, String key, String value) {
        // Only urlParamsMap is checked, so a value the request already set for the key is left
        // alone.
        if (value != null && !value.isEmpty() && !request.getParams().urlParamsMap.containsKey(key)) {
            request.getParams().put(key, value);
        }
    }

    /**
     * 找到 Context 所属的 BaseActivity（对话框的 Context 会包一层）
     */
    private static BaseActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a dialog's themed wrapper, until a BaseActivity
        // appears; an Activity of another kind, or a context that is not a wrapper, ends the
        // search with null.
        while (context != null) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            if (context instanceof Activity || !(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * token 失效：清除 token，打开登录页并结束其他页面（有所在的 BaseActivity 时用它的 toLogin）。Only the
     * first of several expired requests does this, since the token is empty for the rest.
     */
    private static void toLogin(final Context context) {
        // The class-wide lock makes the empty check and the clearing one step across threads, so
        // concurrent 401 replies cannot both pass the check.
        synchronized (JsonCallback.class) {
            if (SPUtil.getInstance().getString("token").isEmpty()) {
                return;
            }
            SPUtil.getInstance().putString("token", "");
        }
        // The jump touches activities, so it is posted to the main looper instead of running on
        // the calling thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = findActivity(context);
                if (activity != null) {
                    activity.toLogin();
                    return;
                }
                // With no owning BaseActivity, the application context starts LoginActivity, which
                // needs FLAG_ACTIVITY_NEW_TASK, and every activity in the stack is then finished.
                Intent intent = new Intent(App.getSingle(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getSingle().startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
            }
        });
    }

    /**
     * 服务端返回的业务错误，message 即服务端的 msg
     */
    private static class ApiException extends Exception {
        ApiException(String msg) {
            super(msg);
        }
    }
}
