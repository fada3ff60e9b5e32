/*
 * Turns a print payload into a ticket template for a given printer type. A TestTicketParam payload
 * always builds the built-in TestTicket. Any other payload goes to the template handler registered
 * on WtPrinterSdk, so that handler must be set before printing any other ticket.
 */
package com.dormevik.printer.sdk.driver;

import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.handler.ITicketTemplateHandler;
import com.dormevik.printer.sdk.ticket.param.TestTicketParam;
import com.dormevik.printer.sdk.ticket.template.TestTicket;

public class BasePrinterController {
    private static final String TAG = "BasePrinterController";

    protected BaseTicket createTicket(PrinterType printerType, BasePrintParam payload) {
        BaseTicket ticket = null;
        if (payload instanceof TestTicketParam) {
            ticket = new TestTicket(printerType, (TestTicketParam) payload);
        } else {
            ITicketTemplateHandler handler = WtPrinterSdk.getDefault().getTicketTemplateHandler();
            if (handler != null) {
                ticket = handler.getTemplate(printerType, payload);
            } else {
                throw new RuntimeException("请在初始化时配置小票模板配置类");
            }
        }

        // A handler with no template for the payload returns null, which fails here rather than
        // later during printing.
        if (ticket == null) {
            throw new RuntimeException("获取小票模板失败");
        }

        Logger2.debug(TAG, "获取小票模板成功：" + ticket.getClass().getSimpleName());
        return ticket;
    }
}
