import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Undecorated start-up window with the GainSet logo, centred on the screen. It shows itself when
 * built and a timer disposes of it after a few seconds.
 */
public class SplashWindowFrame extends JWindow {
    private final int SPLASH_MILLIS = 3000;

    /** Creates and shows the splash window */
    public SplashWindowFrame() {
        initComponents();
        // Kept above the main window, which main shows right after and centres on the same point.
        setAlwaysOnTop(true);
        setVisible(true);
    }

    private void initComponents() {
        logoGS = new JLabel();
        logoGS.setIcon(new ImageIcon(getClass().getResource("/logos/GainSet-Logo.gif")));
        getContentPane().add(logoGS, BorderLayout.CENTER);

        pack();
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width-getWidth())/2,(screenSize.height-getHeight())/2);

        closeTimer = new Timer(SPLASH_MILLIS, new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        closeTimer.setRepeats(false);
        closeTimer.start();
    }

    private JLabel logoGS;
    private Timer closeTimer;
}
