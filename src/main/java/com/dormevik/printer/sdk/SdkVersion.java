/*
 * Holds the SDK version string that initialize writes to the debug log.
 */
package com.dormevik.printer.sdk;

public class SdkVersion {
    public static final String VERSION = "18121401";
}
