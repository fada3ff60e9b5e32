/*
 * Prints a test receipt: after a two-line feed it builds each text row (store name centred,
 * labelled order number, settle time and receipt type, a goods header and rows, then the amount)
 * using BaseTicket's layout helpers. It joins them into one string, sends it left-aligned in a
 * single print call, and feeds three lines to finish.
 */
package com.dormevik.printer.sdk.ticket.template;

import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.param.TestTicketParam;

/**
 * 打印测试小票
 */
public class TestTicket extends BaseTicket<TestTicketParam> {

    /**
     * 数据模版构建
     *
     * @param printerType 打印机类型
     * @param ticketParam 小票参数
     */
    public TestTicket(PrinterType printerType, TestTicketParam ticketParam) {
        super(printerType, ticketParam);
    }

    @Override
    protected void printData() {
        onFeedLine(2);

        // Each helper returns a finished row string, so building every row first lets one onPrint
        // call send the whole receipt body.
        String storeName = getLineForCenter(mTicketParam.getShopName());
        String lineSeparator = getNextLine();
        String orderNo = getLineForLeftAndRight("订单号：", mTicketParam.getOrderNo());
        String date = getLineForLeftAndRight("结算时间：", mTicketParam.getSettleDate());
        // The receipt type value is a fixed label rather than a field of the ticket parameters.
        String type = getLineForLeftAndRight("小票类型：", "打印测试");
        String lineSeparator2 = getNextLine();
        // The header's four column labels (name, unit price, quantity, subtotal) set the layout
        // that the commodity rows below follow.
        String goodsTitle = getGoodsLine("商品名", "单价", "数量", "小计");
        String goodsData = getCommodityData(mTicketParam.getCommodities());
        String lineSeparator3 = getNextLine();
        String amount = getLineForLeftAndRight("金额：", mTicketParam.getOrderAmount());

        // Alignment is set before printing because the rows already carry their own centring and
        // padding as spaces.
        onAlignmentLeft();
        onPrint(storeName + lineSeparator + orderNo + date + type + lineSeparator2 +
                goodsTitle + goodsData + lineSeparator3 + amount);

        // 换行3行
        onFeedLine(3);
    }
}
