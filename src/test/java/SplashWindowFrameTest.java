/*
 * Checks that the splash window shows on construction and disposes itself, polling every 100 ms
 * for up to ten seconds.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SplashWindowFrameTest {
    @Test
    public void showsAndClosesByItself() throws Exception {
        SplashWindowFrame oSplash = new SplashWindowFrame();
        assertTrue(oSplash.isShowing());
        for (int i = 0; i < 100 && oSplash.isDisplayable(); i++) Thread.sleep(100);
        assertFalse(oSplash.isDisplayable());
    }
}
