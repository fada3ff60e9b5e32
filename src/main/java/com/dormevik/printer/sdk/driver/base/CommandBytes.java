package com.dormevik.printer.sdk.driver.base;

/**
 * 通用打印机指令
 */
public class CommandBytes {

    /**
     * ESC p m t1 t2: pulse on drawer pin 2 (m = 0), 25 × 2 ms on, 250 × 2 ms off.
     */
    public static final byte[] cashDrawerCommand = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};//钱箱指令
}
