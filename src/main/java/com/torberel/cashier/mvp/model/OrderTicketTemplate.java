/*
 * Prints a sales receipt for an OrderTicketParam and skips an order number that was already
 * printed. printData builds one StringBuilder from resource labels: header fields, an optional
 * order-status line, amount lines, and a four-column commodity table between dashed rules, then
 * shop address, phone and blank lines. After switching to centred alignment, it compares the order
 * number with the one saved under "print_no" in SPUtil. Only when they differ does it print, cut
 * and then store the new number.
 */
package com.torberel.cashier.mvp.model;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.utils.PrintUtils;
import com.torberel.cashier.utils.SPUtil;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.param.Commodity;

public class OrderTicketTemplate extends BaseTicket<OrderTicketParam> {

    public OrderTicketTemplate(PrinterType printerType, OrderTicketParam ticketParams) {
        super(printerType, ticketParams);
    }

    @Override
    protected void printData() {
        StringBuilder sb = new StringBuilder();
        sb.append(getLineForCenter(mTicketParam.getShopName()))
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.Cashier_number) + "：", mTicketParam.getCashierNo()))
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.order_no), mTicketParam.getOrderNo()))
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.Settling_time) + "：", mTicketParam.getSettleDate()))
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.pay_way), mTicketParam.getPayType()));
        // getOrderStatus must not be null; an empty string leaves out the status line.
        if (!mTicketParam.getOrderStatus().isEmpty()) {
            sb.append(getLineForLeftAndRight(App.getSingle().getString(R.string.order_status), mTicketParam.getOrderStatus()));
        }
        sb.append(getLineForLeftAndRight(App.getSingle().getString(R.string.Bill_type), App.getSingle().getString(R.string.Offline_order)))
                .append(PrintUtils.printTwoData(App.getSingle().getString(R.string.Order_amount), App.unit + mTicketParam.getOrderAmount()))
                .append(PrintUtils.printTwoData(App.getSingle().getString(R.string.discount_money_tips), "- " + App.unit + mTicketParam.getCouponMoney()))
                .append(PrintUtils.printTwoData(App.getSingle().getString(R.string.Amount_received_tips), App.unit + mTicketParam.getDiscountMoney()))
                .append("-------------------------------\n")
                .append(PrintUtils.printFourData(App.getSingle().getString(R.string.goods_name), App.getSingle().getString(R.string.goods_price_tips), App.getSingle().getString(R.string.Number), App.getSingle().getString(R.string.subtotal)));
        // Each commodity becomes one printFourData row, matching the four-column header appended
        // just above.
        for (int i = 0; i < mTicketParam.getCommodities().size(); i++) {
            Commodity item = mTicketParam.getCommodities().get(i);
            sb.append(PrintUtils.printFourData(item.getName(), item.getPrice(), item.getCount(), item.getTotalPrice()));
        }
        sb.append("-------------------------------\n")
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.Shop_address), mTicketParam.getAddr()))
                .append(getLineForLeftAndRight(App.getSingle().getString(R.string.Shop_phone), mTicketParam.getPhone()))
                .append(getNextLine())
                .append(getNextLine())
                .append(getNextLine())
                .append(PrintUtils.nextLine())
                .append(PrintUtils.nextLine())
                .append(PrintUtils.nextLine());
        onAlignmentCenter();
        // 同一订单号不重复打印
        if(!SPUtil.getInstance().getString("print_no").equals(mTicketParam.getOrderNo())) {
            // The number is saved only after printing, so printing order A twice in a row prints
            // it once, while A, B, A prints A twice.
            onPrint(sb.toString());
            mPrinter.print(PrintUtils.cutter());
            // This overwrites the single stored key, so only the most recently printed order
            // number is remembered.
            SPUtil.getInstance().putString("print_no",mTicketParam.getOrderNo());
        }
    }
}
