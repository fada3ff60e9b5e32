package com.torberel.cashier.mvp.model.yaocao;

/**
 * A tobacco purchase order. sel is the selection on the device and is not sent by the server.
 */
public class PurchaseOrderBean {

    /**
     * orderNo : YC20240501001
     * orderDate : 2024-05-01
     * quantity : 50
     * amount : 1250.00
     * has_confirm : false
     */
    private String orderNo;
    private String orderDate;
    private int quantity;
    private String amount;
    private boolean has_confirm;
    private boolean sel;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isHas_confirm() {
        return has_confirm;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public static class GoodsBean {

        /**
         * qrCode : 6901028000000
         * productName : 某品牌(软)
         * price : 25.00
         * quantity : 10
         */
        private String qrCode;
        private String productName;
        private String price;
        private int quantity;

        public String getQrCode() {
            return qrCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
