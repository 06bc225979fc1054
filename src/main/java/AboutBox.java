/*
 * Builds a fixed-size, non-resizable window showing a logo, a version label, credit lines and a
 * button that opens the project web page through BrowserLauncher. The constructor builds every
 * component at once in initComponents, and the only event handlers are the button click and the
 * window-close hook. Closing the window only hides it through exitForm, so the process keeps
 * running. A failed browser launch prints its message to standard error instead of telling the
 * user.
 */
import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutBox extends JFrame {
    
    /**
     * Creates new form AboutBox
     */
    public AboutBox() {
        // Every field is created and configured here, so the frame is complete as soon as the
        // constructor returns and can be shown directly.
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        logoGS = new JLabel();
        version = new JLabel();
        jLabel1 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        webButton = new JButton();

        setTitle("About GainSet");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // The panel keeps JPanel's default FlowLayout, which places components by preferred size.
        // Each 430-wide label cannot share a 430-wide row, while jLabel3 and jLabel4 keep their
        // plain text width.
        jPanel1.setMaximumSize(new Dimension(430, 360));
        jPanel1.setMinimumSize(new Dimension(430, 360));
        jPanel1.setPreferredSize(new Dimension(430, 360));
        logoGS.setHorizontalAlignment(SwingConstants.CENTER);
        // The leading slash resolves the logo from the classpath root. If the resource is missing,
        // getResource returns null and constructing the ImageIcon from that null URL throws a
        // NullPointerException.
        logoGS.setIcon(new ImageIcon(getClass().getResource("/logos/GainSet-Logo.gif")));
        logoGS.setVerticalAlignment(SwingConstants.TOP);
        logoGS.setMaximumSize(new Dimension(430, 62));
        logoGS.setMinimumSize(new Dimension(430, 62));
        logoGS.setPreferredSize(new Dimension(430, 62));
        jPanel1.add(logoGS);

        version.setHorizontalAlignment(SwingConstants.CENTER);
        version.setText("v. 1.2");
        version.setVerticalAlignment(SwingConstants.TOP);
        version.setMaximumSize(new Dimension(430, 13));
        version.setMinimumSize(new Dimension(430, 13));
        // FlowLayout uses the preferred size, so the height of 30 here, not the 13 given as
        // minimum and maximum, sets how much space sits under the version text.
        version.setPreferredSize(new Dimension(430, 30));
        jPanel1.add(version);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("GainSet is brought to you by Alex Doe & Sam Roe");
        jLabel1.setVerticalAlignment(SwingConstants.TOP);
        jLabel1.setMaximumSize(new Dimension(430, 15));
        jLabel1.setMinimumSize(new Dimension(430, 15));
        jLabel1.setPreferredSize(new Dimension(430, 15));
        jLabel1.setHorizontalTextPosition(SwingConstants.LEADING);
        jPanel1.add(jLabel1);

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("From the North Carolina School of the Arts");
        jLabel6.setVerticalAlignment(SwingConstants.TOP);
        jLabel6.setMaximumSize(new Dimension(430, 14));
        jLabel6.setMinimumSize(new Dimension(430, 14));
        jLabel6.setPreferredSize(new Dimension(430, 13));
        jLabel6.setHorizontalTextPosition(SwingConstants.LEADING);
        jLabel6.setVerticalTextPosition(SwingConstants.TOP);
        jPanel1.add(jLabel6);

        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText("Graduate Theatre Sound Design Department");
        jLabel7.setVerticalAlignment(SwingConstants.TOP);
        jLabel7.setMaximumSize(new Dimension(430, 30));
        jLabel7.setMinimumSize(new Dimension(430, 30));
        jLabel7.setPreferredSize(new Dimension(430, 30));
        jLabel7.setHorizontalTextPosition(SwingConstants.LEADING);
        jLabel7.setVerticalTextPosition(SwingConstants.TOP);
        jPanel1.add(jLabel7);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Special thanks to Pat Smith");
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        jLabel2.setMaximumSize(new Dimension(430, 13));
        jLabel2.setMinimumSize(new Dimension(430, 13));
        jLabel2.setPreferredSize(new Dimension(430, 30));
        jPanel1.add(jLabel2);

        jLabel3.setText("Visit the GainSet website to leave feedback,");
        jPanel1.add(jLabel3);

        jLabel4.setText("submit your equipment information to be included in GainSet,");
        jPanel1.add(jLabel4);

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("and download updates to GainSet.");
        jLabel5.setVerticalAlignment(SwingConstants.TOP);
        jLabel5.setMaximumSize(new Dimension(430, 13));
        jLabel5.setMinimumSize(new Dimension(430, 13));
        jLabel5.setPreferredSize(new Dimension(430, 18));
        jPanel1.add(jLabel5);

        webButton.setText("GainSet Webpage");
        webButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                webButtonActionPerformed(evt);
            }
        });

        jPanel1.add(webButton);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // pack() lays out the components, then setSize forces the frame back to 430×360. On a
        // 1280×1024 screen the frame is centred at x=(1280-430)/2=425, y=(1024-360)/2=332.
        pack();
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(430, 360));
        setLocation((screenSize.width-430)/2,(screenSize.height-360)/2);
    }//GEN-END:initComponents
    
    private void webButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_webButtonActionPerformed
        try{
            // openURL declares IOException, which is caught below. A failure only prints the
            // message, and the button stays usable for another try.
            BrowserLauncher.openURL("http://www.soundtools.example/gainset/");
        }
        catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }//GEN-LAST:event_webButtonActionPerformed
    
    /** Hide the about box */
    private void exitForm(WindowEvent evt) {
        // The frame is hidden, not disposed, so its components stay in memory. Each About click in
        // the main window builds a fresh AboutBox rather than reusing this one.
        setVisible(false);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel4;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JButton webButton;
    private JLabel jLabel7;
    private JLabel logoGS;
    private JLabel version;
    private JPanel jPanel1;
    private JLabel jLabel6;
    private JLabel jLabel5;
    // End of variables declaration//GEN-END:variables
    
}
