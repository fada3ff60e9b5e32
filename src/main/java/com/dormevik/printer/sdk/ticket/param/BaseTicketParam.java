package com.dormevik.printer.sdk.ticket.param;

import com.dormevik.printer.sdk.comm.param.BasePrintParam;

/**
 * 小票参数基类
 */
public class BaseTicketParam extends BasePrintParam {

    private static final long serialVersionUID = 1L;

    /**
     * 打印张数. BaseTicket prints this many copies; 0 (the default) prints none.
     */
    private int printCount;

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
}
