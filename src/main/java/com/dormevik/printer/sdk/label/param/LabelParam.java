/*
 * Holds the data for one label print: goods text fields, label width, height and gap, barcode
 * height, copy count, the title flag and the list of items to print. The static make copies a
 * commodity's fields into a new instance, fixes some values, logs the result and leaves printCount
 * at its default of 0. The USB driver decodes the label template and sends it printCount times, so
 * setPrintCount must be called after make for any copy to come out.
 */
package com.dormevik.printer.sdk.label.param;

import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.label.view.SubLabelItem;

import java.util.List;

public class LabelParam extends BaseLabelParam {

    private String shopName;           // 店铺名称

    private String goodName;           // 商品名称
    private String goodChandi;         // 商品产地
    private String goodUnit;           // 商品单位
    private String goodSpec;           // 规格
    private String goodClass;          // 商品类别
    private String goodBarcode;        // 商品条码
    private String goodSellPrice;      // 商品价格
    private String goodMemberPrice;
    private String goodSupplier;

    /**
     * Number of copies. The USB driver writes the label bytes this many times, so the default of 0
     * prints none.
     */
    private int printCount;               // 打印数量
    /**
     * make always sets this to 30.
     */
    private int barcodeHeight;            // 条码的高度

    private int labelWidth;           // 标签宽度
    private int labelHeight;          // 标签高度
    private int labelGap;             // 间距
    /**
     * The setter stores the given list reference as is, so later changes the caller makes to that
     * list also show up here.
     */
    private List<SubLabelItem> lableItemInfo;   // 需要打印的项目

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodChandi() {
        return goodChandi;
    }

    public void setGoodChandi(String goodChandi) {
        this.goodChandi = goodChandi;
    }

    public String getGoodUnit() {
        return goodUnit;
    }

    public void setGoodUnit(String goodUnit) {
        this.goodUnit = goodUnit;
    }

    public String getGoodSpec() {
        return goodSpec;
    }

    public void setGoodSpec(String goodSpec) {
        this.goodSpec = goodSpec;
    }

    public String getGoodClass() {
        return goodClass;
    }

    public void setGoodClass(String goodClass) {
        this.goodClass = goodClass;
    }

    public String getGoodBarcode() {
        return goodBarcode;
    }

    public void setGoodBarcode(String goodBarcode) {
        this.goodBarcode = goodBarcode;
    }

    public String getGoodSellPrice() {
        return goodSellPrice;
    }

    public void setGoodSellPrice(String goodSellPrice) {
        this.goodSellPrice = goodSellPrice;
    }

    public int getBarcodeHeight() {
        return barcodeHeight;
    }

    public void setBarcodeHeight(int barcodeHeight) {
        this.barcodeHeight = barcodeHeight;
    }

    public List<SubLabelItem> getLableItemInfo() {
        return lableItemInfo;
    }

    public void setLableItemInfo(List<SubLabelItem> lableItemInfo) {
        this.lableItemInfo = lableItemInfo;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public int getPrintCount() {
        return printCount;
    }

    /**
     * For example, setPrintCount(2) after make makes the USB driver send the decoded label twice.
     */
    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    /**
     * 会员价格
     */
    public String getGoodMemberPrice() {
        return goodMemberPrice;
    }

    public void setGoodMemberPrice(String goodMemberPrice) {
        this.goodMemberPrice = goodMemberPrice;
    }

    public String getGoodSupplier() {
        return goodSupplier;
    }

    public void setGoodSupplier(String goodSupplier) {
        this.goodSupplier = goodSupplier;
    }

    /**
     * make fills this from its isPrintTitle argument.
     */
    private boolean isPrintTitle;

    public boolean isPrintTitle() {
        return isPrintTitle;
    }

    public void setPrintTitle(boolean printTitle) {
        isPrintTitle = printTitle;
    }

    /**
     * 构建参数
     *
     * @param commodityParam 商品
     * @param subLabelItems  选中项
     * @param labelW         标签纸宽
     * @param labelH         标签纸高
     * @param gapWidth       纸间隙
     * @param isPrintTitle   是否打印抬头
     * @return LabelParam 打印模型
     */
    public static LabelParam make(CommodityParam commodityParam,
                                  List<SubLabelItem> subLabelItems, int labelW, int labelH, int gapWidth, boolean isPrintTitle) {
        // commodityParam must not be null, because its getters are called with no check.
        LabelParam labelParam = new LabelParam();
        labelParam.setShopName(commodityParam.getShopName());
        labelParam.setGoodName(commodityParam.getCommodityName());
        // The origin is not taken from the commodity. Origin and class are set to empty strings
        // instead of being left null, so toString shows '' for them rather than 'null'.
        labelParam.setGoodChandi("");
        labelParam.setGoodUnit(commodityParam.getUnit());
        labelParam.setGoodSpec(commodityParam.getSpecification());
        labelParam.setGoodClass("");
        labelParam.setGoodBarcode(commodityParam.getBarcode());
        labelParam.setGoodSellPrice(commodityParam.getSellPrice());
        labelParam.setGoodMemberPrice(commodityParam.getMemberPrice());
        labelParam.setGoodSupplier(commodityParam.getSupplier());
        // The barcode height is fixed at 30 whatever the commodity. printCount is not touched here
        // and stays 0.
        labelParam.setBarcodeHeight(30);
        labelParam.setLableItemInfo(subLabelItems);
        labelParam.setLabelWidth(labelW);
        labelParam.setLabelHeight(labelH);
        labelParam.setLabelGap(gapWidth);
        labelParam.setPrintTitle(isPrintTitle);
        // The log tag is empty, and the message is the full toString text of the new instance.
        Logger2.log("", "打印参数 LabelParam = " + labelParam.toString());
        return labelParam;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null field appears as 'null' and an empty
        // one as ''. lableItemInfo uses the list's own toString, and the int fields appear without
        // quotes.
        return "LabelParam{" +
                "shopName='" + shopName + '\'' +
                ", goodName='" + goodName + '\'' +
                ", goodChandi='" + goodChandi + '\'' +
                ", goodUnit='" + goodUnit + '\'' +
                ", goodSpec='" + goodSpec + '\'' +
                ", goodClass='" + goodClass + '\'' +
                ", goodBarcode='" + goodBarcode + '\'' +
                ", goodSellPrice='" + goodSellPrice + '\'' +
                ", goodMemberPrice='" + goodMemberPrice + '\'' +
                ", goodSupplier='" + goodSupplier + '\'' +
                ", printCount=" + printCount +
                ", barcodeHeight=" + barcodeHeight +
                ", labelWidth=" + labelWidth +
                ", labelHeight=" + labelHeight +
                ", labelGap=" + labelGap +
                ", lableItemInfo=" + lableItemInfo +
                '}';
    }
}
