package com.dormevik.printer.sdk.driver.conn;

import com.dormevik.printer.sdk.driver.base.IConnectCallBack;
import com.dormevik.printer.sdk.driver.base.TicketSpec;

/**
 * Helpers shared by the three connectors.
 */
class ConnectorSupport {

    /**
     * Paper width in mm to spec: 58 gives SPEC_58_MM, anything else SPEC_80_MM (the SDK default).
     */
    static TicketSpec toTicketSpec(int spec) {
        return spec == TicketSpec.SPEC_58_MM.getWidth() ? TicketSpec.SPEC_58_MM : TicketSpec.SPEC_80_MM;
    }

    static int toSpecWidth(TicketSpec spec) {
        return spec == null ? TicketSpec.SPEC_80_MM.getWidth() : spec.getWidth();
    }

    /**
     * Forwards the driver's connect result to the caller's callback.
     */
    static IConnectCallBack wrap(final ConnectCallback callback) {
        return new IConnectCallBack() {
            @Override
            public void onConnSuccess() {
                if (callback != null) callback.onConnSuccess();
            }

            @Override
            public void onConnError(int code, String msg) {
                if (callback != null) callback.onConnError(code, msg);
            }
        };
    }
}
