package com.dormevik.printer.sdk.ticket.handler;

import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;

/**
 * 小票模板配置：为打印参数提供对应的小票模板
 */
public interface ITicketTemplateHandler {

    /**
     * @return the template for the param, or null when the param has none
     */
    BaseTicket getTemplate(PrinterType type, BasePrintParam param);
}
