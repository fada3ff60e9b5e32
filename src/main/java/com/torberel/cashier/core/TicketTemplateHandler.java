/*
 * Chooses the ticket layout for the printer SDK from the runtime class of the print parameters.
 * Order tickets, refund tickets and handover status data each get their own template, built for
 * the given printer type. Any other parameter type yields null.
 */
package com.torberel.cashier.core;

import com.torberel.cashier.mvp.model.HandoverTicketTemplate;
import com.torberel.cashier.mvp.model.OrderRefundTicketParam;
import com.torberel.cashier.mvp.model.OrderRefundTicketTemplate;
import com.torberel.cashier.mvp.model.OrderTicketParam;
import com.torberel.cashier.mvp.model.OrderTicketTemplate;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.handler.ITicketTemplateHandler;

public class TicketTemplateHandler implements ITicketTemplateHandler {

    @Override
    public BaseTicket getTemplate(PrinterType type, BasePrintParam param) {

        // The checks run in order, so a class that matches more than one check gets the first
        // matching template.
        if (param instanceof OrderTicketParam)
            return new OrderTicketTemplate(type, (OrderTicketParam) param);
        else if (param instanceof OrderRefundTicketParam)
            return new OrderRefundTicketTemplate(type, (OrderRefundTicketParam) param);
        else if(param instanceof BusinessDetailsBean.StatusBean)
            return new HandoverTicketTemplate(type, (BusinessDetailsBean.StatusBean) param);
        else
            return null;
    }

}
