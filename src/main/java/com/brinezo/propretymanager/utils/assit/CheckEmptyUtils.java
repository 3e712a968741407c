/*
 * Null-tolerant emptiness checks for text, collections and arrays; each treats null and zero
 * length alike.
 */
package com.brinezo.propretymanager.utils.assit;

import java.util.Collection;

/**
 * 判空工具，null也视为空
 */
public class CheckEmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
