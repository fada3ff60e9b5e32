/*
 * Wraps a single LabelAttr as a selectable label item, and makeList builds a fixed default set of
 * such items.
 */
package com.dormevik.printer.sdk.label.view;

import java.util.ArrayList;
import java.util.List;

public class LabelModel {

    private LabelAttr labelAttr; //条码打印项，即标签属性，对应商品的某个属性

    public LabelModel() {
    }

    public LabelModel(LabelAttr labelAttr) {
        this.labelAttr = labelAttr;
    }

    public LabelAttr getLabelAttr() {
        return labelAttr;
    }

    public void setLabelAttr(LabelAttr labelAttr) {
        this.labelAttr = labelAttr;
    }

    /**
     * Each call returns a new list of seven items in array order; SHOP_NAME, GOOD_MEMBER_PRICE and
     * GOOD_SUPPLIER, which LabelSubView.make also handles, are not offered here.
     */
    public static List<LabelModel> makeList() {
        LabelAttr[] tagItemArr = {
                LabelAttr.GOOD_NAME, //商品名称，如：苹果
                LabelAttr.GOOD_CHANDI, //产地
                LabelAttr.GOOD_UNIT, //单位
                LabelAttr.GOOD_SPEC, //规格
                LabelAttr.GOOD_CLASS, //商品类别
                LabelAttr.GOOD_BAR_CODE, //条形码
                LabelAttr.GOOD_SELL_PRICE, //零售价格
        };

        List<LabelModel> resultList = new ArrayList<>();

        for (int i = 0; i < tagItemArr.length; i++) {
            LabelModel item = new LabelModel();
            item.setLabelAttr(tagItemArr[i]);

            resultList.add(item);
        }

        return resultList;
    }
}
