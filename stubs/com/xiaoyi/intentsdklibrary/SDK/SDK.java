// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): its run flag.
package com.xiaoyi.intentsdklibrary.SDK;

/**
 * Stand-in for the action engine SDK's run flag: true while a script (or a recorded step) is being
 * performed. Loops of endless repeats stop when it turns false.
 */
public class SDK {
    public static volatile boolean isRunning;
}
