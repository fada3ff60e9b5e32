/*
 * Places label fields as margin-positioned children for the user to select, drag and delete while
 * editing is on. addLabelItem adds each field as a pair of LabelSubView children with one
 * attribute: an unprinted caption ending in "：" and a printed value view. A touch down selects the
 * topmost child under the finger and raises its elevation. After a 500 ms hold, moves shift that
 * child, taking the printed partner along when the caption is held, and the up stores position,
 * size and container size in each moved view. editLable and saveLabel toggle editing, and the text
 * and font setters act on the view picked by the latest down.
 */
package com.dormevik.printer.sdk.label.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomLabelView extends RelativeLayout {

    /**
     * Child under the current gesture: set on a down that hits a child and reset to null on every
     * up, so moves and ups act only on it.
     */
    private View mClickView = null;      //单击事件操作的View
    /**
     * Unlike mClickView it survives the up and is only reassigned by a later down on a field, so
     * the text and font setters keep acting on the last touched field.
     */
    private LabelSubView mCurSelectView = null;      //当前选中的View（区别mClickView，此变量用于启动属性编辑状态时，设置当前编辑的view）
    /**
     * 0 means no gesture is in progress; a move drags only once more than 500 ms have passed since
     * this time.
     */
    private long mActionDownTime = 0;    //按下的初始时间

    /**
     * Container-wide edit switch that gates dragging, saving positions on up and deleting;
     * editLable sets it and saveLabel clears it.
     */
    private boolean isCanEdit = false;

    /**
     * Elevation counter shared by adding, loading and touching; each use takes the current value
     * and then increments it, so the latest view sits above all earlier ones on API 21 and later.
     */
    private int mZIndex = 1;

    /**
     * Fields this container manages, in insertion order; a delete removes a field from both this
     * list and the view tree, and getLabelData reads only this list.
     */
    private List<LabelSubView> mLabelSubView = new ArrayList<>(); //子标签对象

    /**
     * Pointer position from the down, then from each applied move, so each drag step uses only the
     * distance since the previous step.
     */
    private int m_downX;
    private int m_downY;

    private static final String TAG = "CustomLabelView";

    public CustomLabelView(Context context) {
        super(context);
    }

    public CustomLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns true, so the container keeps receiving the rest of the gesture after any
     * down, including a down on empty space.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX, moveY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d(TAG, "ACTION_DOWN...");

                m_downX = (int) event.getX();
                m_downY = (int) event.getY();

                Log.d(TAG, "downX = " + m_downX + " downY = " + m_downY);

                // Hit test uses layout bounds and elevation, not the child's own touch handling.
                View targetView = getTouchTarget(m_downX, m_downY);
                Log.d(TAG, "targetView = " + targetView);
                // A down on empty space returns without changing selection; the following up then
                // finds mClickView null and clears the selection of all fields.
                if (targetView == null || targetView == this) {
                    return true;
                }

                mActionDownTime = System.currentTimeMillis();

                //取消所有选中状态
                mClickView = targetView;
                // Clearing every tracked field before selecting the hit one leaves at most one
                // tracked field selected with its delete control shown.
                setViewSelectStatus();

                /*设置当前View为显示删除按钮*/
                mClickView.setSelected(true);
                Log.d(TAG, "mClickView = targetView...");

                if (mClickView instanceof LabelSubView) {
                    //设置
                    mCurSelectView = (LabelSubView) targetView;

                    ((LabelSubView) mClickView).getDeleteView().setVisibility(View.VISIBLE);

                    //设置Zindex
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Each touch lifts the field above the other children: with the counter at
                        // 15 it gets elevation 15, and the next touched view gets 16.
                        mClickView.setZ(mZIndex++);
                    }

                    Log.d(TAG, "mZIndex = " + mZIndex);
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.d(TAG, "ACTION_MOVE...");

                if (!isCanEdit || mClickView == null) {
                    break;
                }

                /*如果达到了编辑时间范围，则可以对View进行移动操作*/
                if (mActionDownTime <= 0 || (System.currentTimeMillis() - mActionDownTime) <= 500) { //0.5 秒可编辑
                    break;
                }

                // During the first 500 ms moves are skipped and m_downX, m_downY stay at the down
                // point, so the first applied move jumps by the whole distance covered since the
                // down.
                moveX = (int) event.getX();
                moveY = (int) event.getY();

                Log.d(TAG, "moveX = " + moveX + " moveY = " + moveY);

                moveTargetView(moveX, moveY, mClickView);

                // When the caption is held, getRelationView returns its printed value view, which
                // gets the same delta so the pair moves together; holding the value view moves it
                // alone.
                LabelSubView relationView = getRelationView(((LabelSubView) mClickView).getmLabelAttr().getValue());
                if (relationView != null) {
                    moveTargetView(moveX, moveY, relationView);
                }

                // Updated only after both views have moved, so the partner and the held view get
                // the same delta.
                m_downX = moveX;
                m_downY = moveY;

                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.d(TAG, "ACTION_UP...");

                if ((mClickView instanceof LabelSubView)) {

                    if (isCanEdit) {
                        Log.d(TAG, "ACTION_UP... instanceof LabelSubView");
                        // Copies the laid-out position and size into the same stored fields that
                        // addLabelItem fills after measuring.
                        saveTargetViewData((LabelSubView) mClickView);

                        LabelSubView relationView = null;
                        try {
                            relationView = getRelationView(((LabelSubView) mClickView).getmLabelAttr().getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (relationView != null) { //保存对应的View
                            saveTargetViewData(relationView);
                        }
                    }
                }

                if (mClickView == null) {
                    //取消所有选中状态
                    setViewSelectStatus();
                }

                // Reset after every up, so a later move without a fresh down on a field does
                // nothing.
                mClickView = null;
                m_downX = 0;
                m_downY = 0;
                mActionDownTime = 0;

            }
            break;
        }

        return true;
    }

    /**
     * 取消所有View选中状态
     */
    private void setViewSelectStatus() {
        // Only tracked fields are cleared; any other child keeps its selected state.
        if (mLabelSubView == null || mLabelSubView.size() == 0) {
            return ;
        }

        for (LabelSubView subLabelView : mLabelSubView) {
            subLabelView.setSelected(false);
            subLabelView.getDeleteView().setVisibility(View.GONE);
        }
    }

    /**
     * 保存View对应的数据
     */
    private void saveTargetViewData(LabelSubView targetView) {
        // Reads the laid-out position and measured size rather than the margins last set, so it
        // reflects the last completed layout pass.
        int offsetLeft = targetView.getLeft();
        int offsetTop = targetView.getTop();

        int moveW = targetView.getMeasuredWidth();
        int moveH = targetView.getMeasuredHeight();

        targetView.setStartX(offsetLeft);
        targetView.setStartY(offsetTop);

        targetView.setmWidth(moveW);
        targetView.setmHeight(moveH);

        targetView.setmParentWidth(getWidth());
        targetView.setmParentHeight(getHeight());
    }

    /**
     * Shifts targetView by the pointer delta since the last step, then clamps left to
     * 0..getWidth() minus the child width and top likewise. Example: left 100 with a step from x
     * 50 to 70 gives 120; in a 300 px container with a 250 px child it is clamped to 50.
     */
    private void moveTargetView(int moveX, int moveY, View targetView) {
        int offsetLeft = targetView.getLeft();
        int offsetTop = targetView.getTop();

        int move_dx = moveX - m_downX;
        int move_dy = moveY - m_downY;

        offsetLeft += move_dx;
        offsetTop += move_dy;

        if (offsetLeft < 0) {
            offsetLeft = 0;
        }

        if (offsetTop < 0) {
            offsetTop = 0;
        }

        if (offsetLeft > (getWidth() - targetView.getWidth())) {
            offsetLeft = getWidth() - targetView.getWidth();
        }

        if (offsetTop > (getHeight() - targetView.getHeight())) {
            offsetTop = (getHeight() - targetView.getHeight());
        }

        // New layout params replace the old ones, so the view is repositioned through its margins
        // at the next layout pass.
        targetView.setLayoutParams(makeParams(offsetLeft, offsetTop));
        Log.d(TAG, "offsetLeft = " + offsetLeft + " offsetTop = " + offsetTop);
    }

    /**
     * Fresh WRAP_CONTENT params with only the two margins set, so no other RelativeLayout rule
     * places the view.
     */
    private RelativeLayout.LayoutParams makeParams(int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;

        return lp;
    }

    /**
     * Reports every outcome as a returned message rather than an exception: a null item, an
     * attribute already present, or success.
     */
    public String addLabelItem(SubLabelItem item) {
        if (item == null) {
            return "添加失败，标签信息为空";
        }

        // isContain reports a duplicate only when two or more tracked views carry the value, so
        // after one view of a pair is deleted the attribute can be added again as a new pair.
        if (isContain(item.getmLabelAttrValue())) {
            return "添加失败，标签已存在";
        }

        // Two views per field: index 0 is the caption, which is not printed, and index 1 is the
        // printed value view.
        for (int i = 0; i < 2; i++) {
            final LabelSubView subLabelView = LabelSubView.make(getContext(), item.getmLabelAttrValue());
            //设置Zindex
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                subLabelView.setZ(mZIndex++);
            }
            mLabelSubView.add(subLabelView);

            // Wires the delete handling and hides the delete control, which make had left visible.
            setSubLabelViewOnDelete(subLabelView);

            addView(subLabelView);

            final int finalIndex = i;

            if (i == 0) {
                subLabelView.setNeedPrint(false);
                // Appends "：" to the mark text that make has already set on the caption.
                String tagName = subLabelView.getLabelTextView().getText().toString();
                subLabelView.getLabelTextView().setText(tagName + "：");
            } else if (i == 1) {
                subLabelView.setNeedPrint(true);
            }

            //位置在View测量完成后再更新
            subLabelView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after measuring. The value view is placed its own width plus 30 to the
                    // right (a 120 px wide view starts at x 150), while the caption keeps its
                    // start of 0, 0.
                    if (finalIndex == 1) {
                        subLabelView.setStartX(subLabelView.getMeasuredWidth() + 30);
                    }
                    int startX = subLabelView.getStartX();
                    int startY = subLabelView.getStartY();
                    subLabelView.setLayoutParams(makeParams(startX, startY));
                    // Stores the size as a drag does, so the field prints without being dragged.
                    subLabelView.setmWidth(subLabelView.getMeasuredWidth());
                    subLabelView.setmHeight(subLabelView.getMeasuredHeight());
                    subLabelView.setmParentWidth(getWidth());
                    subLabelView.setmParentHeight(getHeight());
                }
            });


            Log.d(TAG, "添加 item.getmLabelAttrValue() = " + item.getmLabelAttrValue());
        }

        return "添加成功";
    }

    /**
     * Counts tracked views whose attribute value matches, skipping views without an attribute; the
     * result is true only at two or more.
     */
    private boolean isContain(int labelAttr) {
        boolean flag = false;

        if (mLabelSubView == null || mLabelSubView.size() == 0) {
            return false;
        }
        int num = 0;
        for (LabelSubView subLabelView : mLabelSubView) {
            if (subLabelView == null || subLabelView.getmLabelAttr() == null) {
                continue;
            }

            if (subLabelView.getmLabelAttr().getValue() == labelAttr) {
                num++;
            }
        }

        if (num >= 2) {
            flag = true;
        }

        return flag;
    }

    /**
     * Finds the printed partner of a held caption, taking the first printed view in list order
     * whose attribute value is labelAttr. It returns null when the held view is itself printed,
     * when nothing is tracked, or when no printed view matches.
     */
    private LabelSubView getRelationView(int labelAttr) {
        if (mLabelSubView == null || mLabelSubView.size() == 0) {
            return null;
        }

        if (mClickView instanceof LabelSubView) {
            if (mClickView != null && ((LabelSubView) mClickView).isNeedPrint()) {
                return null;
            }
        }

        for (LabelSubView subLabelView : mLabelSubView) {
            if (subLabelView.getmLabelAttr() != null && subLabelView.getmLabelAttr().getValue() == labelAttr && subLabelView.isNeedPrint()) {
                return subLabelView;
            }
        }

        return null;
    }

    /**
     * A null or empty list leaves the current items untouched. Otherwise the current views are
     * removed and the tracked list is rebuilt from the items, and each view starts non-editable.
     */
    public void setLabelData(List<SubLabelItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        // Current fields leave the view tree before the list is cleared, so no untracked child
        // stays on screen.
        for (LabelSubView old : mLabelSubView) removeView(old);
        mLabelSubView.clear();
        mLabelSubView.addAll(LabelSubView.convert(getContext(), items));

        for (LabelSubView subLabelView : mLabelSubView) {
            // Loaded fields start with their delete control hidden, whatever the container's edit
            // flag is.
            subLabelView.setCanEdit(false);

            //设置Zindex
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                subLabelView.setZ(mZIndex++);
            }

            // Unprinted views are captions, so they get the same "：" suffix that addLabelItem
            // adds.
            if (!subLabelView.isNeedPrint()) {
                String tagName = subLabelView.getLabelTextView().getText().toString();
                subLabelView.getLabelTextView().setText(tagName + "：");
            }

            addView(subLabelView);

            setSubLabelViewOnDelete(subLabelView);

            // Placed straight from the stored start, unlike addLabelItem, which waits for
            // measuring.
            subLabelView.setLayoutParams(makeParams(subLabelView.getStartX(), subLabelView.getStartY()));
        }
    }

    /**
     * Hides the delete control and replaces the click listener that LabelSubView sets in init, so
     * a tap removes the field here instead of calling its OnDeleteListener.
     */
    private void setSubLabelViewOnDelete(final LabelSubView subLabelView) {
        if (subLabelView == null) {
            return;
        }

        subLabelView.getDeleteView().setVisibility(View.GONE);

        subLabelView.getDeleteView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (subLabelView.getmLabelAttr() != null) {
                    Log.d("", "setSubLabelViewOnDelete ..." + subLabelView.getmLabelAttr().getMark());
                }

                // Deletes only while the container is in edit mode, and removes just this one
                // view; the other view of its pair stays.
                if (mLabelSubView.contains(subLabelView) && isCanEdit) {
                    mLabelSubView.remove(subLabelView);

                    removeView(subLabelView);
                }
            }
        });
    }

    /**
     * Returns the child drawn on top among those that contain the point: the highest elevation
     * set with setZ (API 21 and later), and among equal ones the last in index order.
     */
    private View getTouchTarget(int touchX, int touchY) {
        Log.d(TAG, "getTouchTarget...getChildCount() = " + getChildCount());

        View targetView = null;
        //从底端findView
        for (int s = 0, count = getChildCount(); s < count; s++) {
            View touchedView = getChildAt(s);
            if (isTouchPointInView(touchedView, touchX, touchY)
                    && (targetView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || touchedView.getZ() >= targetView.getZ())) {
                targetView = touchedView;
            }
        }

        return targetView;
    }

    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }

        int left = view.getLeft();
        int top = view.getTop();
        // Bounds come from layout position plus measured size and include all four edges: a view
        // at left 10 that is 50 wide accepts x from 10 to 60.
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        Log.d(TAG, "left = " + left + " top = " + top + " right = " + right + " bottom = " + bottom);

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }

        return false;
    }

    /**
     * Clears the container flag even when nothing is tracked, then hides every field's delete
     * control, clears selection and paints each content view white. It returns false only when no
     * field is tracked.
     */
    public boolean saveLabel() {
        isCanEdit = false;
        if (mLabelSubView == null || mLabelSubView.size() == 0) {
            return false;
        }

        for (LabelSubView labelSubView : mLabelSubView) {
            labelSubView.setCanEdit(false);
        }

        //取消边框显示
        setViewSelectStatus();

        for (LabelSubView labelSubView : mLabelSubView) {
            labelSubView.getmContentView().setBackgroundColor(Color.WHITE);
        }

        return true;
    }

    public void editLable() {
        // Set before the empty check, so fields added later can be dragged at once.
        isCanEdit = true;

        if (mLabelSubView == null || mLabelSubView.size() == 0) {
            return;
        }

        for (LabelSubView labelSubView : mLabelSubView) {
            labelSubView.setCanEdit(true);
        }
    }

    public List<SubLabelItem> getLabelData() {
        // Only tracked fields are passed on; deleted ones have already left the list.
        return SubLabelItem.convert(mLabelSubView);
    }


    /**
     * 当前选中的View是否可输入文本
     */
    public boolean isCurSelectViewCanEditTextStr() {
        Log.d("", "文本是否可编辑 mCurSelectView = " + mCurSelectView);

        // Only a printed value view accepts text; a caption or no selection gives false.
        if (mCurSelectView != null) {
            return mCurSelectView.isNeedPrint();
        }

        return false;
    }

    public String getCurSelectViewText() {
        if (mCurSelectView != null) {
            // Returns the stored text, not the text view's content; this is null for a field
            // created by make until text is set.
            return mCurSelectView.getmLabelText();
        }

        return null;
    }

    public void setCurSelectViewText(String textStr) {
        //文本赋值
        if (mCurSelectView != null) {
            // The stored text and the shown text are set together, so getCurSelectViewText matches
            // the screen.
            mCurSelectView.setmLabelText(textStr);
            mCurSelectView.getLabelTextView().setText(textStr);
        }
    }

    public void setCurSelectViewTextFontSize(int rate) {
        if (mCurSelectView == null) {
            return;
        }

        mCurSelectView.setmFontSize(rate);
        // rate multiplies DEFAULT_FONT_SIZE in sp, so rate 2 gives 40 sp; the rate itself is
        // stored on the view.
        mCurSelectView.getLabelTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, LabelSubView.DEFAULT_FONT_SIZE * rate);
    }
}
