/*
 * Keeps one WebSocket link open to the server for a single order and turns its messages into
 * callbacks. monitorOrder drops any earlier link and stores the order and callback, then init
 * opens the socket. On connect the listener sends a bind message and a heartbeat, answers each
 * server heartbeat after 20 seconds, and calls the callback on a notify message. Connect errors
 * and disconnects lead to reconnect, which queues a retry with a growing delay, and the status
 * field keeps a second retry from being queued while one is pending.
 */
package com.torberel.cashier.http.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.torberel.cashier.core.App;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.SPUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsManager implements Config {

    private final String TAG = getClass().getSimpleName();
    private static WsManager mInstance;
    private WebSocket ws;
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that first created
     * the manager, and queued reconnect tasks run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Number of reconnects queued since the last reset; it sets the delay and is cleared on
     * connect, on disconnect and when there is no network.
     */
    private int reconnectCount = 0;
    private static final int FRAME_QUEUE_SIZE = 5;
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Set by monitorOrder and cleared by disconnect; the order feeds the bind message and the
     * callback receives notify messages.
     */
    OrderSuccessBean order;
    Callback callback;
    private String url;

    private WsStatus mStatus;

    private WsManager() {
    }

    public WebSocket getWs() {
        return ws;
    }

    /**
     * Created in init and reused by mReconnectTask, so a reconnect needs init to have run at least
     * once.
     */
    private WebSocketFactory webSocketFactory;

    public static WsManager getInstance() {
        if (null == mInstance) {
            synchronized (WsManager.class) {
                if (null == mInstance) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Disconnecting first stops the old socket, its heartbeat thread and any queued reconnect, so
     * the old link's state is cleared before the new order and callback are stored.
     */
    public void monitorOrder(OrderSuccessBean order, Callback callback) {
        disconnect();
        this.order = order;
        this.callback = callback;
        init();
    }

    public void init() {
        try {
            url = "wss://api.cashier.example/pay_notify";
            String host = Uri.parse(url).getHost();

            webSocketFactory = new WebSocketFactory();
            webSocketFactory.setServerName(host);

            ws = webSocketFactory.createSocket(url, CONNECT_TIMEOUT);

            Socket socket = ws.getSocket();

            Log.d(TAG, "Enabling SNI for " + host);

            try {
                // setHostname is looked up by name on the socket's runtime class; if it is missing
                // or the call fails, a warning is logged and the connect still goes ahead.
                Method method = socket.getClass().getMethod("setHostname", String.class);
                method.invoke(socket, host);
            } catch (Exception ex) {
                Log.w(TAG, "SNI configuration failed", ex);
            }

            // The listener is attached before connectAsynchronously so that connect, error and
            // disconnect events all reach WsListener. The socket made above, with its server name,
            // is the one that connects.
            ws.setFrameQueueSize(FRAME_QUEUE_SIZE)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(new WsListener())
                    .connectAsynchronously();
            // Marked CONNECTING so reconnect skips queueing while this attempt is pending; the
            // listener moves the status on.
            setStatus(WsStatus.CONNECTING);
            L.d("正在连接");
        } catch (IOException e) {
            e.printStackTrace();
            // No socket came of it: a retry is queued as after a connect error, and disconnect
            // drops it.
            setStatus(WsStatus.CONNECTING);
            mHandler.postDelayed(mReconnectTask, minInterval);
        }
    }


    class WsListener extends WebSocketAdapter {
        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);

            // The action field of the parsed message picks the branch; any other action is only
            // logged.
            WsData data = new Gson().fromJson(text, WsData.class);
            L.d("推送内容：" + text);


            if (data.getAction().equals("heartbeat")) {
                // Each server heartbeat is answered 20000 ms later from a new thread, so a
                // heartbeat at second 0 gets its reply at second 20; the thread field keeps only
                // the newest thread, for disconnect to interrupt.
                thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(20000);
                            sendActivation();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            } else if (data.getAction().equals("notify")) {
                // Notify passes no payload: success gets null, and once disconnect has run the
                // callback is null and nothing is called.
                if (callback != null)
                    callback.success(null);
            }


        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            L.d("连接成功");

            setStatus(WsStatus.CONNECT_SUCCESS);

            // Clears any queued retry and resets the counter, so a later failure starts again at
            // the shortest delay.
            cancelReconnect();

            // The bind message ties this link to the order, using the saved token; without an
            // order only the heartbeat is sent.
            if (order != null) {
                JSONObject js = new JSONObject();
                js.put("action", "bind");
                js.put("platform", "android");
                js.put("token", SPUtil.getInstance().getString("token"));
                js.put("order_no", order.getOrder_no());
                ws.sendText(js.toString());
            }
            sendActivation();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            L.d("连接错误");

            // The status leaves CONNECTING first, otherwise reconnect would return at its guard
            // and no retry would be queued.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            L.d("断开连接");

            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }
    }

    Thread thread;

    /**
     * 保活活跃状态
     */
    public void sendActivation() {
        JSONObject js = new JSONObject();
        try {
            js.put("action", "heartbeat");
            ws.sendText(js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setStatus(WsStatus status) {
        mStatus = status;
    }

    public WsStatus getStatus() {
        return mStatus;
    }

    public void disconnect() {
        // A queued reconnect would otherwise open a socket that nothing owns or closes.
        cancelReconnect();
        // The rest does nothing when there is no socket, so order and callback are cleared only
        // together with a socket reference.
        if (ws != null) {
            ws.disconnect();
            if (thread != null)
                thread.interrupt();
            order = null;
            callback = null;
            thread = null;
            ws = null;
        }
    }

    private long minInterval = 3 * 1000;
    private long maxInterval = 60 * 1000;

    /**
     * Delay trace: attempts 1 to 3 wait 3000 ms; attempt 4 waits 3000 × 2 = 6000 ms, attempt 5
     * waits 9000 ms, and from attempt 22 (3000 × 20) on it stays at the 60000 ms cap. Nothing is
     * queued without a network, with no socket, with an open socket, or while an attempt is
     * pending.
     */
    public void reconnect() {
        L.d("biu biu --- start connect websocket");

        if (!isNetConnect()) {
            reconnectCount = 0;
            L.d("重连失败网络不可用");
            return;
        }
        if (ws != null && !ws.isOpen()) {
            if (getStatus() == WsStatus.CONNECTING) return;
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);
            long interval = minInterval;

            if (reconnectCount > 3) {
                url = "wss://api.cashier.example/pay_notify";
                interval *= reconnectCount - 2;
                if (interval > maxInterval) {
                    interval = maxInterval;
                }
            }

            L.e("准备开始第" + reconnectCount + "次重连,重连间隔" + interval + " -- url:" + url);
            L.d("准备开始第" + reconnectCount + "次重连,重连间隔" + interval);
            mHandler.postDelayed(mReconnectTask, interval);
        }
    }

    /**
     * 取消重连操作
     */

    private void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }


    /**
     * Makes a fresh socket from the saved factory and url with a new listener; the status stays
     * CONNECTING until that listener reports a connect or a failure.
     */
    private Runnable mReconnectTask = new Runnable() {

        @Override
        public void run() {
            try {
                ws = webSocketFactory.createSocket(url, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)
                        .setMissingCloseFrameAllowed(false)
                        .addListener(new WsListener())
                        .connectAsynchronously();
            } catch (IOException e) {
                e.printStackTrace();
                // No attempt is under way, so a later reconnect may queue one again.
                setStatus(WsStatus.CONNECT_FAIL);
            }
        }
    };

    /**
     * 判断网络是否连接
     */

    private boolean isNetConnect() {
        // True only when there is an active network that reports itself connected and whose state
        // is CONNECTED.
        ConnectivityManager connectivity = (ConnectivityManager) App.getSingle()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }
}
