package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;

import com.ning.freexyclick.Util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 19: the small helpers in Util that no screen test reaches. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void textThatIsNotBase64DecodesToEmptyOrZero() {
        assertEquals("", FileUtils.decodeString("a"));
        assertEquals(0, FileUtils.decode("a"));
    }
}
