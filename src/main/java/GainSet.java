/*
 * Reads mixer, amplifier and config XML documents from classpath resources through XMLWrapper,
 * fills two cascading pairs of combo boxes from them, and shows a dial image for the resulting
 * gain setting. Selecting a mixer or amp refills its model combo from that entry's element
 * children. Selecting a model runs PerformDialCalculations, which turns the clip-level difference
 * and the amp detent count into a dial angle; setImageFilepath then picks an image from the config
 * document. The three Document fields and moXML are shared by every handler, and Reload replaces
 * all three documents before refilling the lists. Choosing Exit or closing the window ends the
 * JVM.
 */
import TelroVex.XMLWrapper;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GainSet extends JFrame {
    /**
     * The names have no leading slash, so getResourceAsStream resolves them relative to the
     * class's package, which for this default-package class is the classpath root.
     */
    private final String XML_FILE_MIXERS = "Mixers.xml";
    private final String XML_FILE_AMPS = "Amps.xml";
    private final String XML_FILE_CONFIG = "Config.xml";
    
    /**
     * The documents are parsed in the constructor and replaced on Reload. The selection handlers
     * return early on a null document, but loadMixerData, loadAmpData and the clip/detent lookups
     * dereference these fields directly.
     */
    private Document moMixerDoc;
    private Document moAmpDoc;
    private Document moConfigDoc;
    
    private XMLWrapper moXML;
    public int fileReload;
    
    
    /** Creates new form GainSet */
    public GainSet() {
        // initComponents must run first because the load calls below add items to combos it
        // creates. Adding the first item to an empty JComboBox selects it and fires the item
        // listeners, so loading mixers already cascades into cboMixerModels.
        // PerformDialCalculations then returns early because no amp model exists yet.
        this.initComponents();
        
         getContentPane().setSize(500,500);
        moXML = new XMLWrapper();
        
        InputStream in = GainSet.class.getResourceAsStream(XML_FILE_MIXERS);
        moMixerDoc = moXML.getDocumentFromFile(in);
        
        in = GainSet.class.getResourceAsStream(XML_FILE_AMPS);
        moAmpDoc = moXML.getDocumentFromFile(in);
        
        in =GainSet.class.getResourceAsStream(XML_FILE_CONFIG);
        moConfigDoc = moXML.getDocumentFromFile(in);
        
        // The order matters: mixers load first, then loading amps auto-selects the first amp and
        // its first model. That last selection change is the first to find all four combos filled,
        // so the dial is computed once start-up finishes.
        loadMixerData();
        loadAmpData();
        
    }
    private String GetFilePathName(String sFilename){
        String sValue = "";
        try{
            URL url = GainSet.class.getResource(sFilename);
            sValue = url.getFile();   
        }
        catch(Exception e){
            System.out.println(e.getMessage());
        }  
        return sValue;   
    }
    private String GetXMLFromFile(String sFilename){
        
        String sValue = "";
        String sTemp = "";
        try{
            InputStream in = GainSet.class.getResourceAsStream(sFilename);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            
            System.out.println(br.readLine());
            
            while ( (sTemp = br.readLine()) != null ){
                sValue += sTemp;
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
        
        
        return sValue;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new JPanel();
        
        pnlTop = new JPanel();
        lblMixers = new JLabel();
        lblAmps = new JLabel();
        cboMixers = new JComboBox();
        cboAmps = new JComboBox();
        lblMixerModels = new JLabel();
        lblAmpModels = new JLabel();
        cboMixerModels = new JComboBox();
        cboAmpModels = new JComboBox();
        
        pnlImage = new JPanel();
        lblImage = new JLabel();
        
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        reloadMenuItem = new JMenuItem();
        exitMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        aboutMenuItem = new JMenuItem();
        
        setTitle("Gainset");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
        
        mainPanel.setLayout(new BorderLayout());
        
        mainPanel.setBorder(new EtchedBorder());
        // When the row count is non-zero, GridLayout ignores the column argument. With 8
        // components and 4 rows it uses 2 columns, filled row by row: Mixers|Amplifiers,
        // cboMixers|cboAmps, Models|Models, cboMixerModels|cboAmpModels.
        pnlTop.setLayout(new GridLayout(4,4,15,1));
        
        lblMixers.setText("Mixers");
        pnlTop.add(lblMixers);
        
        lblAmps.setText("Amplifiers");
        pnlTop.add(lblAmps);
        
        cboMixers.setName("cboMixers");
        // The handler ignores evt.getStateChange(). A selection change delivers both a DESELECTED
        // and a SELECTED event, so the handler runs for each, the first time usually with the new
        // item already selected.
        cboMixers.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboMixers_SelectionChanged(evt);
            }
        });
        
        pnlTop.add(cboMixers);
        
        cboAmps.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboAmps_SelectionChanged(evt);
            }
        });
        
        pnlTop.add(cboAmps);
        
        lblMixerModels.setText("Models");
        pnlTop.add(lblMixerModels);
        
        lblAmpModels.setText("Models");
        pnlTop.add(lblAmpModels);
        
        cboMixerModels.setName("cboMixerModels");
        cboMixerModels.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboMixerModels_SelectionChanged(evt);
            }
        });
        
        pnlTop.add(cboMixerModels);
        
        cboAmpModels.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cboAmpModels_SelectionChanged(evt);
            }
        });
        
        pnlTop.add(cboAmpModels);
        
        mainPanel.add(pnlTop, BorderLayout.NORTH);
        
        pnlImage.setLayout(new BorderLayout());
        
        lblImage.setHorizontalAlignment(SwingConstants.CENTER);
        // ImageIcon(String) reads a file path on disk, not a classpath resource. A missing file
        // leaves an empty icon without throwing, and setImageFilepath replaces the icon once a
        // dial is computed.
        lblImage.setIcon(new ImageIcon("/Images/0-0.gif"));
        pnlImage.add(lblImage, BorderLayout.CENTER);
        
        
        mainPanel.add(pnlImage, BorderLayout.CENTER);
        jPanel1.setLayout(new GridLayout(1,0));
        // These logos use getResource with a leading slash, so they come from the classpath root
        // like the AboutBox logo.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/logos/GainSet-Logo.gif")));
        jPanel1.add(jLabel1);
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/logos/NCSA-logo.gif")));
        jPanel1.add(jLabel2);
        
