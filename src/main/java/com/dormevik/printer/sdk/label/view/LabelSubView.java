/*
 * Represents one label field on screen: an inflated layout with a name text view, a content area
 * and a delete control, plus the data that describes the field. CustomLabelView writes the field's
 * position, measured size and container size here after measuring or dragging. The print flag
 * marks whether the field is a caption or a printed value. make builds a fresh, editable,
 * unprinted field from an attribute value, and convert rebuilds fields from stored SubLabelItem
 * objects, restoring geometry, text and font rate.
 */
package com.dormevik.printer.sdk.label.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevik.printer.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class LabelSubView extends RelativeLayout {
    /**
     * Base text size in sp; the shown size is this times the font rate, so rate 1 gives 20 sp.
     */
    public static final float DEFAULT_FONT_SIZE = 20;
    private View mRootView;
    private View mContentView; //内容view，保存标签时用于设置背景
    private View rl_delete;
    /**
     * Drives only the delete control's visibility, through setCanEdit.
     */
    private boolean isCanEdit = false;
    /**
     * false marks a caption and true marks the printed value view of a field; CustomLabelView uses
     * it to pair the two.
     */
    private boolean isNeedPrint = false;

    //坐标
    private int startX;
    /**
     * startX and startY are the left and top margins in pixels that place the view in its
     * container; mWidth and mHeight are the measured size recorded with them.
     */
    private int startY;
    private int mWidth;
    private int mHeight;

    private LabelAttr mLabelAttr;  //标签项
    private int mParentWidth;  //父控件的宽度
    private int mParentHeight; //父控件的高度

    private String mLabelText; //标签名

    private TextView mLabelTextView; //标签项

    /**
     * A multiplier on DEFAULT_FONT_SIZE, not a size in sp.
     */
    private int mFontSize = 1; //字体比例

    /**
     * The other constructors chain here, so init runs once for every instance.
     */
    public LabelSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LabelSubView(Context context) {
        this(context, null);
    }

    public LabelSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // With a non-null root the inflater attaches the layout to this view and returns this view
        // itself, so mRootView is this and the params below are this view's own until the
        // container replaces them.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sub_label_view, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(layoutParams);

        mContentView = mRootView.findViewById(R.id.contentView);

        mLabelTextView = mRootView.findViewById(R.id.tv_sub_label_name);

        rl_delete = mRootView.findViewById(R.id.rl_delete);
        // isCanEdit is still false here, so the control starts hidden.
        rl_delete.setVisibility(isCanEdit ? VISIBLE : GONE);
        // A tap on the delete button goes to the listener set with setOnDeleteListener.
        rl_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside CustomLabelView this listener is replaced by the container's own, so
                // onDeleteListener is not reached there.
                if (onDeleteListener != null) onDeleteListener.onDelete(LabelSubView.this);
            }
        });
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

    public LabelAttr getmLabelAttr() {
        return mLabelAttr;
    }

    public void setmLabelAttr(LabelAttr mLabelAttr) {
        this.mLabelAttr = mLabelAttr;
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

    public TextView getLabelTextView() {
        return mLabelTextView;
    }

    public View getDeleteView() {
        return rl_delete;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public boolean isNeedPrint() {
        return isNeedPrint;
    }

    public void setNeedPrint(boolean needPrint) {
        isNeedPrint = needPrint;
    }

    public void setCanEdit(boolean canEdit) {
        this.isCanEdit = canEdit;

        if (rl_delete != null) {
            rl_delete.setVisibility(isCanEdit ? VISIBLE : GONE);
        }
    }

    public String getmLabelText() {
        return mLabelText;
    }

    public void setmLabelText(String mLabelText) {
        this.mLabelText = mLabelText;
    }

    public View getmContentView() {
        return mContentView;
    }

    public void setmContentView(View mContentView) {
        this.mContentView = mContentView;
    }

    public static interface OnDeleteListener {
        void onDelete(LabelSubView subLableView);
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public int getmFontSize() {
        return mFontSize;
    }

    public void setmFontSize(int mFontSize) {
        this.mFontSize = mFontSize;
    }

    /**
     * Maps the attribute value to its LabelAttr and shows that attribute's mark. A value matching
     * none of the ten branches leaves the attribute null, which the container's checks skip.
     */
    public static LabelSubView make(Context context, int attrValue) {
        LabelSubView subLableView = new LabelSubView(context);

        //设置标签名称
        if (attrValue == LabelAttr.GOOD_NAME.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_NAME);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_NAME.getMark());
        } else if (attrValue == LabelAttr.GOOD_CHANDI.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_CHANDI);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_CHANDI.getMark());
        } else if (attrValue == LabelAttr.GOOD_UNIT.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_UNIT);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_UNIT.getMark());
        } else if (attrValue == LabelAttr.GOOD_SPEC.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_SPEC);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_SPEC.getMark());
        } else if (attrValue == LabelAttr.GOOD_CLASS.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_CLASS);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_CLASS.getMark());
        } else if (attrValue == LabelAttr.GOOD_BAR_CODE.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_BAR_CODE);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_BAR_CODE.getMark());
        } else if (attrValue == LabelAttr.GOOD_SELL_PRICE.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_SELL_PRICE);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_SELL_PRICE.getMark());
        } else if (attrValue == LabelAttr.SHOP_NAME.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.SHOP_NAME);

            subLableView.getLabelTextView().setText(LabelAttr.SHOP_NAME.getMark());
        } else if (attrValue == LabelAttr.GOOD_MEMBER_PRICE.getValue()) {
            subLableView.setmLabelAttr(LabelAttr.GOOD_MEMBER_PRICE);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_MEMBER_PRICE.getMark());
        } else if (attrValue == LabelAttr.GOOD_SUPPLIER.getValue()) { //供应商
            subLableView.setmLabelAttr(LabelAttr.GOOD_SUPPLIER);

            subLableView.getLabelTextView().setText(LabelAttr.GOOD_SUPPLIER.getMark());
        }

        // setTextSize(float) uses sp, the same unit that convert and the container use.
        subLableView.getLabelTextView().setTextSize(DEFAULT_FONT_SIZE);

        // Being editable shows the delete control; the container hides it again when it wires
        // delete.
        subLableView.setCanEdit(true);
        subLableView.setNeedPrint(false);

        return subLableView;
    }

    /**
     * Returns an empty list for null or empty input; otherwise it builds one view per item, in
     * item order.
     */
    public static List<LabelSubView> convert(Context context, List<SubLabelItem> items) {
        List<LabelSubView> labelSubViews = new ArrayList<>();

        if (items == null || items.size() == 0) {
            return labelSubViews;
        }

        for (SubLabelItem item : items) {
            LabelSubView subLableView = LabelSubView.make(context, item.getmLabelAttrValue());
            subLableView.setStartX(item.getStartX());
            subLableView.setStartY(item.getStartY());
            subLableView.setmWidth(item.getmWidth());
            subLableView.setmHeight(item.getmHeight());
            subLableView.setmParentWidth(item.getmParentWidth());
            subLableView.setmParentHeight(item.getmParentHeight());
            subLableView.setNeedPrint(item.isNeedPrint());
            subLableView.setmLabelText(item.getmLabelText());
            // Shows the stored text, falling back to the attribute mark when the stored text is
            // null or empty.
            subLableView.getLabelTextView().setText(TextUtils.isEmpty(item.getmLabelText()) ? item.getmLabelAttrMark() : item.getmLabelText());

            subLableView.setmFontSize(item.getmFontSize());
            // Applies the stored rate, overriding the default size set by make; rate 3 gives 60
            // sp.
            subLableView.getLabelTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getmFontSize() * DEFAULT_FONT_SIZE);

            labelSubViews.add(subLableView);
        }

        return labelSubViews;
    }
}
