/*
 * Null-safe emptiness check for any list.
 */
package com.valrivio.fuzeapp.util;

import java.util.List;

public final class ListUtils
{
    private ListUtils(){}

    public static boolean isEmptyOrNull(List list)
    {
        return list == null || list.isEmpty();
    }
}
