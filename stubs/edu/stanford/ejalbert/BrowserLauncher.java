/*
 * Stand-in for the BrowserLauncher library, not the library itself: only the one call that
 * AboutBox makes. It hands the URL to the JDK's desktop browser where that is supported, and
 * else to the freedesktop launcher xdg-open.
 */
package edu.stanford.ejalbert;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public class BrowserLauncher {

    /**
     * Opens the URL in the system browser; throws IOException when no browser can be started.
     */
    public static void openURL(String sURL) throws IOException {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(URI.create(sURL));
        } else {
            new ProcessBuilder("xdg-open", sURL).start();
        }
    }
}
