package com.dormevik.printer.sdk.driver.conn;

/**
 * 连接类型。The code is the type stored in DevConnFeature: 1 USB, 2 serial, 3 network.
 */
public enum DevConnType {
    TYPE_USB(1),
    TYPE_SERIAL(2),
    TYPE_NETWORK(3);

    private final int type;

    DevConnType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null for a code that names no type.
     */
    public static DevConnType get(int type) {
        for (DevConnType t : values()) {
            if (t.type == type) return t;
        }
        return null;
    }
}
