package com.torberel.cashier.http.socket;

/**
 * Connection states of WsManager; reconnect queues nothing while CONNECTING.
 */
public enum WsStatus {
    CONNECT_SUCCESS, CONNECT_FAIL, CONNECTING
}
