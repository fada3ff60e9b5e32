/*
 * Network printer controller that turns print parameters into tickets and sends raw commands over
 * the shared network channel. setDeviceConfig opens the connection right away. Later cut and
 * drawer commands go through the same socket, and the channel reconnects first if the socket was
 * dropped.
 */
package com.dormevik.printer.sdk.driver.net;

import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.BasePrinterController;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.IPrinter;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.usb.PrinterCommands;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;

public class NetPrinter extends BasePrinterController implements IPrinter {

    private NetPrintChannel channel = NetPrintChannel.getInstance();
    private NetTicketManager ticketManager = NetTicketManager.getInstance();

    @Override
    public void print(BasePrintParam basePrintParam) {
        if( basePrintParam == null ){
            Logger2.debug( "Printer", "网络打印机打印参数 BasePrintParam = null");
            return;
        }
        Logger2.debug( "Printer", "网络打印机打印参数 "+basePrintParam.toString());
        // Only ticket parameters are printed; any other BasePrintParam subtype is logged and then
        // ignored, and a null ticket from createTicket also prints nothing.
        if( basePrintParam instanceof BaseTicketParam){
            BaseTicket baseTicket = createTicket( PrinterType.TYPE_NETWORK, basePrintParam );
            if( baseTicket != null ){
                baseTicket.print();
            }
        }
    }



    @Override
    public void findDevices(OnFindDeviceResult onFindDeviceResult) {

    }

    @Override
    public void onDisConnect() {
        channel.disconnect();
    }


    @Override
    public void cutPaper(){
        Logger2.debug( "Printer", "网络打印机 ### 切纸");
        // Each command is a separate write. A failed write disconnects the channel, so the next
        // command in the sequence reconnects first.
        channel.print( PrinterCommands.initCommand );
        channel.print( PrinterCommands.initCommand );
        channel.print( PrinterCommands.cutCommand  );
    }

    @Override
    public void openBox() {
        Logger2.debug( "Printer", "网络打印机 ### 打开钱箱");
        channel.print( PrinterCommands.initCommand );
        channel.print( PrinterCommands.initCommand );
        channel.print( PrinterCommands.pulseCommand  );
    }

    @Override
    public void setTicketSpec(TicketSpec ticketSpec) {
        ticketManager.setTicketSpec( ticketSpec);
    }

    @Override
    public void setDeviceConfig(DeviceConfig deviceConfig) {
        if( deviceConfig == null ){
            return;
        }
        Logger2.debug( "Printer", "网络打印机 配置 ### DeviceConfigModel = "+deviceConfig.toString());
        // The config's callback is passed on, so the caller learns the connection result from
        // connect.
        channel.connect( deviceConfig.getHost(), deviceConfig.getPort(), deviceConfig.getCallBack());
    }


}
