/*
 * Shows or hides five floating windows from the floatwindow library, each looked up by its tag
 * string. Each method first passes the same boolean to a matching FloatUtil setter and then shows
 * or hides the window. The show and hide calls act on windows that were already created under
 * those tags.
 */
package com.ning.freexyclick.App;

import com.ning.freexyclick.AD.MyApp;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

public class ShowFloatUtil {
    public static void showMenu(boolean show) {
        // Unlike the other setters, this one also takes the application Context from MyApp.
        FloatUtil.setFloatAddLayout(MyApp.getContext(),show);
        if (show) {
            FloatWindow.get("floataddlayout").show();
        } else {
            FloatWindow.get("floataddlayout").hide();
        }
    }
    public static void showRecord(boolean show){
        FloatUtil.setShowRecord(show);
        if (show) {
            FloatWindow.get("floatViewRecord").show();
        } else {
            FloatWindow.get("floatViewRecord").hide();
        }
    }

    public static void showPointView(boolean show) {
        FloatUtil.setEdit(show);
        if (show) {
            FloatWindow.get("pointView").show();
        } else {
            FloatWindow.get("pointView").hide();
        }
    }

    public static void showSwipeView(boolean show) {
        FloatUtil.setSwipe(show);
        if (show) {
            FloatWindow.get("swipeView").show();
        } else {
            FloatWindow.get("swipeView").hide();
        }
    }
    public static void showPause(boolean show){
        FloatUtil.setShowPause(show);
        if (show){
            FloatWindow.get("floatViewPause").show();
        }else{
            FloatWindow.get("floatViewPause").hide();
        }
    }
}
