/*
 * Prints a refund receipt for an OrderRefundTicketParam as hand-padded plain text instead of using
 * the base class's line helpers. printData fills one StringBuilder: an indented shop name, header
 * fields with fixed gaps, a column header, one row per commodity, then the order amount and
 * trailing feed. space and next build runs of spaces and newlines, and a count of zero or less
 * gives an empty string. The text is printed left-aligned in one onPrint call.
 */
package com.torberel.cashier.mvp.model;

import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.param.Commodity;

public class OrderRefundTicketTemplate extends BaseTicket<OrderRefundTicketParam> {

    public OrderRefundTicketTemplate(PrinterType printerType, OrderRefundTicketParam ticketParams) {
        super(printerType, ticketParams);
    }

    @Override
    protected void printData() {
        StringBuilder sb = new StringBuilder();

        // The gap after each label is sized so that the values line up if each CJK character takes
        // two columns: 收银员编号： is 6 characters, so 12 columns plus 4 spaces is 16, and 订单号： is 4
        // characters, so 8 columns plus 8 spaces is also 16.
        sb.append(space(10)).append(mTicketParam.getShopName())
                .append(next(2))                                                    // 空2行
                .append("收银员编号：")
                .append(space(4))
                .append(mTicketParam.getCashierNo()).append(next(1))
                .append("订单号：")
                .append(space(8))
                .append(mTicketParam.getOrderNo()).append(next(1))
                .append("结算时间：")
                .append(space(6))
                .append(mTicketParam.getRefundDate()).append(next(1))
                .append("支付方式：")
                .append(space(6))
                .append(mTicketParam.getPayType()).append(next(1))
                .append("小票类型：")
                .append(space(6))
                .append("退货").append(next(2))
                .append("商品名")
                .append(space(6))
                .append("单价")
                .append(space(3))
                .append("数量")
                .append(space(3))
                .append("小计")
                .append(next(1));

        // Rows use fixed gaps whatever the name or price length, so the columns line up only when
        // the item fields have matching widths; an empty list prints only the header.
        for (Commodity item : mTicketParam.getCommodities()) {
            sb.append(item.getName())                                               // 商品名称
                    .append(space(4))                                               // 空4格
                    .append(item.getPrice())                                        // 单价
                    .append(space(4))
                    .append(item.getCount())                                        // 数量
                    .append(space(5))
                    .append(item.getTotalPrice())                                   // 小计
                    .append(next(1));                                                // 空1行
        }
        // The order amount is printed as supplied, not recomputed from the rows above.
        sb.append(next(1))                                                          // 空1行
                .append("订单金额：")
                .append(space(6))
                .append(mTicketParam.getOrderAmount()).append(next(1))
                .append(next(4));                                                   // 空4行
        // Left alignment is set just before printing so it covers the whole text.
        onAlignmentLeft();
        onPrint(sb.toString());
    }

    /**
     * Builds the result by repeated concatenation: space(3) gives three spaces, and space(0) or a
     * negative count gives an empty string.
     */
    public String space(int spaceNum) {
        String space = "";
        if (spaceNum <= 0) {
            return "";
        } else {
            for (int i = 0; i < spaceNum; i++) {
                space += " ";
            }
            return space;
        }
    }

    /**
     * Same pattern for line breaks: next(2) gives two newlines, and a count of zero or less gives
     * an empty string.
     */
    public String next(int nextNum) {
        String nextLine = "";
        if (nextNum <= 0) {
            return "";
        } else {
            for (int i = 0; i < nextNum; i++) {
                nextLine += "\n";
            }
            return nextLine;
        }
    }
}
