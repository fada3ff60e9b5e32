package com.torberel.cashier.http.socket;

/**
 * WebSocket 推送消息。action 为 "heartbeat"（心跳回复）或 "notify"（支付通知）。
 */
public class WsData {

    private String action;

    public String getAction() {
        return action;
    }
}
