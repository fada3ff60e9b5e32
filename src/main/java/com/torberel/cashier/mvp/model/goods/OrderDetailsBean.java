/*
 * Represents one order's header, with its money as text, plus its lines as the nested
 * GoodsListBean. The only setters are order_status and is_pay on the header and is_refund and
 * refund_goods_num on a line, so code that handles the object can mark its status and refunds
 * while leaving every other value as it was filled. The Serializable nested lines let the whole
 * object, list included, be written out in one piece.
 */
package com.torberel.cashier.mvp.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Order details. It is put into Intents, so it and its lines are Serializable.
 * Money values are text as sent; total_money and real_total_money are parsed by callers.
 */
public class OrderDetailsBean implements Serializable {

    /**
     * order_no : R202405011230450001
     * create_time : 2024-05-01 12:30:45
     * user_name : 张三
     * shop_name : 一号店
     * pay_from : Cash
     * pay_name : 现金支付
     * order_status : 已付款
     * is_pay : 1
     * is_refund : 0
     * total_money : 25.00
     * coupon_money : 5.45
     * erase_money : 0.45
     * real_total_money : 19.55
     * user_pay_money : 20.00
     * pay_back_money : 0.45
     */
    private String order_no;
    private String create_time;
    private String user_name;
    private String shop_name;
    private String pay_from;
    private String pay_name;
    private String order_status;
    private int is_pay;
    private int is_refund;
    /**
     * Nothing here checks that total, coupon, erase, real total, paid and change amounts agree
     * with each other.
     */
    private String total_money;
    private String coupon_money;
    private String erase_money;
    private String real_total_money;
    private String user_pay_money;
    private String pay_back_money;
    /**
     * Inside this file the name GoodsListBean means the nested class below, which hides the
     * goods.GoodsListBean class of the same package.
     */
    private List<GoodsListBean> goods_list;

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPay_from() {
        return pay_from;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * Changes this object only; the value is not sent anywhere by this class.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getIs_pay() {
        return is_pay;
    }

    /**
     * An int flag, unlike the boolean used by the nested lines for is_refund.
     */
    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getErase_money() {
        return erase_money;
    }

    public String getReal_total_money() {
        return real_total_money;
    }

    public String getUser_pay_money() {
        return user_pay_money;
    }

    public String getPay_back_money() {
        return pay_back_money;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * One order line. is_refund and refund_goods_num are set on the device for the refund screen.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * id : 101
         * goodsName : 可乐
         * goodsCode : 6901234567890
         * goodsNum : 2
         * goodsPrice : 3.5
         */
        private String id;
        private String goodsName;
        private String goodsCode;
        private int goodsNum;
        /**
         * A double, unlike the money texts of the header.
         */
        private double goodsPrice;
        /**
         * Same name as the header's int is_refund but a boolean, and it starts false on every
         * line.
         */
        private boolean is_refund;
        private int refund_goods_num;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public boolean isIs_refund() {
            return is_refund;
        }

        public void setIs_refund(boolean is_refund) {
            this.is_refund = is_refund;
        }

        public int getRefund_goods_num() {
            return refund_goods_num;
        }

        /**
         * Not compared with goodsNum, so any count can be stored.
         */
        public void setRefund_goods_num(int refund_goods_num) {
            this.refund_goods_num = refund_goods_num;
        }
    }
}
