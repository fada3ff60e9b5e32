/*
 * Lays out receipt text for a 32-column printer, measuring width in GBK bytes so each Chinese
 * character takes two columns. Each layout method turns null text into "", pads with spaces and
 * returns one finished line. cutter returns the raw cut command, which is sent after the text.
 */
package com.torberel.cashier.utils;

import java.nio.charset.Charset;

/**
 * 58mm 小票文本排版。一行 32 个字节宽：英文数字占 1 个，汉字按 GBK 占 2 个。
 * Every line returned ends with "\n".
 */
public class PrintUtils {

    /**
     * 一行的宽度
     */
    private static final int LINE_BYTE_SIZE = 32;

    /**
     * 四列时各列宽度：名称、单价、数量、小计
     */
    private static final int[] FOUR_COLUMNS = {12, 8, 5, 7};

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 切纸：GS V 66 0，走纸后半切
     */
    public static byte[] cutter() {
        return new byte[]{0x1d, 0x56, 0x42, 0x00};
    }

    /**
     * 换行
     */
    public static String nextLine() {
        return "\n";
    }

    /**
     * 居中的标题行
     */
    public static String printTitle(String title) {
        title = text(title);
        // "Receipt" is 7 bytes, so (32 - 7) / 2 = 12 spaces go before it; a title of 32 bytes or
        // more gets no padding.
        int left = (LINE_BYTE_SIZE - getBytesLength(title)) / 2;
        StringBuilder sb = new StringBuilder();
        appendSpaces(sb, left);
        sb.append(title).append("\n");
        return sb.toString();
    }

    /**
     * 左右两列：左边文字靠左，右边文字靠右。两边放不进一行时右边文字另起一行靠右。
     */
    public static String printTwoData(String leftText, String rightText) {
        leftText = text(leftText);
        rightText = text(rightText);
        int leftLength = getBytesLength(leftText);
        int rightLength = getBytesLength(rightText);

        StringBuilder sb = new StringBuilder();
        sb.append(leftText);
        // "Total" and "12.50" (5 + 5 bytes) get 22 spaces between them; at 32 or more, even
        // exactly 32, the right text moves to its own line padded by 32 minus its length.
        if (leftLength + rightLength >= LINE_BYTE_SIZE) {
            sb.append("\n");
            leftLength = 0;
        }
        appendSpaces(sb, LINE_BYTE_SIZE - leftLength - rightLength);
        sb.append(rightText).append("\n");
        return sb.toString();
    }

    /**
     * 四列：名称、单价、数量、小计。名称放不下时单独占一行，其余三列在下一行。
     */
    public static String printFourData(String name, String price, String count, String total) {
        name = text(name);
        price = text(price);
        count = text(count);
        total = text(total);

        StringBuilder sb = new StringBuilder();
        int nameLength = getBytesLength(name);
        // A name of 12 bytes or more, e.g. six Chinese characters, takes its own line, and the
        // next line starts with 12 spaces so the other columns stay aligned.
        if (nameLength >= FOUR_COLUMNS[0]) {
            sb.append(name).append("\n");
            appendSpaces(sb, FOUR_COLUMNS[0]);
        } else {
            sb.append(name);
            appendSpaces(sb, FOUR_COLUMNS[0] - nameLength);
        }
        appendColumn(sb, price, FOUR_COLUMNS[1]);
        appendColumn(sb, count, FOUR_COLUMNS[2]);
        // The last column is right-aligned to the edge of the line.
        appendSpaces(sb, FOUR_COLUMNS[3] - getBytesLength(total));
        sb.append(total).append("\n");
        return sb.toString();
    }

    private static void appendColumn(StringBuilder sb, String text, int width) {
        sb.append(text);
        // A value wider than its column keeps one space before the next column.
        appendSpaces(sb, Math.max(1, width - getBytesLength(text)));
    }

    private static void appendSpaces(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * 文字在打印机上占的宽度（GBK 字节数）
     */
    private static int getBytesLength(String msg) {
        // ASCII characters count 1 byte and Chinese characters 2 in GBK.
        return msg.getBytes(GBK).length;
    }
}