// GridLayout(1,0) puts both logos in one row and gives each half the width.
mainPanel.add(jPanel1, BorderLayout.SOUTH);
        
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        fileMenu.setText("File");
        
        reloadMenuItem.setText("Reload");
        reloadMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadMenuItemActionPerformed(evt);
            }
        });
        
        fileMenu.add(reloadMenuItem);
        
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        
        fileMenu.add(exitMenuItem);
        
        menuBar.add(fileMenu);
        
        helpMenu.setText("Help");
        helpMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpMenuActionPerformed(evt);
            }
        });
        
        aboutMenuItem.setText("About GainSet");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        
        helpMenu.add(aboutMenuItem);
        
        menuBar.add(helpMenu);
        
        setJMenuBar(menuBar);
        
        pack();
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The fixed 543×358 size overrides pack(), and the frame is centred with the same
        // half-difference formula used by AboutBox.
        setSize(new java.awt.Dimension(543, 358));
        setLocation((screenSize.width-543)/2,(screenSize.height-358)/2);
        
    }//GEN-END:initComponents
    
    private void helpMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpMenuActionPerformed
    }//GEN-LAST:event_helpMenuActionPerformed
    
    private void aboutMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
        // show() makes the new frame visible. Each click creates another AboutBox, and earlier
        // ones stay hidden but allocated.
        new AboutBox().show();
    }//GEN-LAST:event_aboutMenuItemActionPerformed
    
    /**
     * Reloading re-parses all three resources and refills every combo. Each refill clears and
     * re-selects the first entry, so earlier user selections are lost and the dial is recomputed
     * from those first entries.
     */
    private void reloadMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadMenuItemActionPerformed
        InputStream in = GainSet.class.getResourceAsStream(XML_FILE_MIXERS);
        moMixerDoc = moXML.getDocumentFromFile(in);
        
        in = GainSet.class.getResourceAsStream(XML_FILE_AMPS);
        moAmpDoc = moXML.getDocumentFromFile(in);
        
        in =GainSet.class.getResourceAsStream(XML_FILE_CONFIG);
        moConfigDoc = moXML.getDocumentFromFile(in);
        
        loadMixerData();
        loadAmpData();
        PerformDialCalculations();
    }//GEN-LAST:event_reloadMenuItemActionPerformed
    
    private void cboAmpModels_SelectionChanged(ItemEvent evt) {//GEN-FIRST:event_cboAmpModels_SelectionChanged
        PerformDialCalculations();
    }//GEN-LAST:event_cboAmpModels_SelectionChanged
    
    /**
     * Model changes, including those caused by loadListData clearing and refilling the box, all
     * funnel into PerformDialCalculations, which ignores incomplete selections.
     */
    private void cboMixerModels_SelectionChanged(ItemEvent evt) {//GEN-FIRST:event_cboMixerModels_SelectionChanged
        PerformDialCalculations();
        
    }//GEN-LAST:event_cboMixerModels_SelectionChanged
    
    private void cboAmps_SelectionChanged(ItemEvent evt) {//GEN-FIRST:event_cboAmps_SelectionChanged
        
        if (moAmpDoc == null) return;
        
        org.w3c.dom.Node oNode = null;
        // getElementsByTagName returns every amp element at any depth, in document order.
        org.w3c.dom.NodeList oNList = moAmpDoc.getElementsByTagName("amp");
        
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++) {
            oNode = oNList.item(nIndex);
            if (oNode == null) continue;
            // equals(null) is false, so a null selection, as during removeAllItems, matches
            // nothing. loadListData clears the box before adding, so if several amps share the
            // name, or one amp has several element children, only the last one processed stays in
            // cboAmpModels.
            if (moXML.getAttributeValue(oNode, "name").equals(cboAmps.getSelectedItem())) {
                
                NodeList children = oNode.getChildNodes();
                for (int i = 0; i < children.getLength(); ++i) {
                    Node ci = children.item(i);
                    // Only element children pass, which skips whitespace text nodes. Each element
                    // child's own children become the model list entries.
                    if (ci.getNodeType() == Node.ELEMENT_NODE) {
                        loadListData(cboAmpModels, ci);
                    }
                }
                
            }
        }
    }//GEN-LAST:event_cboAmps_SelectionChanged
    
    private void cboMixers_SelectionChanged(ItemEvent evt) {//GEN-FIRST:event_cboMixers_SelectionChanged
        if (moMixerDoc == null) return;
        
        org.w3c.dom.Node oNode = null;
        org.w3c.dom.NodeList oNList = moMixerDoc.getElementsByTagName("mixer");
        
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++) {
            
            oNode = oNList.item(nIndex);
            if (oNode == null) continue;
            
            if (moXML.getAttributeValue(oNode, "name").equals(cboMixers.getSelectedItem())) {
                
                NodeList children = oNode.getChildNodes();
                for (int i = 0; i < children.getLength(); ++i) {
                    Node ci = children.item(i);
                    if (ci.getNodeType() == Node.ELEMENT_NODE) {
                        loadListData(cboMixerModels, ci);
                    }
                }
            }
        }
    }//GEN-LAST:event_cboMixers_SelectionChanged
    
    private void exitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        // System.exit ends the JVM, which also closes any open AboutBox windows.
        System.exit(0);
    }//GEN-LAST:event_exitMenuItemActionPerformed
    
    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        System.exit(0);
    }//GEN-LAST:event_exitForm
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The splash object is constructed before the main frame, so its constructor runs while
        // the XML documents are still unread.
        new SplashWindowFrame();
        new GainSet().show();
    }
    
    // Code to load the Mixer XML data
    public void loadMixerData() {
        // item(0) returns null when no mixers element exists. loadListData is then skipped, so on
        // Reload cboMixers keeps its previous items.
        org.w3c.dom.Node oNode = moMixerDoc.getElementsByTagName("mixers").item(0);
        if (oNode != null) {
            loadListData(cboMixers, oNode);
        }
    }
    
    // Code to load the Amp XML data
    public void loadAmpData() {
        org.w3c.dom.Node oNode = moAmpDoc.getElementsByTagName("amps").item(0);
        if (oNode != null) {
            loadListData(cboAmps, oNode);
        }
    }
    
    private String ConvertToXML(String sXML){
        int nIndex = 0;
        String sTemp1 = "";
        String sTemp2 = "";
        
        nIndex = sXML.indexOf("&");
        if (nIndex >= 0){
            sTemp1 = sXML.substring(0, nIndex);
            sTemp2 = sXML.substring(nIndex + 1, sXML.length());
            sXML = sTemp1 + "&amp;" + sTemp2;
            
        }
        return sXML;
    }
    
    /**
     * Fills oBox with the name attributes of oParentNode's direct children, in document order.
     * Duplicate names are added as separate entries. Adding to an empty box auto-selects the first
     * item and fires the box's item listener, which drives the mixer, model and dial cascade.
     */
    private void loadListData(javax.swing.JComboBox oBox, org.w3c.dom.Node oParentNode){
        
        String sValue = "";
        
        // Clearing happens before the null check, so a null parent still empties the box. On a
        // non-empty box this fires a deselection, and its listener sees getSelectedItem() return
        // null.
        oBox.removeAllItems();
        
        
        if (oParentNode == null) return;
        if (moXML == null){
            moXML = new XMLWrapper();            
        }
        
        // get the child nodes
        
        org.w3c.dom.NodeList oNList = oParentNode.getChildNodes();
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++){
            // get the specific child node
            org.w3c.dom.Node oNode = oNList.item(nIndex);
            
            // if the node isn't null then add its non-empty name attribute
            if (oNode != null){
                sValue = moXML.getAttributeValue(oNode, "name");
                if (sValue.length() > 0) oBox.addItem(sValue);
            }
        }
    }
    
    // Code used to perform the actual dial calculations
    private void PerformDialCalculations() {
        // variables for calulations
        String sMixer = "";
        String sMixerModel = "";
        String sAmp = "";
        String sAmpModel = "";
        
        int nMixerClipLevel = 0;
        int nAmpClipLevel = 0;
        int nAmpNumDetents = 0;
        
        int nNumTurns = 0;
        double dAngle = 0.0;
        
        // The casts hold because loadListData only ever adds String values to these combos.
        if (cboAmpModels.getSelectedItem() != null) {
            sAmpModel = (String)cboAmpModels.getSelectedItem();
        }
        
        if (cboAmps.getSelectedItem() != null) {
            sAmp = (String)cboAmps.getSelectedItem() ;
        }
        
        if (cboMixerModels.getSelectedItem() != null){
            sMixerModel = (String)cboMixerModels.getSelectedItem() ;
        }
        
        if (cboMixers.getSelectedItem() != null) {
            sMixer = (String)cboMixers.getSelectedItem() ;
            
        }
        
        // The calculation runs only when all four combos have a selection, which is not yet the case
        // during start-up list filling, before amp models exist.
        if (sMixer.length() <= 0 || sAmp.length() <= 0 || sMixerModel.length() <= 0 || sAmpModel.length() <= 0) {
            return;
        }
        
        
        // The clip and detent lookups match by model name alone across the whole document, and
        // parse the attribute with Integer.parseInt. An unmatched name yields 0, and a non-numeric
        // attribute throws NumberFormatException out of this handler.
        nMixerClipLevel = getMixerClipLevel(sMixerModel);
        nAmpClipLevel = getAmpClipLevel(sAmpModel);
        // Example: mixer clip 24 and amp clip 4 give 20 turns. With 41 detents, 270.0/41 ≈ 6.585
        // degrees per detent, so the dial angle is about 131.7. With 0 detents the double division
        // gives Infinity, so 20 turns lead to the >180 image and 0 turns give NaN.
        nAmpNumDetents = getAmpDetentCount(sAmpModel);
        
        // calculate the number of dB we have to travel
        nNumTurns = nMixerClipLevel - nAmpClipLevel;
        // get the angle per detent
        dAngle = 270.0 / nAmpNumDetents;
        // set the dial image
        setImageFilepath(dAngle * nNumTurns);
    }
    
    private void setImageFilepath(double dValue) {
        String sNewFilename = "";
        int nDashIndex = 0;
        int nPeriodIndex = 0;
        double dAngle = 0.0;
        NodeList oNList;
        String sAngle;
        
        boolean bIsFound = false;
        
        // Angles above 180 and angles of 0 or below each map to one fixed file. NaN fails both
        // tests, reaches the else branch, matches no entry, and keeps 0-0.gif.
        if (dValue > 180 ) {
            sNewFilename = "25-180-inf.gif";
        }
        else if (dValue <= 0) {
            sNewFilename = "0-0.gif";
        }
        else{
            sNewFilename = "0-0.gif";
            oNList = moConfigDoc.getElementsByTagName("image");
            
            // The loop bound is getLength() - 1, so the last image element in the config is never
            // compared.
            for (int nIndex = 0; nIndex < oNList.getLength() - 1; nIndex++) {
                Node oNode = oNList.item(nIndex);
                String sFilename = moXML.getAttributeValue(oNode, "file");
                
                // The angle is the text between the first '-' and the first '.', with dashes
                // turned into decimal points. For example, "3-12-5.gif" gives start 2 and end 6,
                // so "12-5" becomes 12.5. A name without '.' makes substring throw, and a
                // non-numeric part throws NumberFormatException.
                nDashIndex = sFilename.indexOf("-") + 1;
                nPeriodIndex = sFilename.indexOf(".");
                sAngle = sFilename.substring(nDashIndex, nPeriodIndex);
                sAngle = sAngle.replace('-','.');
                
                dAngle = new Double(sAngle).doubleValue();
                
                // The first entry in document order whose angle is strictly greater wins, so the
                // chosen image is the nearest one only if the config lists angles in ascending
                // order. The loop does not break, so later names are still parsed.
                if (dAngle > dValue && !bIsFound) {
                    bIsFound = true;
                    sNewFilename = sFilename;
                }
            }
        }
        
        // getSystemResource uses the system class loader with a root-relative path. A missing
        // image yields a null URL, and new ImageIcon(null URL) throws NullPointerException.
        URL myURL = ClassLoader.getSystemResource("Images/" + sNewFilename);       
        ImageIcon myImage = new ImageIcon(myURL);
        lblImage.setIcon(myImage);
        
    }
    
    /**
     * Every model element in the mixer document is scanned and the last one with a matching name
     * wins. With no match the default "0" parses to 0.
     */
    private int getMixerClipLevel(String sName) {
        String sClipLevel = "0";        
        org.w3c.dom.NodeList oNList = moMixerDoc.getElementsByTagName("model");
        
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++){
            // get the specific child node
            org.w3c.dom.Node oNode = oNList.item(nIndex);
            
            if (moXML.getAttributeValue(oNode, "name").equals(sName)) {
                sClipLevel = moXML.getAttributeValue(oNode, "clip_level");
            }
        }  
        return Integer.parseInt(sClipLevel);
    }
    
    private int getAmpClipLevel(String sName) {
        String sClipLevel = "0";        
        org.w3c.dom.NodeList oNList = moAmpDoc.getElementsByTagName("model");
        
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++) {
            // get the specific child node
            org.w3c.dom.Node oNode = oNList.item(nIndex);
            
            if (moXML.getAttributeValue(oNode, "name").equals(sName)) {
                sClipLevel = moXML.getAttributeValue(oNode, "clip_level");
            }
        }        
        return Integer.parseInt(sClipLevel);        
    }
    
    /**
     * Same last-match scan on the amp document. A missing or zero num_detents makes the division
     * in PerformDialCalculations produce Infinity or NaN instead of throwing.
     */
    private int getAmpDetentCount(String sName) {
        String sCount = "0";        
        org.w3c.dom.NodeList oNList = moAmpDoc.getElementsByTagName("model");
        
        for (int nIndex = 0; nIndex < oNList.getLength(); nIndex++) {
            // get the specific child node
            org.w3c.dom.Node oNode = oNList.item(nIndex);
            
            if (moXML.getAttributeValue(oNode, "name").equals(sName)) {
                sCount = moXML.getAttributeValue(oNode, "num_detents");
            }
        }
        return Integer.parseInt(sCount);        
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenu fileMenu;
    private JLabel lblAmpModels;
    private JPanel pnlTop;
    private JLabel jLabel2;
    private JLabel lblMixers;
    private JMenuItem exitMenuItem;
    private JMenuItem reloadMenuItem;
    private JComboBox cboAmps;
    private JLabel lblImage;
    private JComboBox cboAmpModels;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JComboBox cboMixers;
    private JComboBox cboMixerModels;
    private JLabel lblMixerModels;
    private JPanel jPanel1;
    private JLabel lblAmps;
    private JMenuItem aboutMenuItem;
    private JMenu helpMenu;
    private JPanel pnlImage;
    private JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
    
}
