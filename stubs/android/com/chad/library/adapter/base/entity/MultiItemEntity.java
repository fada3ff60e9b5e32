/*
 * Stand-in for BRVAH 2.x (com.chad.library.adapter.base), written from this app's callers:
 * the item interface of BaseMultiItemQuickAdapter. The view type of an item is getItemType().
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
