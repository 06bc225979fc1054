/*
 * Drives the GainSet window through its private Swing fields, read by reflection, and checks the
 * bundled maker lists, how choosing a maker refills its model list, which dial image the chosen
 * models select, and what the Reload and About menu items do. Each test opens a fresh visible
 * GainSet and ends by disposing every frame, so no window from one test is left for the next
 * test's scan of Frame.getFrames.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GainSetTest {
    private GainSet oGainSet;

    @Before
    public void open() {
        oGainSet = new GainSet();
        oGainSet.setVisible(true);
    }

    @After
    public void close() {
        for (Frame oFrame : Frame.getFrames()) oFrame.dispose();
    }

    /**
     * Reads a private GainSet field by its declared name, so renaming a component there makes
     * getDeclaredField throw NoSuchFieldException and fails these tests.
     */
    private Object field(String sName) throws Exception {
        Field oField = GainSet.class.getDeclaredField(sName);
        oField.setAccessible(true);
        return oField.get(oGainSet);
    }

    private JComboBox combo(String sName) throws Exception {
        return (JComboBox) field(sName);
    }

    private String dial() throws Exception {
        ImageIcon oIcon = (ImageIcon) ((JLabel) field("lblImage")).getIcon();
        // The greedy pattern strips everything up to the last "/Images/", so a description ending
        // in "/Images/3-22-5.gif" becomes "3-22-5.gif"; a missing icon gives null.
        return oIcon == null ? null : oIcon.getDescription().replaceAll(".*/Images/", "");
    }

    /**
     * Each maker is set before its model because choosing a maker refills the model list; a name
     * not in a JComboBox's list is ignored unless the box is editable, leaving the selection as it
     * was.
     */
    private void choose(String sMixer, String sMixerModel, String sAmp, String sAmpModel) throws Exception {
        combo("cboMixers").setSelectedItem(sMixer);
        combo("cboMixerModels").setSelectedItem(sMixerModel);
        combo("cboAmps").setSelectedItem(sAmp);
        combo("cboAmpModels").setSelectedItem(sAmpModel);
    }

    @Test
    public void listsTheBundledMakers() throws Exception {
        assertEquals(2, combo("cboMixers").getItemCount());
        assertEquals("Alderwood", combo("cboMixers").getItemAt(0));
        assertEquals("Brightline", combo("cboMixers").getItemAt(1));
        assertEquals(2, combo("cboAmps").getItemCount());
        assertEquals("Corvane", combo("cboAmps").getItemAt(0));
        assertEquals("Duskmore", combo("cboAmps").getItemAt(1));
    }

    @Test
    public void choosingAMakerFillsItsModels() throws Exception {
        // With nothing chosen yet, the first maker, Alderwood, is selected and lists two models.
        assertEquals(2, combo("cboMixerModels").getItemCount());
        combo("cboMixers").setSelectedItem("Brightline");
        assertEquals(1, combo("cboMixerModels").getItemCount());
        assertEquals("BL-4", combo("cboMixerModels").getItemAt(0));
        combo("cboAmps").setSelectedItem("Duskmore");
        assertEquals(1, combo("cboAmpModels").getItemCount());
        assertEquals("DM-1", combo("cboAmpModels").getItemAt(0));
    }

    @Test
    public void choosingModelsSetsTheDial() throws Exception {
        // (20 - 18) * 270 / 27 = 20 degrees: the first listed angle above it is 22.5
        choose("Alderwood", "AW-16", "Corvane", "CV-200");
        assertEquals("3-22-5.gif", dial());
        // (10 - 18) * 10 = -80 degrees
        choose("Brightline", "BL-4", "Corvane", "CV-200");
        assertEquals("0-0.gif", dial());
        // (24 - 4) * 270 / 21 = 257 degrees
        choose("Alderwood", "AW-8", "Corvane", "CV-400");
        assertEquals("25-180-inf.gif", dial());
    }

    @Test
    public void reloadRebuildsTheListsAndTheDial() throws Exception {
        // Moving every choice off the first entries and clearing the icon means the first-entry
        // selections and the dial image asserted below can only come from the reload.
        choose("Brightline", "BL-4", "Duskmore", "DM-1");
        ((JLabel) field("lblImage")).setIcon(null);
        ((JMenuItem) field("reloadMenuItem")).doClick();
        assertEquals(2, combo("cboMixers").getItemCount());
        assertEquals("Alderwood", combo("cboMixers").getSelectedItem());
        assertEquals("CV-200", combo("cboAmpModels").getSelectedItem());
        // (24 - 18) * 10 = 60 degrees
        assertEquals("9-67-5.gif", dial());
    }

    @Test
    public void aboutOpensABoxThatClosingHides() throws Exception {
        ((JMenuItem) field("aboutMenuItem")).doClick();
        AboutBox oAbout = null;
        for (Frame oFrame : Frame.getFrames()) {
            if (oFrame instanceof AboutBox && oFrame.isShowing()) oAbout = (AboutBox) oFrame;
        }
        assertNotNull(oAbout);
        // Sends the event a window's close button would, and expects the box to be hidden while
        // the main window stays up.
        oAbout.dispatchEvent(new WindowEvent(oAbout, WindowEvent.WINDOW_CLOSING));
        assertFalse(oAbout.isVisible());
        assertTrue(oGainSet.isShowing());
    }
}
