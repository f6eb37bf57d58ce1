// Stand-in for com.yhao.floatwindow.MoveType: how a floating window follows a drag.
package com.yhao.floatwindow;

public class MoveType {
    public static final int fixed = 0;    // never moves
    public static final int inactive = 1; // never moves by touch
    public static final int active = 2;   // follows the finger, stays where dropped
    public static final int slide = 3;    // follows the finger, then slides to the nearer side edge
    public static final int back = 4;     // follows the finger, then slides back to where it was
}
