package com.dormevik.printer.sdk.driver.base;

/**
 * 小票纸张规格
 */
public enum TicketSpec {
    SPEC_58_MM(58, 32),   // 58mm纸，每行32个半角字符
    SPEC_80_MM(80, 48);   // 80mm纸，每行48个半角字符

    private final int width;
    private final int lineChars;

    TicketSpec(int width, int lineChars) {
        this.width = width;
        this.lineChars = lineChars;
    }

    /**
     * Paper width in mm, the value DevConnFeature stores as its spec.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Characters per line in the normal font, where a GBK double-byte character counts as two.
     */
    public int getLineChars() {
        return lineChars;
    }
}
