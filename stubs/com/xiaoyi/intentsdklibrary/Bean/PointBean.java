// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): a screen point.
package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the action engine SDK's screen point bean (x, y in screen pixels).
 */
public class PointBean {
    private int x;
    private int y;

    public PointBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
