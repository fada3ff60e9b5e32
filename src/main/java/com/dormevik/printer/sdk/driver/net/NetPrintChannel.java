/*
 * Keeps one shared TCP socket to a network printer and writes raw byte commands to it. connect
 * stores the host and port, replaces a connected socket and reports the outcome both as a return
 * value and through an optional callback. print reuses the socket and reconnects with the stored
 * host and port when there is none, and disconnect closes and drops it. The class is a lazily
 * created singleton, so every caller shares the same socket and address.
 */
package com.dormevik.printer.sdk.driver.net;

import android.text.TextUtils;

import com.dormevik.printer.sdk.driver.base.IConnectCallBack;
import com.dormevik.printer.sdk.driver.base.IPrintTicket;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.Toaster;
import com.dormevik.printer.sdk.driver.conn.ConnErrorCode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetPrintChannel implements IPrintTicket {

    private static final String TAG ="NetPrinter";

    public static final int DEFAULT_PORT = 9100;

    private String host;

    private int port;

    private Socket socket;

    private static NetPrintChannel instance;

    private NetPrintChannel(){}

    /**
     * Created on first call; the second null check inside the lock stops two racing threads from
     * building two instances.
     */
    public static NetPrintChannel getInstance(){
        if( instance == null ){
            synchronized ( NetPrintChannel.class ) {
                if( instance == null ){
                    instance = new NetPrintChannel();
                }
            }
        }
        return instance;
    }

    public boolean connect( String host, int port, IConnectCallBack callBack ){
        try {
            this.host = host;
            this.port = port;

            // A still-connected socket from an earlier call is closed before a new one replaces
            // it.
            if( socket!= null && socket.isConnected() ){
                socket.close();
                socket = null;
            }

            InetSocketAddress address = new InetSocketAddress( host, port );
            socket = new Socket();
            // connect without a timeout blocks until the connection is made or the system gives
            // up; the 1500 ms read timeout is only set afterwards.
            socket.connect( address );
            socket.setSoTimeout( 1500 );
            if( socket.isConnected() ){
                Logger2.info( TAG, "网络打印机连接成功");
                if( callBack != null ){
                    callBack.onConnSuccess();
                }
                return true;
            }else {
                Logger2.info( TAG, "网络打印机连接失败");
                if( callBack != null ){
                    callBack.onConnError( ConnErrorCode.CODE_NET_PINTER_CONN_FAIL.getCode(), "网络打印机连接失败");
                }
                return false;
            }
        }catch ( Exception e ){
            Logger2.info( TAG, "网络打印机连接异常");
            if( callBack != null ){
                callBack.onConnError( ConnErrorCode.CODE_NET_PINTER_CONN_FAIL.getCode(), "网络打印机连接异常" );
            }
            e.printStackTrace();
            try {
                // The socket may not have been created yet
                if( socket != null ){
                    socket.close();
                }
            } catch ( IOException ioException ) {
                ioException.printStackTrace();
            }finally {
                // Nulling in finally means the next print sees no socket and tries to connect
                // again.
                socket = null;
            }
            return false;
        }
    }




    @Override
    public void print( byte[] bytes ) {
        // When there is no usable socket, a reconnect is tried with the stored address even if it
        // is empty. A null host makes the address constructor throw, connect's catch clears the
        // socket, and the else branch below shows the connection failure.
        if( socket == null || !socket.isConnected() ){
            if( TextUtils.isEmpty( host ) || port == 0 ){
                Toaster.show("网络打印机未连接");
            }
            connect( host, port, null );
        }
        if( socket != null && socket.isConnected()){

            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write( bytes );


            }catch ( IOException e ){
                e.printStackTrace();
                // A dropped connection still reads as connected, so the socket is let go here and
                // the next print connects again.
                disconnect();
                Toaster.show("网络打印机打印失败");
            }

        }else{
            Toaster.show("网络打印机连接失败");
        }
    }


    /**
     * 释放 Socket
     */
    public void disconnect(){
        if( socket != null ){
            try {
                socket.close();
            }catch ( IOException e){
                e.printStackTrace();
            }
            finally {
                socket = null;
            }
        }
    }

}
