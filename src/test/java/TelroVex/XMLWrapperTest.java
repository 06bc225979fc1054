/*
 * Checks XMLWrapper's parsing of streams and strings, its attribute and element readers, its
 * string builders for elements and attributes, and that XMLMixer takes its name from a node.
 * Malformed text gives null rather than an exception, and a missing attribute or element reads as
 * an empty string or false.
 */
package TelroVex;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLWrapperTest {
    private final XMLWrapper oXML = new XMLWrapper();

    @Test
    public void parsesStreamsAndStringsAndGivesNullForMalformedText() {
        Document oDoc = oXML.getDocumentFromFile(new ByteArrayInputStream("<mixers><mixer/></mixers>".getBytes()));
        assertEquals("mixers", oDoc.getDocumentElement().getNodeName());
        assertEquals("amps", oXML.getDocument("<amps/>").getDocumentElement().getNodeName());
        assertNull(oXML.getDocument("<amps>"));
        assertNull(oXML.getDocumentFromFile(new ByteArrayInputStream("<amps>".getBytes())));
    }

    @Test
    public void readsAttributes() {
        Node oNode = oXML.getDocument("<amp name='Corvane' on='1' off='0'/>").getDocumentElement();
        assertEquals("Corvane", oXML.getAttributeValue(oNode, "name"));
        assertEquals("", oXML.getAttributeValue(oNode, "missing"));
        assertTrue(oXML.getBooleanAttributeValue(oNode, "on"));
        assertFalse(oXML.getBooleanAttributeValue(oNode, "off"));
        assertFalse(oXML.getBooleanAttributeValue(oNode, "missing"));
    }

    @Test
    public void readsElementValuesFromTheWholeDocument() {
        // The node passed is the first child, the name element, yet the on and off lookups still
        // succeed on its siblings, so values are searched across the whole document rather than
        // under the node.
        Node oNode = oXML.getDocument("<cfg><name>Desk</name><on>1</on><off>0</off></cfg>").getDocumentElement().getFirstChild();
        assertEquals("Desk", oXML.getNodeValue(oNode, "name"));
        assertTrue(oXML.getBooleanNodeValue(oNode, "on"));
        assertFalse(oXML.getBooleanNodeValue(oNode, "off"));
        assertEquals("", oXML.getNodeValue(oNode, "missing"));
        assertFalse(oXML.getBooleanNodeValue(oNode, "missing"));
    }

    @Test
    public void writesElementsAndAttributes() {
        // True is written as 1, and an attribute comes back single-quoted with a space on each
        // side.
        assertEquals("<on>1</on>", oXML.addElement("on", true));
        assertEquals(" name='a' ", oXML.addAttribute("name", "a"));
    }

    @Test
    public void mixerTakesItsNameFromTheNode() {
        XMLMixer oMixer = new XMLMixer();
        oMixer.setXML(oXML.getDocument("<mixer name='Alderwood'/>").getDocumentElement());
        assertEquals("Alderwood", oMixer.getName());
    }
}
