/*
 * Serial printer controller that stores the port settings in the shared SerialPrintChannel and
 * sends tickets, cut and drawer commands through it. setDeviceConfig can also test the port by
 * opening and closing it once and reporting the result through the config's callback. Nothing
 * stays open between writes, so there is no connection to release on disconnect.
 */
package com.dormevik.printer.sdk.driver.serial;

import android.text.TextUtils;

import android_serialport_api.SerialPort;

import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.BasePrinterController;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.IConnectCallBack;
import com.dormevik.printer.sdk.driver.base.IPrinter;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.conn.ConnErrorCode;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;

import java.io.File;
import java.util.List;

public class SerialPrinter extends BasePrinterController implements IPrinter {

    private SerialPrintChannel channel = SerialPrintChannel.getInstance();



    @Override
    public void print(BasePrintParam basePrintParam) {
        if( basePrintParam == null ){
            Logger2.debug( "Printer", "串口打印参数 BasePrintParam = null");
            return;
        }
        Logger2.debug( "Printer", "串口打印参数 "+basePrintParam.toString());
        // Unlike the network printer, any parameter type is handed to createTicket; a null ticket
        // means nothing is printed.
        BaseTicket baseTicket = createTicket( PrinterType.TYPE_SERIAL, basePrintParam );
        if( baseTicket != null ){
            baseTicket.print();

        }
    }

    @Override
    public void findDevices(OnFindDeviceResult onFindDeviceResult) {
        // A null callback returns before any scan, since the result would have nowhere to go.
        if( onFindDeviceResult == null ){
            return;
        }
        List<String> devicesList = channel.listDevices();
        Logger2.debug( "Printer", "串口打印机 ### 查找设备 "+devicesList );
        onFindDeviceResult.onResult( devicesList );
    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void cutPaper(){
        Logger2.debug( "Printer", "串口打印机 ### 切纸");
        channel.cutPaper();
    }

    @Override
    public void openBox() {
        Logger2.debug( "Printer", "串口打印机 ### 打开钱箱");
        channel.openBox();
    }

    @Override
    public void setTicketSpec(TicketSpec ticketSpec) {
        SerialPrintHelper.getInstance().setTicketSpec( ticketSpec );
    }

    @Override
    public void setDeviceConfig(DeviceConfig deviceConfig) {
        if( deviceConfig == null ){
            return;
        }
        Logger2.debug( "Printer", "串口打印机 配置 ### DeviceConfigModel = "+deviceConfig.toString());
        // An empty path, or a baud rate of zero or less, keeps the value already stored in the
        // channel, so a partial config updates only what it sets.
        if( !TextUtils.isEmpty( deviceConfig.getDevicePath() )){
            channel.setDevicePath( deviceConfig.getDevicePath() );
        }

        if( deviceConfig.getBaudrate() > 0 ){
            channel.setBaudrate( deviceConfig.getBaudrate() );
        }

        IConnectCallBack callBack = deviceConfig.getCallBack();
        if( callBack == null ){
            return;
        }

        try{

            // The port is opened and closed at once as a probe. If no path was ever set, new
            // File(null) throws a NullPointerException, which the general catch reports as a
            // connection error.
            final SerialPort serialPort = new SerialPort(new File( channel.getDevicePath() ), channel.getBaudrate(), 0 );

            serialPort.close();

            callBack.onConnSuccess();

        }catch(SecurityException e){ // Permission denied

            e.printStackTrace();
            callBack.onConnError( ConnErrorCode.CODE_DEFAULT.getCode(), "相关权限被拒绝，串口打印机连接失败" );

        }catch ( Exception e ){

            e.printStackTrace();
            callBack.onConnError( ConnErrorCode.CODE_DEFAULT.getCode(), "串口打印机连接失败" );

        }

    }

    public SerialPrintChannel getChannel() {
        return channel;
    }
}
