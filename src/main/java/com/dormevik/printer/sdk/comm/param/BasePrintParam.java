package com.dormevik.printer.sdk.comm.param;

import java.io.Serializable;

/**
 * 打印参数基类。小票参数（BaseTicketParam）和标签参数（BaseLabelParam）都继承它。
 * Serializable so that a param can travel in an Intent extra.
 */
public class BasePrintParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
