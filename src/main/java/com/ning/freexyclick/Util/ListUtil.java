/*
 * Splits a list into consecutive sublist views of partSize items, with the last part holding the
 * remainder; a null list or a partSize of 0 returns null.
 */
package com.ning.freexyclick.Util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    /**
     * 将list按照指定数量进行拆分.
     */
    public static <T> List<List<T>> partList(List<T> datas, int partSize) {
        if (datas == null) {
            return null;
        }
        if (partSize == 0) {
            return null;
        }
        List<List<T>> splitList = new ArrayList<>();
        int counts = datas.size();
        int yushu = counts % partSize;
        System.out.println("余数:" + yushu);
        int shang = counts / partSize;
        System.out.println("商:" + shang);
        for (int i = 0; i < shang; i++) {
            // Example: 10 items with size 3 give [0,3), [3,6), [6,9) and then [9,10). subList
            // views stay backed by the source list.
            splitList.add(datas.subList(i * partSize, (i + 1) * partSize));
        }
        if (yushu > 0) {
            splitList.add(datas.subList(counts - yushu, counts));
        }
        return splitList;
    }
}
