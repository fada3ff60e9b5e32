/*
 * Stand-in for BRVAH 2.x (com.chad.library.adapter.base), written from this app's callers:
 * an item that BaseQuickAdapter.expand/collapse can open, putting getSubItems() right after it
 * in the adapter's list.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
