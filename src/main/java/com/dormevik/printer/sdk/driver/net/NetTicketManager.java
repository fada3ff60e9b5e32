/*
 * Single shared PrintLayoutHelper for network tickets, created on first use and adding no
 * formatting of its own.
 */
package com.dormevik.printer.sdk.driver.net;

import com.dormevik.printer.sdk.driver.base.PrintLayoutHelper;

/**
 * 网络小票排版工具
 */
public class NetTicketManager extends PrintLayoutHelper {

    private static volatile NetTicketManager instance;

    private NetTicketManager() {
    }

    public static NetTicketManager getInstance() {
        if (instance == null) {
            synchronized (NetTicketManager.class) {
                // The second null check is made under the class lock, and together with the
                // volatile field it lets only one instance be created across threads.
                if (instance == null) {
                    instance = new NetTicketManager();
                }
            }
        }
        return instance;
    }
}
