/*
 * Base for receipt templates that format text and stream printer commands to a USB, serial or
 * network printer. The constructor picks a byte channel (mPrinter) and a text-layout helper
 * (mPrinterUtil) as matching singletons for the given printer type. print() reads the copy count
 * from the parameter and, for each copy, sends the init command and then calls the subclass's
 * printData. Inside printData, a subclass builds lines with the format helpers, which pass text
 * through PrintTextUtil and the layout helper. It then sends those lines with onPrint as GBK
 * bytes, together with alignment, feed, QR and bitmap commands.
 */
package com.dormevik.printer.sdk.ticket.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.printsdk.cmd.PrintCmd;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.base.IPrintTicket;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.PrintLayoutHelper;
import com.dormevik.printer.sdk.driver.net.NetPrintChannel;
import com.dormevik.printer.sdk.driver.net.NetTicketManager;
import com.dormevik.printer.sdk.driver.serial.SerialPrintChannel;
import com.dormevik.printer.sdk.driver.serial.SerialPrintHelper;
import com.dormevik.printer.sdk.driver.usb.PrinterCommands;
import com.dormevik.printer.sdk.driver.usb.UsbCommandSession;
import com.dormevik.printer.sdk.driver.usb.UsbPrinter;
import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;
import com.dormevik.printer.sdk.ticket.param.Commodity;
import com.dormevik.printer.sdk.util.BitmapUtil;
import com.dormevik.printer.sdk.util.PrintTextUtil;
import com.dormevik.printer.sdk.util.QrCodeUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 通用打印模板
 */
public abstract class BaseTicket<T extends BasePrintParam> {
    /**
     * Shared with subclasses; printData reads its fields to build the ticket.
     */
    protected T mTicketParam;
    /**
     * For any printer type other than the three branches in the constructor, this and mPrinterUtil
     * are left null.
     */
    protected IPrintTicket mPrinter;
    protected PrintLayoutHelper mPrinterUtil;
    /**
     * Computed during field initialisation, before the constructor body runs; it is the GBK bytes
     * of a single newline.
     */
    protected byte[] mNextLine = getBytes("\n");

    public BaseTicket(PrinterType printerType, T param) {
        this.mTicketParam = param;
        if (printerType == PrinterType.TYPE_USB) { //USB打印机
            Logger2.log("Printer", "BaseTicket ### USB小票打印");
            mPrinter = UsbPrinter.getInstance();
            mPrinterUtil = UsbCommandSession.getInstance();
        } else if (printerType == PrinterType.TYPE_SERIAL) { //串口打印机
            Logger2.log("Printer", "BaseTicket ### 串口小票打印");
            mPrinter = SerialPrintChannel.getInstance();
            mPrinterUtil = SerialPrintHelper.getInstance();
        } else if (printerType == PrinterType.TYPE_NETWORK) { //网络打印机
            Logger2.log("Printer", "BaseTicket ### 网络小票打印");
            mPrinter = NetPrintChannel.getInstance();
            mPrinterUtil = NetTicketManager.getInstance();
        }
    }


    public void print() {
        // T is only bounded by BasePrintParam, so a parameter that is not a BaseTicketParam throws
        // ClassCastException here.
        int printCount = ((BaseTicketParam) mTicketParam).getPrintCount();
        Logger2.log("Printer", "BaseTicket ### 小票打印张数 mPrintCount = " + printCount);

        // A count of 0 prints nothing, and a negative count also skips the loop below.
        if (printCount == 0) return;

        for (int i = 0; i < printCount; i++) {
            Logger2.log("Printer", "BaseTicket ### 小票打印开始");
            // Each copy begins with its own init commands, so every copy is sent as a separate,
            // complete job.
            onCleanBuffer();
            printData();
            Logger2.log("Printer", "BaseTicket ### 小票打印结束");
        }

    }

    /**
     * 打印数据
     */
    protected abstract void printData();


    /**
     * Expects a non-null list whose entries are non-null, and appends one four-column goods line
     * per commodity in list order.
     */
    protected String getCommodityData(List<Commodity> commodities) {
        StringBuilder builder = new StringBuilder();
        for (Commodity commodity : commodities) {
            builder.append(getGoodsLine(commodity.getName(), commodity.getPrice(), commodity.getCount(), commodity.getTotalPrice()));
        }
        return builder.toString();
    }

