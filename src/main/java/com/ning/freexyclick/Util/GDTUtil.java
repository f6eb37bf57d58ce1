/*
 * Holds one mutable static flag, isOnStoreUpdate, which starts false.
 */
package com.ning.freexyclick.Util;

public class GDTUtil {

    public static boolean isOnStoreUpdate = false;
}
