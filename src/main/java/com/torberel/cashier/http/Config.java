package com.torberel.cashier.http;

import com.torberel.cashier.BuildConfig;

/**
 * 全局开关。Activities, CommonController, WsManager and some dialogs implement this interface
 * to read the flags unqualified.
 */
public interface Config {

    /**
     * 自助收银模式，由渠道决定（本渠道为 false）
     */
    boolean isSelfHelp = BuildConfig.isSelfHelp;

    /**
     * 测试模式：未付款订单按已付款处理
     */
    boolean isTest = false;

    /**
     * 烟草模块（采购同步、订单上传）
     */
    boolean isYanCao = true;

    /**
     * 烟草模块第二版：为 true 时登录页的语言列表不提供英文
     */
    boolean isYanCao2 = false;
}
