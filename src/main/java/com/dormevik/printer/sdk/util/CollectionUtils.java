/*
 * Static null-tolerant helpers for lists and arrays, where a null list counts as empty and has
 * size zero.
 */
package com.dormevik.printer.sdk.util;

import java.util.List;

/**
 * 集合操作工具类
 */
public class CollectionUtils {

    /**
     * 检查集合是否为空
     *
     * @param list 检查的集合
     */
    public static boolean isListEmpty(List list) {
        // A null list and a list with no elements both count as empty.
        return list == null || list.size() == 0;
    }

    /**
     * 检查集合是否不为空
     *
     * @param list 检查的集合
     */
    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * 清空数组对象并赋null
     */
    public static void clearArray(Object[] arr) {
        // A null array is ignored; otherwise every slot is set to null while the length stays the
        // same.
        if (arr == null) return;
        for (int i = 0; i < arr.length; i++) {
            arr[i] = null;
        }
    }

    /**
     * 获取集合的元素数量
     *
     * @param list 集合
     */
    public static int getListSize(List list) {
        return list == null ? 0 : list.size();
    }
}
