/*
 * Stand-in for BRVAH 2.x (com.chad.library.adapter.base), written from this app's callers:
 * base class of an expandable item (the app's GoodsCateBean), holding the expanded flag and the
 * sub-items. The fields are transient so Gson neither reads nor writes them.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    protected transient boolean mExpandable = false;
    protected transient List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
