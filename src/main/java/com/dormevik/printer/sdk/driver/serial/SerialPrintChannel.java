/*
 * Writes raw byte commands to a serial printer, opening the device at the stored path and baud
 * rate for each write and closing it right after. The path and baud rate are set beforehand
 * through the setters, and listDevices offers candidate paths from SerialPortFinder. openBox and
 * cutPaper build on print, so every command in them opens the port again. The class is a lazily
 * created singleton whose context comes from WtPrinterSdk.mContext on first use.
 */
package com.dormevik.printer.sdk.driver.serial;

import android.content.Context;
import android.text.TextUtils;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

import com.up.BunflyMoneyBox;
import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.driver.base.CommandBytes;
import com.dormevik.printer.sdk.driver.base.IPrintTicket;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.Toaster;
import com.dormevik.printer.sdk.driver.usb.PrinterCommands;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SerialPrintChannel implements IPrintTicket {

    private static final String TAG="SerialPrinter";

    public static final int DEFAULT_BAUDRATE = 115200;

    private int baudrate = DEFAULT_BAUDRATE;

    private String devicePath;

    private OutputStream outputStream;

    private SerialPort serialPort;

    private static SerialPrintChannel instance;

    private Context context;

    private SerialPrintChannel( Context ctx ){
        context  = ctx;
    }

    public static SerialPrintChannel getInstance(){
        if( instance == null ){
            synchronized ( SerialPrintChannel.class ) {
                if( instance == null ){
                    // The context is read once, on the first call; later changes to
                    // WtPrinterSdk.mContext do not reach this instance.
                    instance = new SerialPrintChannel( WtPrinterSdk.mContext );
                }
            }
        }
        return instance;
    }


    @Override
    public void print(byte[] bytes) {

        try {

            // Without a path, or with a zero baud rate, the write is only logged, with no toast,
            // unlike the failure path below.
            if( TextUtils.isEmpty( devicePath ) || baudrate == 0 ){
                Logger2.debug( TAG, "串口打印机打印失败，请选择打印机和配置波特率");
                return;
            }
            serialPort = new SerialPort( new File(devicePath ), baudrate, 0 );
            if( serialPort == null ){
                Logger2.debug( TAG, "串口打印机打印失败，SerialPort 创建失败");
                return;
            }
            outputStream = serialPort.getOutputStream();
            try {
                outputStream.write( bytes );
            } finally {
                // The stream and port are closed after every write, also a failed one. A sequence
                // of three commands opens the device three times.
                outputStream.close();
                serialPort.close();
            }

        }catch (Exception e){
            e.printStackTrace();
            Toaster.show("串口打印机打印失败");
        }

    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        Logger2.debug( TAG, "mDevicePath = "+devicePath );
        this.devicePath = devicePath;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        Logger2.debug( TAG, "mBaudrate = "+baudrate );
        this.baudrate = baudrate;
    }

    /**
     * Returns a new list that callers may change; it is empty when the finder returns null or
     * throws.
     */
    public List<String> listDevices(){
        List<String> list = new ArrayList<>();
        try {
            SerialPortFinder serialPortFinder = new SerialPortFinder();

            List<String> deviceList = serialPortFinder.getAllAvailableDevices();

            if( deviceList == null ){
                return list;
            }

            for( String device : deviceList ){
                list.add( device );
            }
            Logger2.debug( TAG, "查找串口设备 = " +list.toString() );


        }catch ( Exception e ){
            e.printStackTrace();
        }
        return list;
    }

    public void openBox(){
        try {
            // Two ways of opening the drawer are tried in turn, each in its own try, so a failure
            // in the serial write does not skip the BunflyMoneyBox call.
            getInstance().print( CommandBytes.cashDrawerCommand );

        }catch ( Exception e ){
            e.printStackTrace();
        }

        try {
            new BunflyMoneyBox().boxopen();

        }catch ( Exception e ){
            e.printStackTrace();
        }



    }

    public void cutPaper() {

        getInstance().print(PrinterCommands.initCommand);
        getInstance().print(PrinterCommands.initCommand);
        getInstance().print(PrinterCommands.cutCommand);

    }
}