    /**
     * Returns "" for a null or empty list and skips null entries. For example, serial 2, name
     * "Cola" and count 3 give the two columns "2.Cola" and "x3" in big font.
     */
    protected String getKitchenCommodityData(List<Commodity> commodities) {
        if (commodities == null || commodities.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();

        for (Commodity commodity : commodities) {
            if (commodity == null) continue;
            builder.append(getGoodsLineWithBigFontSize(commodity.getSerialNumber() + "." + commodity.getName(), "x" + commodity.getCount()));
        }
        return builder.toString();
    }

    //获取换行符
    protected String getNextLine() {
        return "\n";
    }


    /**
     * Each format helper runs every piece through PrintTextUtil.toPrintText and leaves column
     * padding to the layout helper chosen in the constructor.
     */
    protected String getLineForLeftAndRight(String left, String right) {
        return mPrinterUtil.formatLeftRight(PrintTextUtil.toPrintText(left), PrintTextUtil.toPrintText(right));

    }


    protected String getLineForCenter(String center) {
        return mPrinterUtil.formatCenter(PrintTextUtil.toPrintText(center));

    }

    protected String getLineForLeftAndRightFull(String left, String right) {
        return mPrinterUtil.formatLeftRightFull(PrintTextUtil.toPrintText(left), PrintTextUtil.toPrintText(right));
    }

    /**
     * Does not use the layout helper: it just joins the two parts with no padding, for example
     * ("Total:", "11.00") gives "Total:11.00\n", and a null or empty part becomes "".
     */
    protected String getLineForLeft(String left, String right) {
        return (TextUtils.isEmpty(left) ? "" : left) +
                (TextUtils.isEmpty(right) ? "" : right) + "\n";
    }

    protected String getLineForLeftAndRightWithBigFontSize(String left, String right) {
        return mPrinterUtil.formatLeftRightBig(PrintTextUtil.toPrintText(left), PrintTextUtil.toPrintText(right));
    }


    /**
     * 获取货品打印行
     */
    protected String getGoodsLine(String name, String price, String count, String total) {
        return mPrinterUtil.formatGoodsLine(PrintTextUtil.toPrintText(name), PrintTextUtil.toPrintText(price), PrintTextUtil.toPrintText(count), PrintTextUtil.toPrintText(total));
    }

    /**
     * 获取货品打印行（大字体）
     */
    protected String getGoodsLineWithBigFontSize(String left, String right) {
        return mPrinterUtil.formatGoodsLineBig(PrintTextUtil.toPrintText(left), PrintTextUtil.toPrintText(right));
    }


    /**
     * Every text sent to the printer is encoded as GBK; if that charset is unsupported, the stack
     * trace is printed and null is returned.
     */
    protected byte[] getBytes(String text) {
        try {
            return text.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only values exactly 11 characters long are masked: the first 3 and last 4 are kept and the
     * middle four become "***", so "13812345678" gives "138***5678". Any other value, including
     * null, gives "".
     */
    protected String formatPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(phoneNumber.substring(0, 3));
            buffer.append("***");
            buffer.append(phoneNumber.substring(7, 11));
            return buffer.toString();
        }
        return "";
    }


    protected void onFeedLine() {
        mPrinter.print(mNextLine);
    }

    /**
     * A count of zero or less sends nothing.
     */
    protected void onFeedLine(int lineCount) {
        for (int i = 0; i < lineCount; i++)
            mPrinter.print(mNextLine);
    }

    /**
     * 初始化打印机
     */
    protected void onCleanBuffer() {
        // Sends the same init command twice on every call.
        mPrinter.print(PrinterCommands.initCommand);
        mPrinter.print(PrinterCommands.initCommand);
    }

    protected void onAlignmentCenter() {
        mPrinter.print(PrinterCommands.alignCenterCommand);
    }

    protected void onAlignmentLeft() {
        mPrinter.print(PrinterCommands.alignLeftCommand);
    }

    protected void onAlignmentRight() {
        mPrinter.print(PrinterCommands.alignRightCommand);
    }

    /**
     * Sends the text as it is, with no layout applied, so any line break must already be inside
     * it.
     */
    protected void onPrint(String text) {
        mPrinter.print(getBytes(text));
    }

    protected void onPrintQrCode(String content) {
        // The code is generated at 200 by 200 pixels, so the width check in onPrintBitmap leaves
        // it unscaled.
        Bitmap bitmap = QrCodeUtil.createQrCode(content, 200, 200);
        onPrintBitmap(bitmap);
    }

    /**
     * 打印bitmap
     */
    public void onPrintBitmap(Bitmap bitmap) {
        // Bitmaps wider than 500 pixels are scaled to a width of 500 before being sent; narrower
        // ones pass through unchanged.
        if (bitmap != null && bitmap.getWidth() > 500)
            bitmap = BitmapUtil.scaleToWidth(bitmap, 500);

        // The check comes after scaling; a null or recycled bitmap is skipped without sending
        // anything.
        if (bitmap != null && !bitmap.isRecycled()) {
            int[] pixels = BitmapUtil.getPixels(bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            try {
                // Sends clean, alignment 1, the raster built from the pixel array, then a 50-dot
                // feed. Any exception is printed and swallowed, so commands already sent stay
                // sent.
                mPrinter.print(PrintCmd.SetClean());
                mPrinter.print(PrintCmd.SetAlignment(1));
                mPrinter.print(PrintCmd.PrintDiskImagefile(pixels, width, height));
                mPrinter.print(PrintCmd.PrintFeedDot(50));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
