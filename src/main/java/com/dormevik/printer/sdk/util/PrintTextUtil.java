package com.dormevik.printer.sdk.util;

/**
 * 打印文本工具
 */
public class PrintTextUtil {

    /**
     * Makes a text safe for one layout cell: null becomes "", and line breaks and tabs become
     * spaces so they cannot break the column layout.
     */
    public static String toPrintText(String text) {
        if (text == null) return "";
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
    }
}
