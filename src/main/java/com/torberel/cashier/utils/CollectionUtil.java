/*
 * Null-tolerant emptiness test; the null check short-circuits before isEmpty is called.
 */
package com.torberel.cashier.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtil {

    /**
     * null 或没有元素都算空
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
