package com.dormevik.printer.sdk.driver.base;

import com.dormevik.printer.sdk.driver.usb.PrinterCommands;

import java.io.UnsupportedEncodingException;

/**
 * 小票排版工具：把文字排成整行文本（以"\n"结尾），由小票模板以GBK编码发送给ESC/POS打印机.
 * Widths are counted in printer columns: one per single-byte character, two per GBK double-byte
 * character (e.g. Chinese). A line holds TicketSpec.getLineChars() columns in the normal font.
 * The "Big" variants embed the ESC/POS size commands in the returned text and switch back to the
 * normal size at the end of the line.
 */
public abstract class PrintLayoutHelper {

    private TicketSpec ticketSpec = TicketSpec.SPEC_80_MM;

    public void setTicketSpec(TicketSpec spec) {
        if (spec != null) this.ticketSpec = spec;
    }

    /**
     * 左右对齐：left at the start, right flush with the right edge. When both do not fit on one line,
     * left takes its own line and right goes right-aligned on the next.
     */
    public String formatLeftRight(String left, String right) {
        return leftRight(left, right, lineWidth());
    }

    /**
     * 居中
     */
    public String formatCenter(String center) {
        String text = nonNull(center);
        int w = width(text);
        int lineWidth = lineWidth();
        if (w >= lineWidth) return text + "\n";
        return spaces((lineWidth - w) / 2) + text + "\n";
    }

    /**
     * 左右对齐（长内容占满整行）：like formatLeftRight when both fit. Otherwise right starts on the same
     * line after left and wraps across the full line width, continuation lines indented under it
     * (no indent when left is wider than half a line). Suited to long values such as an address.
     */
    public String formatLeftRightFull(String left, String right) {
        String l = nonNull(left);
        String r = nonNull(right);
        int lineWidth = lineWidth();
        if (width(l) + width(r) <= lineWidth) return leftRight(l, r, lineWidth);

        int indent = width(l) <= lineWidth / 2 ? width(l) : 0;
        StringBuilder sb = new StringBuilder(l);
        int used = width(l) % lineWidth;
        if (indent == 0 && used != 0) {
            sb.append("\n");
            used = 0;
        }
        for (int i = 0; i < r.length(); i++) {
            char c = r.charAt(i);
            int cw = width(c);
            if (used + cw > lineWidth) {
                sb.append("\n").append(spaces(indent));
                used = indent;
            }
            sb.append(c);
            used += cw;
        }
        return sb.append("\n").toString();
    }

    /**
     * 左右对齐（倍宽倍高字体）：each character takes twice the width, so a line holds half the columns.
     */
    public String formatLeftRightBig(String left, String right) {
        return PrinterCommands.getDoubleSizeCommand() + leftRight(left, right, lineWidth() / 2)
                + PrinterCommands.getNormalSizeCommand();
    }

    /**
     * 商品行：name, price, count, total in four columns (80mm: 18/10/8/12, 58mm: 12/7/5/8). A name
     * wider than its column takes its own line and the figures follow on the next one.
     */
    public String formatGoodsLine(String s1, String s2, String s3, String s4) {
        int lineWidth = lineWidth();
        int c1, c2, c3;
        if (lineWidth >= TicketSpec.SPEC_80_MM.getLineChars()) {
            c1 = 18;
            c2 = 10;
            c3 = 8;
        } else {
            c1 = 12;
            c2 = 7;
            c3 = 5;
        }
        int c4 = lineWidth - c1 - c2 - c3;
        String name = nonNull(s1);

        StringBuilder sb = new StringBuilder();
        if (width(name) >= c1) {
            sb.append(name).append("\n").append(spaces(c1));
        } else {
            sb.append(padRight(name, c1));
        }
        sb.append(padRight(nonNull(s2), c2 - 1)).append(" ");
        sb.append(padRight(nonNull(s3), c3 - 1)).append(" ");
        sb.append(padLeft(nonNull(s4), c4));
        return sb.append("\n").toString();
    }

    /**
     * 商品行（倍高字体）：left and right on a double-height line, for kitchen tickets.
     */
    public String formatGoodsLineBig(String s1, String s2) {
        return PrinterCommands.getHeightSizeCommand() + leftRight(s1, s2, lineWidth())
                + PrinterCommands.getNormalSizeCommand();
    }

    // ------------------------------------------------------------------

    protected int lineWidth() {
        return ticketSpec.getLineChars();
    }

    private String leftRight(String left, String right, int lineWidth) {
        String l = nonNull(left);
        String r = nonNull(right);
        int lw = width(l);
        int rw = width(r);
        if (lw + rw < lineWidth) {
            return l + spaces(lineWidth - lw - rw) + r + "\n";
        }
        String second = rw >= lineWidth ? r : spaces(lineWidth - rw) + r;
        return l + "\n" + second + "\n";
    }

    private static String padRight(String text, int columns) {
        int w = width(text);
        return w >= columns ? text : text + spaces(columns - w);
    }

    private static String padLeft(String text, int columns) {
        int w = width(text);
        return w >= columns ? text : spaces(columns - w) + text;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String spaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(' ');
        return sb.toString();
    }

    /**
     * Printed width of a text in columns.
     */
    protected static int width(String text) {
        if (text == null) return 0;
        try {
            return text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            int w = 0;
            for (int i = 0; i < text.length(); i++) w += width(text.charAt(i));
            return w;
        }
    }

    private static int width(char c) {
        return c < 0x80 ? 1 : 2;
    }
}
