/*
 * Turns a label print parameter into a Base64 string of printer command bytes. makeTemplate first
 * queues setup commands on a LabelCommand. For each of ten fixed attributes it then looks up a
 * title entry and a value entry in the parameter's item list through the two lookup methods. It
 * places each element with the X and Y scaling methods and a font multiplier from getFontSize, and
 * ends with a single print command. The class holds no state, so calls are independent of each
 * other.
 */
package com.dormevik.printer.sdk.label.template;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.label.param.BaseLabelParam;
import com.dormevik.printer.sdk.label.param.LabelParam;
import com.dormevik.printer.sdk.label.utils.LabelCommand;
import com.dormevik.printer.sdk.label.utils.LabelUtils;
import com.dormevik.printer.sdk.label.view.LabelAttr;
import com.dormevik.printer.sdk.label.view.SubLabelItem;

public class LabelTemplate {
    /**
     * Tag for Logger2 messages; the scaling methods log under their own tag through
     * android.util.Log instead.
     */
    private static final String TAG = "LabelTemplate";

    public static String makeTemplate(BaseLabelParam param) {

        // A null parameter is logged and yields null instead of a command string, so callers must
        // handle a null result.
        if (param == null) {
            Logger2.log(TAG, "标签打印参数为空 BaseLabelParam = null");
            return null;
        }


        // The cast throws ClassCastException for any BaseLabelParam that is not a LabelParam; only
        // LabelParam carries the item list and the field getters used below.
        LabelParam labelParam = (LabelParam) param;
        Logger2.log(TAG, "标签打印参数 LabelParam = " + labelParam);
        // Collects commands in call order; nothing is sent here, and the accumulated list is only
        // read at the end through getCommand.
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(labelParam.getLabelWidth(), labelParam.getLabelHeight());
        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(labelParam.getLabelGap());
        // 设置打印方向

        tsc.addDirection(LabelCommand.MIRROR.NORMAL);

        // Reference point and tear setting are queued before the clear command, so all setup
        // commands precede every drawing command in the output.
        tsc.addReference(0, 0);
        tsc.addTear(LabelUtils.ENABLE.ON);
        //清除打印缓冲区
        tsc.addCls();

        // This bar uses fixed values passed straight to the command, unlike every other element,
        // which goes through the scaling methods and the scale factor.
        tsc.addBar(0, 0, 600, 8);

        // Each attribute below follows the same two-step pattern. A title, made of the attribute's
        // mark plus a full-width colon, is drawn only when titles are enabled. Then the value text
        // is drawn only when a printable entry exists and the matching getter returns non-empty
        // text. Both reuse their entry's own font size for the horizontal and vertical multiplier,
        // so text is scaled evenly.
        SubLabelItem shopNameTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.SHOP_NAME);
        if (shopNameTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam, shopNameTitleItem), getScaleYValue(labelParam, shopNameTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(shopNameTitleItem.getmFontSize()), getFontSize(shopNameTitleItem.getmFontSize()),
                    LabelAttr.SHOP_NAME.getMark() + "：");
        }

        // TextUtils.isEmpty treats null and the empty string alike, so a configured entry with no
        // shop name adds no text command.
        SubLabelItem shopNameItem = getLabelItemInfo(labelParam, LabelAttr.SHOP_NAME);
        if (shopNameItem != null && !TextUtils.isEmpty(labelParam.getShopName())) {
            tsc.addText(getScaleXValue(labelParam, shopNameItem), getScaleYValue(labelParam, shopNameItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(shopNameItem.getmFontSize()), getFontSize(shopNameItem.getmFontSize()),
                    labelParam.getShopName());
        }



        // The order of these blocks only decides command order; on the label each element lands
        // where its own scaled coordinates put it.
        SubLabelItem goodNameTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_NAME);
        if (goodNameTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodNameTitleItem), getScaleYValue(labelParam,goodNameTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodNameTitleItem.getmFontSize()), getFontSize(goodNameTitleItem.getmFontSize()),
                    LabelAttr.GOOD_NAME.getMark() + "：");
        }

        SubLabelItem goodNameItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_NAME);
        if (goodNameItem != null && !TextUtils.isEmpty(labelParam.getGoodName())) {
            tsc.addText(getScaleXValue(labelParam,goodNameItem), getScaleYValue(labelParam,goodNameItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodNameItem.getmFontSize()), getFontSize(goodNameItem.getmFontSize()),
                    labelParam.getGoodName());
        }



        SubLabelItem goodChandiTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_CHANDI);
        if (goodChandiTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodChandiTitleItem), getScaleYValue(labelParam,goodChandiTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodChandiTitleItem.getmFontSize()), getFontSize(goodChandiTitleItem.getmFontSize()),
                    LabelAttr.GOOD_CHANDI.getMark() + "：");
        }

        SubLabelItem goodChandiItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_CHANDI);
        if (goodChandiItem != null && !TextUtils.isEmpty(labelParam.getGoodChandi())) {
            tsc.addText(getScaleXValue(labelParam,goodChandiItem), getScaleYValue(labelParam,goodChandiItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodChandiItem.getmFontSize()), getFontSize(goodChandiItem.getmFontSize()),
                    labelParam.getGoodChandi());
        }



        SubLabelItem goodUnitTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_UNIT);
        if (goodUnitTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodUnitTitleItem), getScaleYValue(labelParam,goodUnitTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodUnitTitleItem.getmFontSize()), getFontSize(goodUnitTitleItem.getmFontSize()),
                    LabelAttr.GOOD_UNIT.getMark() + "：");
        }

        SubLabelItem goodUnitItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_UNIT);
        if (goodUnitItem != null && !TextUtils.isEmpty(labelParam.getGoodUnit())) {
            tsc.addText(getScaleXValue(labelParam,goodUnitItem), getScaleYValue(labelParam,goodUnitItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodUnitItem.getmFontSize()), getFontSize(goodUnitItem.getmFontSize()),
                    labelParam.getGoodUnit());
        }




        SubLabelItem goodSpecTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_SPEC);
        if (goodSpecTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodSpecTitleItem), getScaleYValue(labelParam,goodSpecTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSpecTitleItem.getmFontSize()), getFontSize(goodSpecTitleItem.getmFontSize()),
                    LabelAttr.GOOD_SPEC.getMark() + "：");
        }

        SubLabelItem goodSpecItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_SPEC);
        if (goodSpecItem != null && !TextUtils.isEmpty(labelParam.getGoodSpec())) {
            tsc.addText(getScaleXValue(labelParam,goodSpecItem), getScaleYValue(labelParam,goodSpecItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSpecItem.getmFontSize()), getFontSize(goodSpecItem.getmFontSize()),
                    labelParam.getGoodSpec());
        }





        SubLabelItem goodClassTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_CLASS);
        if (goodClassTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodClassTitleItem), getScaleYValue(labelParam,goodClassTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodClassTitleItem.getmFontSize()), getFontSize(goodClassTitleItem.getmFontSize()),
                    LabelAttr.GOOD_CLASS.getMark() + "：");
        }

        SubLabelItem goodClassItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_CLASS);
        if (goodClassItem != null && !TextUtils.isEmpty(labelParam.getGoodClass())) {
            tsc.addText(getScaleXValue(labelParam,goodClassItem), getScaleYValue(labelParam,goodClassItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodClassItem.getmFontSize()), getFontSize(goodClassItem.getmFontSize()),
                    labelParam.getGoodClass());
        }




        // The barcode title is ordinary text, drawn the same way as the other titles.
        SubLabelItem goodBarCodeTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_BAR_CODE);
        if (goodBarCodeTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodBarCodeTitleItem), getScaleYValue(labelParam,goodBarCodeTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodBarCodeTitleItem.getmFontSize()), getFontSize(goodBarCodeTitleItem.getmFontSize()),
                    LabelAttr.GOOD_BAR_CODE.getMark() + "：");
        }

        SubLabelItem goodBarCodeItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_BAR_CODE);
        if (goodBarCodeItem != null && !TextUtils.isEmpty(labelParam.getGoodBarcode())) {
            // The value is encoded as Code 128 rather than text. Its height comes from the
            // parameter, not from the entry's font size, while X and Y use the same scaling as
            // text.
            tsc.add1DBarcode(getScaleXValue(labelParam,goodBarCodeItem), getScaleYValue(labelParam,goodBarCodeItem), LabelCommand.BARCODETYPE.CODE128, labelParam.getBarcodeHeight(),
                    LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, labelParam.getGoodBarcode());

        }

        SubLabelItem goodSellPriceTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_SELL_PRICE);
        if (goodSellPriceTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodSellPriceTitleItem), getScaleYValue(labelParam,goodSellPriceTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSellPriceTitleItem.getmFontSize()), getFontSize(goodSellPriceTitleItem.getmFontSize()),
                    LabelAttr.GOOD_SELL_PRICE.getMark() + "：");
        }

        SubLabelItem goodSellPriceItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_SELL_PRICE);
        if (goodSellPriceItem != null && !TextUtils.isEmpty(labelParam.getGoodSellPrice())) {
            // Prices are passed as the strings given and printed unchanged, with no number
            // formatting here.
            tsc.addText(getScaleXValue(labelParam,goodSellPriceItem), getScaleYValue(labelParam,goodSellPriceItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSellPriceItem.getmFontSize()), getFontSize(goodSellPriceItem.getmFontSize()),
                    labelParam.getGoodSellPrice());
        }


        SubLabelItem goodMemberPriceTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_MEMBER_PRICE);
        if (goodMemberPriceTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodMemberPriceTitleItem), getScaleYValue(labelParam,goodMemberPriceTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodMemberPriceTitleItem.getmFontSize()), getFontSize(goodMemberPriceTitleItem.getmFontSize()),
                    LabelAttr.GOOD_MEMBER_PRICE.getMark() + "：");
        }

        SubLabelItem goodMemberPriceItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_MEMBER_PRICE);
        if (goodMemberPriceItem != null && !TextUtils.isEmpty(labelParam.getGoodMemberPrice())) {
            tsc.addText(getScaleXValue(labelParam,goodMemberPriceItem), getScaleYValue(labelParam,goodMemberPriceItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodMemberPriceItem.getmFontSize()), getFontSize(goodMemberPriceItem.getmFontSize()),
                    labelParam.getGoodMemberPrice());
        }



        SubLabelItem goodSupplierTitleItem = getTitleLabelItemInfo(labelParam, LabelAttr.GOOD_SUPPLIER);
        if (goodSupplierTitleItem != null) {
            tsc.addText(getScaleXValue(labelParam,goodSupplierTitleItem), getScaleYValue(labelParam,goodSupplierTitleItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSupplierTitleItem.getmFontSize()), getFontSize(goodSupplierTitleItem.getmFontSize()),
                    LabelAttr.GOOD_SUPPLIER.getMark() + "：");
        }

        SubLabelItem goodSupplierItem = getLabelItemInfo(labelParam, LabelAttr.GOOD_SUPPLIER);
        if (goodSupplierItem != null && !TextUtils.isEmpty(labelParam.getGoodSupplier())) {
            tsc.addText(getScaleXValue(labelParam,goodSupplierItem), getScaleYValue(labelParam,goodSupplierItem),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, getFontSize(goodSupplierItem.getmFontSize()), getFontSize(goodSupplierItem.getmFontSize()),
                    labelParam.getGoodSupplier());
        }


        //打印标签
        tsc.addPrint(1, 1);


        // The command list is flattened to a byte array and Base64-encoded with DEFAULT flags,
        // which wrap the output with a line break every 76 characters.
        return Base64.encodeToString(LabelUtils.ByteTo_byte(tsc.getCommand()), Base64.DEFAULT);
    }


    /**
     * 获取指定的元素，在标签中的内容
     *
     * @param param 标签参数
     * @param attr  标签属性
     * @return 标签中的信息
     */
    public static SubLabelItem getLabelItemInfo(LabelParam param, LabelAttr attr) {

        // Returns null when the parameter or its item list is missing, so every caller's null
        // check also covers this case.
        if (param == null || param.getLableItemInfo() == null) {
            return null;
        }

        // The first entry whose attribute value matches and whose needPrint flag is true wins;
        // later entries for the same attribute are ignored.
        for (SubLabelItem labelItem : param.getLableItemInfo()) {
            if (labelItem.getmLabelAttrValue() == attr.getValue() && labelItem.isNeedPrint()) {
                return labelItem;
            }
        }


        return null;
    }


    /**
     * 获取指定的标签的标题
     *
     * @param param 标签参数
     * @param attr  标签属性
     * @return 标签中的标题
     */
    public static SubLabelItem getTitleLabelItemInfo(LabelParam param, LabelAttr attr) {

        if (param == null || param.getLableItemInfo() == null) {
            return null;
        }

        // With titles switched off no title entry is returned, so makeTemplate emits no title text
        // for any attribute.
        if (!param.isPrintTitle()) {
            return null;
        }

        // Matches the entry of the attribute whose needPrint flag is false, the opposite of
        // getLabelItemInfo, so an attribute's title and value come from different entries; the
        // first match wins.
        for (SubLabelItem labelItem : param.getLableItemInfo()) {
            if (labelItem.getmLabelAttrValue() == attr.getValue() && labelItem.isNeedPrint() == false) {
                return labelItem;
            }
        }


        return null;
    }


    /**
     * 获取X缩放值
     */
    public static int getScaleXValue(LabelParam param, SubLabelItem labelItem) {

        // Null inputs give position 0 instead of an exception.
        int result = 0;
        if (param == null || labelItem == null) {
            return result;
        }


        int width = param.getLabelWidth();
        int parentWidth = labelItem.getmParentWidth();
        // Maps the item's X from its parent layout width to the label width, times the scale
        // factor. Multiplying before dividing keeps precision under integer division. Example:
        // width 40, startX 100, parentWidth 400 gives 40 * 100 * 8 / 400 = 80, whereas dividing
        // 100 / 400 first would give 0. A parentWidth of 0 throws ArithmeticException.
        result = (width * labelItem.getStartX() * getScaleFactor()) / parentWidth;

        // Logs every computed X next to the entry's mark, which lets a layout mapping be checked
        // element by element.
        Log.d("LablePrint", labelItem.getmLabelAttrMark() + "  getScaleXValue = " + result);

        return result;
    }


    /**
     * 获取Y缩放值
     */
    public static int getScaleYValue(LabelParam param, SubLabelItem labelItem) {

        int result = 0;
        if (param == null || labelItem == null) {
            return result;
        }


        int height = param.getLabelHeight();
        int parentHeight = labelItem.getmParentHeight();
        // Same mapping as X, using heights, then shifted down by the label gap times the scale
        // factor. Example: height 30, startY 50, parentHeight 300, gap 2 gives 30 * 50 * 8 / 300 =
        // 40, plus 2 * 8 = 56. A parentHeight of 0 throws ArithmeticException.
        result = (height * labelItem.getStartY() * getScaleFactor()) / parentHeight + param.getLabelGap() * getScaleFactor();

        Log.d("LablePrint", labelItem.getmLabelAttrMark() + "  getScaleYValue = " + result);

        return result;
    }


    /**
     * Maps an item's stored font size id to a multiplier: 1, 2 and 3 map to MUL_1, MUL_2 and
     * MUL_3. Any other id, including 0 or a negative value, falls back to MUL_1.
     */
    private static LabelCommand.FONTMUL getFontSize(int id) {
        LabelCommand.FONTMUL result = LabelCommand.FONTMUL.MUL_1;
        switch (id) {
            case 1: {
                result = LabelCommand.FONTMUL.MUL_1;
            }
            break;

            case 2: {
                result = LabelCommand.FONTMUL.MUL_2;
            }
            break;

            case 3: {
                result = LabelCommand.FONTMUL.MUL_3;
            }
            break;

            default: {
                result = LabelCommand.FONTMUL.MUL_1;
            }
            break;
        }


        return result;
    }


    /**
     * 缩放系数
     */
    public static int getScaleFactor() {
        // Single multiplier shared by both scaling methods and by the gap offset in Y. Changing it
        // shifts and stretches every scaled position, though not the fixed bar drawn first.
        return 8;
    }
}
