/*
 * Builds a TSPL label job as a growing byte buffer. Each add method formats one command line from
 * its arguments and enum values, and the private add appends the encoded bytes. The buffer keeps
 * call order, so setup, CLS, drawing commands and PRINT must be added in the order the printer
 * should run them. Nothing here clears the buffer.
 */
package com.dormevik.printer.sdk.label.utils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * TSC标签指令（TSPL）构造器. Each add call appends one command line, terminated by CR LF and
 * encoded in GBK, to the command buffer returned by getCommand.
 */
public class LabelCommand {

    private static final String CHARSET = "GBK";

    /**
     * Bytes are boxed in a synchronized Vector that only grows, so each label job needs a new
     * instance.
     */
    private Vector<Byte> command = new Vector<>();

    /**
     * 字体放大倍数
     */
    public enum FONTMUL {
        /**
         * The values 1 to 3 go into the x and y scale fields of TEXT.
         */
        MUL_1(1), MUL_2(2), MUL_3(3);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 字体
     */
    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 旋转角度
     */
    public enum ROTATION {
        ROTATION_0(0);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 打印方向：出纸方向0，不镜像
     */
    public enum MIRROR {
        NORMAL(0);

        private final int value;

        MIRROR(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 一维条码类型
     */
    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 条码下方是否打印可读字符
     */
    public enum READABEL {
        EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 标签尺寸，单位mm
     */
    public void addSize(int width, int height) {
        // addSize(40, 30) writes "SIZE 40 mm,30 mm" followed by CR LF.
        add("SIZE " + width + " mm," + height + " mm");
    }

    /**
     * 标签间隙，单位mm；无间隙纸为0
     */
    public void addGap(int gap) {
        // The second GAP value, the offset, is always 0 mm.
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(MIRROR direction) {
        // The first DIRECTION value is fixed at 0; only the mirror flag comes from the enum.
        add("DIRECTION 0," + direction.getValue());
    }

    /**
     * 原点坐标，单位dot
     */
    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    /**
     * 撕纸模式
     */
    public void addTear(LabelUtils.ENABLE enable) {
        add("SET TEAR " + enable.getValue());
    }

    /**
     * 清除打印缓冲区
     */
    public void addCls() {
        add("CLS");
    }

    /**
     * 实心矩形（线条），单位dot
     */
    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        // addText(10, 20, SIMPLIFIED_CHINESE, ROTATION_0, MUL_1, MUL_2, "A\"B") writes TEXT
        // 10,20,"TSS24.BF2",0,1,2,"A\["]B".
        add("TEXT " + x + "," + y + ",\"" + font.getValue() + "\"," + rotation.getValue() + ","
                + xScale.getValue() + "," + yScale.getValue() + ",\"" + quote(text) + "\"");
    }

    /**
     * 一维条码：窄条宽和宽条宽都为2 dot
     */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        // Fields run x, y, type, height, readable, rotation, narrow, wide, content. The content is
        // escaped the same way as in TEXT.
        add("BARCODE " + x + "," + y + ",\"" + type.getValue() + "\"," + height + "," + readable.getValue() + ","
                + rotation.getValue() + ",2,2,\"" + quote(content) + "\"");
    }

    /**
     * 打印：m组标签，每组n份
     */
    public void addPrint(int m, int n) {
        // addPrint(1, 2) writes "PRINT 1,2": one set of two copies.
        add("PRINT " + m + "," + n);
    }

    public Vector<Byte> getCommand() {
        // Returns the internal Vector itself, not a copy, so later add calls show up in a Vector
        // already handed out.
        return command;
    }

    // TSPL writes a double quote inside a string as \["].
    private static String quote(String text) {
        // Only double quotes are escaped; null becomes an empty quoted string.
        return text == null ? "" : text.replace("\"", "\\[\"]");
    }

    private void add(String line) {
        byte[] bytes;
        try {
            bytes = (line + "\r\n").getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Without GBK, the platform default charset encodes the line, so Chinese text may come
            // out as different bytes.
            bytes = (line + "\r\n").getBytes();
        }
        for (byte b : bytes) {
            command.add(b);
        }
    }
}
