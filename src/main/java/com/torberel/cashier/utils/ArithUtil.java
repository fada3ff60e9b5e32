/*
 * Adds, subtracts and multiplies doubles through BigDecimal built from their decimal strings, then
 * converts the exact result back to double.
 */
package com.torberel.cashier.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算。Each value goes through its decimal string, so 0.1 + 0.2 gives 0.3.
 */
public class ArithUtil {

    /**
     * 加法
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal for the value, e.g. "0.1", whereas new
        // BigDecimal(0.1) would carry the binary value's long expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 减法
     */
    public static double sub(double v1, double v2) {
        // NaN or an infinite input yields "NaN" or "Infinity", which BigDecimal rejects with
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // doubleValue rounds the exact product to the nearest double, so 1.1 times 3 gives 3.3,
        // not 3.3000000000000003.
        return b1.multiply(b2).doubleValue();
    }
}
