/*
 * Holds a flattened copy of one label sub-view's attribute value and mark, its position and size,
 * its parent's size, its print flag, its print text and its font size. The static convert turns a
 * list of LabelSubView objects into a new list of these items in the same order by reading each
 * view's getters and calling the matching setters. The item keeps no link back to its source view,
 * so later changes to a view do not reach an item already built. The type field is not filled by
 * convert.
 */
package com.dormevik.printer.sdk.label.view;

import java.util.ArrayList;
import java.util.List;

public class SubLabelItem {
    /**
     * Filled from the sub-view's attribute getValue; stays 0 when that attribute is null.
     */
    private int mLabelAttrValue;
    /**
     * Filled from the attribute getMark; stays null when the attribute is null.
     */
    private String mLabelAttrMark;
    private int startX;
    private int startY;
    private int mWidth;
    private int mHeight;
    /**
     * The parent's size is stored next to the item's own size, so a consumer can relate the item
     * to its container without the view.
     */
    private int mParentWidth;
    private int mParentHeight;
    /**
     * Defaults to false, so a bare item is not marked for printing until setNeedPrint(true) is
     * called.
     */
    private boolean isNeedPrint = false;
    private String mLabelText;//打印内容 给打印处理
    /**
     * Defaults to 1 rather than 0, so an item built with the no-argument constructor and never
     * given a size still carries 1.
     */
    private int mFontSize = 1;

    /**
     * convert never sets this, so every converted item keeps the int default 0.
     */
    private int type;

    public SubLabelItem() {
    }

    /**
     * Sets only the attribute value; the other fields keep their defaults (mark and text null,
     * font size 1, print flag false).
     */
    public SubLabelItem(int mLabelAttrValue) {
        this.mLabelAttrValue = mLabelAttrValue;
    }

    public int getmLabelAttrValue() {
        return mLabelAttrValue;
    }

    public void setmLabelAttrValue(int mLabelAttrValue) {
        this.mLabelAttrValue = mLabelAttrValue;
    }

    public String getmLabelAttrMark() {
        return mLabelAttrMark;
    }

    public void setmLabelAttrMark(String mLabelAttrMark) {
        this.mLabelAttrMark = mLabelAttrMark;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getmParentWidth() {
        return mParentWidth;
    }

    public void setmParentWidth(int mParentWidth) {
        this.mParentWidth = mParentWidth;
    }

    public int getmParentHeight() {
        return mParentHeight;
    }

    public void setmParentHeight(int mParentHeight) {
        this.mParentHeight = mParentHeight;
    }

    public boolean isNeedPrint() {
        return isNeedPrint;
    }

    public void setNeedPrint(boolean needPrint) {
        isNeedPrint = needPrint;
    }

    public String getmLabelText() {
        return mLabelText;
    }

    public void setmLabelText(String mLabelText) {
        this.mLabelText = mLabelText;
    }

    public int getmFontSize() {
        return mFontSize;
    }

    public void setmFontSize(int mFontSize) {
        this.mFontSize = mFontSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // The two String fields are wrapped in single quotes, and a null one shows as 'null'.
        return "SubLabelItem{" +
                "mLabelAttrValue=" + mLabelAttrValue +
                ", mLabelAttrMark='" + mLabelAttrMark + '\'' +
                ", startX=" + startX +
                ", startY=" + startY +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mParentWidth=" + mParentWidth +
                ", mParentHeight=" + mParentHeight +
                ", isNeedPrint=" + isNeedPrint +
                ", mLabelText='" + mLabelText + '\'' +
                ", mFontSize=" + mFontSize +
                ", type=" + type +
                '}';
    }

    /**
     * Never returns null: a null or empty input gives a new empty ArrayList, and otherwise each
     * element gives exactly one new item, in order.
     */
    public static List<SubLabelItem> convert(List<LabelSubView> labelSubViews) {
        List<SubLabelItem> list = new ArrayList<>();
        if (labelSubViews == null || labelSubViews.size() == 0)
            return list;
        for (LabelSubView labelSubView : labelSubViews) {
            SubLabelItem item = new SubLabelItem();
            // Without this check a view with no attribute could not be converted; with it, value
            // and mark keep their defaults of 0 and null.
            if (labelSubView.getmLabelAttr() != null) {
                item.setmLabelAttrValue(labelSubView.getmLabelAttr().getValue());
                item.setmLabelAttrMark(labelSubView.getmLabelAttr().getMark());
            }
            item.setStartX(labelSubView.getStartX());
            item.setStartY(labelSubView.getStartY());
            item.setmWidth(labelSubView.getmWidth());
            item.setmHeight(labelSubView.getmHeight());
            item.setmParentWidth(labelSubView.getmParentWidth());
            item.setmParentHeight(labelSubView.getmParentHeight());
            item.setNeedPrint(labelSubView.isNeedPrint());
            item.setmLabelText(labelSubView.getmLabelText());
            // Overwrites the default font size of 1 with the view's value; setType is never called
            // here, so type stays 0.
            item.setmFontSize(labelSubView.getmFontSize());
            list.add(item);
        }

        return list;
    }
}
