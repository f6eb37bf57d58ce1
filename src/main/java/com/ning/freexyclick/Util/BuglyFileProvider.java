package com.ning.freexyclick.Util;

import android.support.v4.content.FileProvider;

/**
 * An empty subclass gives this provider its own class name, so its manifest entry does not clash
 * with another FileProvider declaration.
 */
public class BuglyFileProvider extends FileProvider {
}
