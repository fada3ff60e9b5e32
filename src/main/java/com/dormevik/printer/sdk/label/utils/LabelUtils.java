/*
 * Converts a list of boxed Byte values into a primitive byte array, and defines a switch enum
 * whose single constant carries the string "ON" as its value.
 */
package com.dormevik.printer.sdk.label.utils;

import java.util.List;

/**
 * 标签工具
 */
public class LabelUtils {

    /**
     * 开关
     */
    public enum ENABLE {
        ON("ON");

        private final String value;

        ENABLE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Byte list to byte array; null gives an empty array.
     */
    public static byte[] ByteTo_byte(List<Byte> commands) {
        if (commands == null) return new byte[0];
        // The array takes the list's size, so an empty list gives an empty array; elements are
        // unboxed one by one in list order.
        byte[] result = new byte[commands.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = commands.get(i);
        }
        return result;
    }
}
