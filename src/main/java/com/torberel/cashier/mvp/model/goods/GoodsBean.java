/*
 * Models one goods item that carries two sets of product fields side by side: short snake_case
 * ones and camelCase ones. It also keeps cart state that is never sent by the server. newData
 * turns a listed item into a fresh cart line by copying the product fields and restarting the
 * quantity. getTotal_price builds the line total from price and sum when it is read, so the stored
 * total_price matters only when price is null.
 */
package com.torberel.cashier.mvp.model.goods;

import com.torberel.cashier.utils.ArithUtil;

import java.io.Serializable;

/**
 * A goods item, as listed for sale, as a cart line and in the goods manager. It travels in Intents
 * and Bundles (also inside ArrayList extras), so it is Serializable.
 */
public class GoodsBean implements Serializable {

    /**
     * id : 12
     * name : 可乐
     * price : 3.50
     * code : 6901234567890
     * img :
     * stock : 48
     * spec_id : 0
     * spec :
     * goods_unit : 瓶
     * is_no_code : 0
     */
    private String id;
    private String name;
    /**
     * Parsed with Double.parseDouble on every getTotal_price call, so a non-numeric text there
     * throws NumberFormatException when the total is read.
     */
    private String price;//售价，文本形式，调用方会解析
    private String code;//条码，购物车按它合并
    private String img;
    /**
     * stock and goodsStock are independent fields; newData copies both, and neither setter updates
     * the other.
     */
    private int stock;
    private int spec_id;
    private String spec;
    private String goods_unit;
    private int is_no_code;

    /**
     * goodsId : 12
     * goodsName : 可乐
     * cat1Name : 饮料
     * productNo : 6901234567890
     * goodsSn : G0012
     * shopPrice : 3.50
     * marketPrice : 4.00
     * purchasePrice : 2.00
     * saleNum : 120
     * goodsStock : 48
     * isSale : 1
     * weight : 0.5
     * goodsUnit : 瓶
     * goodsDesc :
     */
    private int goodsId;
    private String goodsName;
    private String cat1Name;
    private String productNo;
    private String goodsSn;
    private String shopPrice;
    private String marketPrice;
    private String purchasePrice;
    private int saleNum;
    private int goodsStock;
    private int isSale;
    private String weight;
    private String goodsUnit;
    private String goodsDesc;
    /**
     * These two have getters but no setters, and newData does not copy them, so a bean built by
     * newData reads 0 from both.
     */
    private int shopCatId1;
    private int shopCatId2;

    /**
     * Cart state kept on the device; the server does not send these.
     */
    private int sum = 1;//购物车数量，默认1
    /**
     * Read back only when price is null; otherwise getTotal_price ignores it.
     */
    private double total_price;//小计
    /**
     * is_sel, sel_num and position are not copied by newData, so a new cart line starts with
     * false, 0 and 0.
     */
    private boolean is_sel;
    private int sel_num;
    private int position;//在购物车中的下标

    /**
     * Makes a new cart line from a listed goods item: the goods fields are copied, and the cart
     * state starts over with a quantity of 1.
     */
    public static GoodsBean newData(GoodsBean src) {
        // A separate object, so later quantity or selection changes on the cart line leave the
        // listed item as it was.
        GoodsBean bean = new GoodsBean();
        // Reference fields are copied as references; the Strings cannot change, so the two beans
        // never affect each other through them.
        bean.setId(src.getId());
        bean.setName(src.getName());
        bean.setPrice(src.getPrice());
        bean.setCode(src.getCode());
        bean.setImg(src.getImg());
        bean.setStock(src.getStock());
        bean.setSpec_id(src.getSpec_id());
        bean.setSpec(src.getSpec());
        bean.setGoods_unit(src.getGoods_unit());
        bean.setIs_no_code(src.getIs_no_code());
        bean.setGoodsId(src.getGoodsId());
        bean.setGoodsName(src.getGoodsName());
        bean.setCat1Name(src.getCat1Name());
        bean.setProductNo(src.getProductNo());
        bean.setGoodsSn(src.getGoodsSn());
        bean.setShopPrice(src.getShopPrice());
        bean.setMarketPrice(src.getMarketPrice());
        bean.setPurchasePrice(src.getPurchasePrice());
        bean.setSaleNum(src.getSaleNum());
        bean.setGoodsStock(src.getGoodsStock());
        bean.setIsSale(src.getIsSale());
        bean.setWeight(src.getWeight());
        bean.setGoodsUnit(src.getGoodsUnit());
        bean.setGoodsDesc(src.getGoodsDesc());
        // Sets the quantity explicitly so that the new line starts at 1 whatever sum the source
        // held.
        bean.setSum(1);
        return bean;
    }

    /**
     * The line total: price times sum whenever a price is set, so it follows every change of the
     * quantity; e.g. "2.5" and 3 give 7.5. Without a price it is the value last set.
     */
    public double getTotal_price() {
        // The price is checked rather than the stored total, so a line with a price always
        // reflects its current sum; for example, after setSum(4) on a "3.50" line the total reads
        // 14.0.
        if (price != null) {
            return ArithUtil.mul(Double.parseDouble(price), sum);
        }
        // Fallback for a bean without a price, such as one whose total was set by hand.
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public int getIs_no_code() {
        return is_no_code;
    }

    public void setIs_no_code(int is_no_code) {
        this.is_no_code = is_no_code;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getShopCatId1() {
        return shopCatId1;
    }

    public int getShopCatId2() {
        return shopCatId2;
    }

    public String getCat1Name() {
        return cat1Name;
    }

    public void setCat1Name(String cat1Name) {
        this.cat1Name = cat1Name;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getSum() {
        return sum;
    }

    /**
     * Takes any int, including 0 or a negative value, and getTotal_price multiplies by it as
     * given.
     */
    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isIs_sel() {
        return is_sel;
    }

    public void setIs_sel(boolean is_sel) {
        this.is_sel = is_sel;
    }

    public int getSel_num() {
        return sel_num;
    }

    public void setSel_num(int sel_num) {
        this.sel_num = sel_num;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the value only; nothing in this class keeps it matched to the bean's real place in a
     * list.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
