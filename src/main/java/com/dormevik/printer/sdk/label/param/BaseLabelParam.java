/*
 * Serializable base for label print params, kept apart from ticket params under BasePrintParam.
 */
package com.dormevik.printer.sdk.label.param;

import com.dormevik.printer.sdk.comm.param.BasePrintParam;

/**
 * 标签参数基类
 */
public class BaseLabelParam extends BasePrintParam {

    private static final long serialVersionUID = 1L;
}
