/*
 * Sends print jobs and device commands to a USB printer. Receipt parameters become a ticket that
 * prints itself. Label parameters become a Base64 template that is decoded once and written to the
 * printer once per copy. Cutting paper, opening the cash box and setting the ticket spec go
 * through the command session, while discovery, connecting and release go through the printer
 * object.
 */
package com.dormevik.printer.sdk.driver.usb;

import android.hardware.usb.UsbDevice;
import android.util.Base64;

import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.BasePrinterController;
import com.dormevik.printer.sdk.driver.base.IPrinter;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.label.param.BaseLabelParam;
import com.dormevik.printer.sdk.label.param.LabelParam;
import com.dormevik.printer.sdk.label.template.LabelTemplate;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;

import java.util.List;

/**
 * USB驱动
 */
public class UsbPrinterDriver extends BasePrinterController implements IPrinter {

    private UsbPrinter usbPrinter;
    private UsbCommandSession session;

    /**
     * Both helpers come from getInstance, and the printer is initialised with the SDK's context as
     * soon as the driver is built, before any discovery or connect call.
     */
    public UsbPrinterDriver() {
        usbPrinter = UsbPrinter.getInstance();
        usbPrinter.init(WtPrinterSdk.mContext);
        session = UsbCommandSession.getInstance();
    }

    @Override
    public void print(BasePrintParam basePrintParam) {
        // A null parameter is only logged, and nothing reaches the printer.
        if (basePrintParam == null) {
            Logger2.log("Printer", "USB打印参数 BasePrintParam = null");
            return;
        }
        Logger2.log("Printer", "USB打印参数 " + basePrintParam.toString());
        // Ticket parameters are checked first. A parameter that is neither a ticket nor a label
        // parameter is logged above and then dropped without printing.
        if (basePrintParam instanceof BaseTicketParam) {
            // 打印小票
            BaseTicket ticket = createTicket(PrinterType.TYPE_USB, basePrintParam);
            // createTicket can return null, and in that case no ticket is printed.
            if (ticket != null) {
                ticket.print();
            }
        } else if (basePrintParam instanceof BaseLabelParam) {
            // 打印标签
            String template = LabelTemplate.makeTemplate((BaseLabelParam) basePrintParam);
            Logger2.log("Printer", "价签数据打印 ### str = " + template);
            // The template is Base64 text. Decoding it once outside the loop gives the raw bytes
            // that every copy reuses.
            byte[] data = Base64.decode(template, Base64.DEFAULT);
            LabelParam labelParam = (LabelParam) basePrintParam;
            // A count of 0 or less skips the loop, so nothing prints. For example, a printCount of
            // 3 writes the same bytes to the printer three times.
            int count = labelParam == null ? 0 : labelParam.getPrintCount();
            for (int i = 0; i < count; i++) {
                usbPrinter.print(data);
            }
        }
    }

    @Override
    public void cutPaper() {
        Logger2.log("Printer", "USB打印机 ### 切纸");
        session.cutPaper();
    }

    @Override
    public void openBox() {
        Logger2.log("Printer", "USB打印机 ### 打开钱箱");
        session.openBox();
    }

    @Override
    public void setTicketSpec(TicketSpec ticketSpec) {
        session.setTicketSpec(ticketSpec);
    }

    @Override
    public void findDevices(OnFindDeviceResult result) {
        Logger2.log("Printer", "USB打印机 ### 查找设备 ");
        // The callback is registered before discover() starts, so the device list from that search
        // is passed unchanged to the caller's result.
        usbPrinter.setFindDeviceCallback(new UsbPrinter.OnFindDeviceCallback() {
            @Override
            public void onCallback(List<UsbDevice> results) {
                result.onResult(results);
            }
        });
        usbPrinter.discover();
    }

    @Override
    public void setDeviceConfig(DeviceConfig deviceConfig) {
        // Without a config or a device, no connection is attempted and the current state is left as
        // is.
        if (deviceConfig == null || deviceConfig.getDevice() == null){
           return;
        }
        Logger2.log("Printer", "USB打印机 配置 ### DeviceConfigModel = " + deviceConfig.toString());
        // After onDisConnect released the printer, it is initialised again before connecting.
        usbPrinter.init(WtPrinterSdk.mContext);
        usbPrinter.connect(deviceConfig.getDevice(), deviceConfig.getCallBack());
    }

    @Override
    public void onDisConnect() {
        usbPrinter.release();
    }


    /**
     * Hands callers the same command session that cutPaper, openBox and setTicketSpec use.
     */
    public UsbCommandSession getSession() {
        return session;
    }
}
