/*
 * Draws a divider after each visible RecyclerView child and reserves matching room in the layout.
 * The constructors choose the drawable and the orientation; getItemOffsets adds space below or to
 * the right of every item, and onDraw paints the drawable into exactly that gap. Both use the same
 * dividerHeight and dividerWidth helpers, so the drawn line and the reserved space always have the
 * same size. With no drawable, both steps do nothing.
 */
package com.torberel.cashier.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线。orientation 0（默认）在每一项下面画横线，用于竖向列表；1 在每一项右边画竖线。
 * The divider is the theme's android:listDivider unless a drawable is given.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * onDraw and getItemOffsets compare only against VERTICAL_LINE, so any orientation value other
     * than 1 behaves like HORIZONTAL_LINE.
     */
    private static final int HORIZONTAL_LINE = 0;
    private static final int VERTICAL_LINE = 1;

    /**
     * One-attribute set, so index 0 of the TypedArray read in the constructor is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context) {
        this(context, HORIZONTAL_LINE);
    }

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable is null when the theme defines no listDivider; onDraw and getItemOffsets
        // then do nothing.
        mDivider = a.getDrawable(0);
        // recycle hands the TypedArray back; it has to come after getDrawable.
        a.recycle();
        mOrientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable there is nothing to paint, and getItemOffsets reserved no space either.
        if (mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL_LINE) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 每一项下面一条横线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // getChildCount counts only attached views, so only the items on screen get a divider
        // drawn.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin, where getItemOffsets reserved room: a
            // child ending at 200 with a margin of 8 and a 1-px divider gets bounds 208 to 209.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 每一项右边一条竖线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line runs from the top to the bottom padding edge.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right after the child's right margin: right 300 with margin 0 and a 2-px
            // drawable gives bounds 300 to 302.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No drawable means no extra space, matching onDraw.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LINE) {
            outRect.set(0, 0, dividerWidth(), 0);
        } else {
            // Every item, the last one included, gets the gap: a 1-px drawable adds 1 px below
            // each row.
            outRect.set(0, 0, 0, dividerHeight());
        }
    }

    // A shape without a size reports -1; it then takes 1 px.
    private int dividerHeight() {
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    /**
     * Same 1-px floor as dividerHeight, for drawables that report no intrinsic width.
     */
    private int dividerWidth() {
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }
}
