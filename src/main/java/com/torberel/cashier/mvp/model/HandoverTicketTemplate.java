/*
 * Builds and prints a shift-handover receipt from a StatusBean. printData first assembles every
 * line as a separate string: a centred title, the start and stop times, then label/value pairs for
 * recharges, refunds, sales and receivables, with blank lines from getNextLine between the groups.
 * Labels come from app string resources, and all but the two time labels get a full-width colon
 * appended. The whole text goes out in one onPrint call after switching to centred alignment, and
 * a cutter command follows it.
 */
package com.torberel.cashier.mvp.model;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.utils.PrintUtils;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;

public class HandoverTicketTemplate extends BaseTicket<BusinessDetailsBean.StatusBean> {

    public HandoverTicketTemplate(PrinterType printerType, BusinessDetailsBean.StatusBean ticketParams) {
        super(printerType, ticketParams);
    }

    @Override
    protected void printData() {
        // Every label is read through the App singleton, so it must be available whenever a
        // handover ticket is printed.
        String title= getLineForCenter(App.getSingle().getString(R.string.Handover_data));
        String blankAfterTitle=getNextLine();
        // The start and stop labels are used as stored, without the full-width colon that the
        // later labels append.
        String startWorkTime=getLineForLeftAndRight(App.getSingle().getString(R.string.start_work), mTicketParam.getStartTime());
        String stopWorkTime=getLineForLeftAndRight(App.getSingle().getString(R.string.Stop_work), mTicketParam.getEndTime());
        String blankAfterTimes=getNextLine();
        String rechargeSum=getLineForLeftAndRight(App.getSingle().getString(R.string.Recharge_sum)+"：", mTicketParam.getRecharge_sum());
        String rechargeAmount=getLineForLeftAndRight(App.getSingle().getString(R.string.Recharge_money)+"："	, mTicketParam.getRecharge_amount());
        String blankAfterRecharge=getNextLine();
        String totalRefunded=getLineForLeftAndRight(App.getSingle().getString(R.string.refund_total)+"：", mTicketParam.getRefund_sum());
        String refundAmount=getLineForLeftAndRight(App.getSingle().getString(R.string.Return_money)+"："	, mTicketParam.getRefund_amount());
        String blankAfterRefund=getNextLine();
        String salesVolume=getLineForLeftAndRight(App.getSingle().getString(R.string.sales_volumes)+"：", mTicketParam.getSales_sum());
        String todayTotal=getLineForLeftAndRight(App.getSingle().getString(R.string.gross_sales)+"：", mTicketParam.getTotal_today());
        String totalDiscounts=getLineForLeftAndRight(App.getSingle().getString(R.string.discount_money)+"："	, mTicketParam.getDiscount_amount());
        String netReceipts=getLineForLeftAndRight(App.getSingle().getString(R.string.net_receipts)+"：", mTicketParam.getNet_receipts());
        String blankAfterSales=getNextLine();
        String todayReceivables=getLineForLeftAndRight(App.getSingle().getString(R.string.today_total_money)+"：", mTicketParam.getAccounts_receivable());
        // Three trailing blank lines feed paper below the receivables line before the cutter
        // command runs.
        String blankEnd1=getNextLine();
        String blankEnd2=getNextLine();
        String blankEnd3=getNextLine();

        // Alignment is set before onPrint so it applies to the whole concatenated text, not just
        // the title.
        onAlignmentCenter();
        onPrint(title
                +blankAfterTitle
                +startWorkTime
                +stopWorkTime
                +blankAfterTimes
                +rechargeSum
                +rechargeAmount
                +blankAfterRecharge
                +totalRefunded
                +refundAmount
                +blankAfterRefund
                +salesVolume
                +todayTotal
                +totalDiscounts
                +netReceipts
                +blankAfterSales
                +todayReceivables
                +blankEnd1
                +blankEnd2
                +blankEnd3);
        // The cut goes straight to mPrinter after the text, so it lands below the three trailing
        // blank lines.
        mPrinter.print(PrintUtils.cutter());
    }
}
