/*
 * Turns a saved network feature into a host and port, binds the network driver on the
 * PrinterController and hands it a DeviceConfig carrying the caller's callback, through which the
 * connect result arrives. An empty address or a bad port is reported at once with code 1001, and
 * no driver is bound. makeFeature builds the feature that connect later reads.
 */
package com.dormevik.printer.sdk.driver.conn;

import android.text.TextUtils;

import com.dormevik.printer.sdk.driver.PrinterController;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.net.NetPrintChannel;

/**
 * 网络连接器。The address is "host" (port 9100) or "host:port". The socket connect runs on the
 * calling thread.
 */
public class NetworkConnector implements IConnector {

    private static final String TAG = "NetworkConnector";

    private PrinterController printer;

    public NetworkConnector(PrinterController printer) {
        this.printer = printer;
    }

    @Override
    public void connect(DevConnFeature feature, ConnectCallback callback) {
        Logger2.debug(TAG, "网络打印机连接 ### feature = " + feature);
        String address = feature.getFeatrue();
        if (printer == null || TextUtils.isEmpty(address)) {
            callback.onConnError(ConnErrorCode.CODE_NET_PINTER_CONN_FAIL.getCode(), "网络打印机地址为空");
            return;
        }
        String host = address.trim();
        int port = NetPrintChannel.DEFAULT_PORT;
        // The split is at the last colon: "printer:9101" gives host "printer" and port 9101.
        // Because index must be above 0, ":9100" stays whole as the host with the default port.
        int index = host.lastIndexOf(':');
        if (index > 0) {
            try {
                port = Integer.parseInt(host.substring(index + 1));
                // The host is cut only after the port parses, so a failed parse leaves nothing
                // half-changed.
                host = host.substring(0, index);
            } catch (NumberFormatException e) {
                callback.onConnError(ConnErrorCode.CODE_NET_PINTER_CONN_FAIL.getCode(), "网络打印机端口错误");
                return;
            }
        }

        // Binding comes before setDeviceConfig so that the config is given to the network driver.
        printer.bindNetworkPrinter();

        DeviceConfig config = new DeviceConfig();
        config.setHost(host);
        config.setPort(port);
        config.setCallBack(callback);
        printer.setDeviceConfig(config);
    }

    /**
     * @param ipAddr "host" or "host:port"
     */
    public static DevConnFeature makeFeature(String ipAddr, TicketSpec spec) {
        DevConnFeature feature = new DevConnFeature();
        // The id is the current time; equals ignores it, so features for the same address still
        // compare equal.
        feature.setId(System.currentTimeMillis());
        feature.setName("网络打印机");
        feature.setSpec(spec == null ? TicketSpec.SPEC_80_MM.getWidth() : spec.getWidth());
        feature.setType(DevConnType.TYPE_NETWORK.getType());
        feature.setFeatrue(ipAddr);
        // Network connections take no baudrate, so 0 is stored.
        feature.setBaudrate(0);
        return feature;
    }
}
