/*
 * Parses XML from a stream or a string into a DOM Document with external entities and DTD loading
 * turned off, builds XML fragments as strings for subclasses, and reads attribute or element text
 * from nodes. The boolean helpers write true as "1" and false as "0", and read only "1" as true.
 * Parse failures return null instead of throwing.
 */
package TelroVex;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLWrapper {
    public XMLWrapper() {
    }

    /**
     * Returns null when the stream cannot be parsed, after printing the exception message to
     * standard output.
     */
    public Document getDocumentFromFile(InputStream oIn) {
        boolean bValidating = false;
        Document oDoc = null;

        try {
            // Create a builder factory
            DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
            oFactory.setValidating(bValidating);

            // Do not resolve external entities or DTDs
            oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            oFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            oFactory.setExpandEntityReferences(false);

            // Create the builder and parse the file
            DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
            oDoc = oBuilder.parse(oIn);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return oDoc;
    }

    /**
     * The string is encoded with the platform default charset. Any failure returns null, including
     * a null sXML, whose NullPointerException is caught.
     */
    public Document getDocument(String sXML) {
	boolean bValidating = false;
	Document oDoc = null;

	try {
	    // Get the document from the xml string
	    InputSource oSource = new InputSource(new ByteArrayInputStream(sXML.getBytes()));

	    // Create a builder factory
	    DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
	    oFactory.setValidating(bValidating);

	    // Do not resolve external entities or DTDs
	    oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    oFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    oFactory.setExpandEntityReferences(false);

	    // Create the builder and parse the file
	    DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
	    oDoc = oBuilder.parse(oSource);
	} catch (Exception e) {
	    // Invalid input yields a null document
	}

	return oDoc;
    }

    /**
     * The value is appended unescaped, so it must already be valid element content, e.g.
     * addElement("gain", "5") gives <gain>5</gain>.
     */
    protected String addElement(String sNodeName, String sValue) {
	return new StringBuffer().append("<").append(sNodeName).append(">").
	    append(sValue).append("</").append(sNodeName).append(">").toString();
    }

    protected String addElement(String sNodeName, boolean bValue) {
	if (bValue)
	    return addElement(sNodeName, "1");
	else
	    return addElement(sNodeName, "0");
    }

    /**
     * Pads with a space on each side and quotes the value in single quotes, e.g.
     * addAttribute("name", "a") gives " name='a' ", so results can be joined inside a start tag;
     * the value must not contain a single quote.
     */
    protected String addAttribute(String sAttrName, String sValue) {
	return new StringBuffer().append(" ").append(sAttrName).append("='").append(sValue).append("' ").toString();
    }

    protected String addAttribute(String sAttrName, boolean bValue) {
	if (bValue)
	    return addAttribute(sAttrName, "1");
	else
	    return addAttribute(sAttrName, "0");
    }

    /**
     * Returns an empty string when the node has no attribute map (non-element nodes) or lacks the
     * attribute.
     */
    public String getAttributeValue(Node oNode, String sAttrName) {
	String sValue = "";

	// Get the attribute
	NamedNodeMap oMap = oNode.getAttributes();
	if (oMap == null)
	    return sValue;

	// Get the attribute value
	if (oMap.getLength() > 0) {
	    Node oAttr = oMap.getNamedItem(sAttrName);
	    if (oAttr != null)
		sValue = oAttr.getNodeValue();
	}

	return sValue;
    }

    /**
     * A missing attribute, "true" or " 1" all give false.
     */
    public boolean getBooleanAttributeValue(Node oNode, String sAttrName) {
	String sValue = "";
	boolean bValue = false;

	// Get the attribute
	NamedNodeMap oMap = oNode.getAttributes();
	if (oMap == null) return false;

	// Get the attribute value
	if (oMap.getLength() > 0) {
	    Node oAttr = oMap.getNamedItem(sAttrName);
	    if (oAttr != null) {
		sValue = oAttr.getNodeValue();
		if (sValue.equals("1")) bValue = true;
	    }
	}

	return bValue;
    }

    /**
     * Takes the first match by tag name across the whole owner document, so the element returned
     * need not lie under oNode. A Document node has no owner document and yields an empty string.
     */
    public String getNodeValue(Node oNode, String sNodeName) {
	String sValue = "";

	Document oDoc = oNode.getOwnerDocument();
	if (oDoc == null) return sValue;

	NodeList oNList = oDoc.getElementsByTagName(sNodeName);
	Node oVal = oNList.item(0);
	if (oVal != null)
	    sValue = oVal.getTextContent();

	return sValue;
    }

    /**
     * Uses the same document-wide lookup as getNodeValue.
     */
    public boolean getBooleanNodeValue(Node oNode, String sNodeName) {
	String sValue = "";
	boolean bValue = false;

	Document oDoc = oNode.getOwnerDocument();
	if (oDoc == null) return bValue;

	NodeList oNList = oDoc.getElementsByTagName(sNodeName);
	Node oVal = oNList.item(0);
	if (oVal != null) {
	    sValue = oVal.getTextContent();
	    if (sValue.equals("1")) bValue = true;
	}

	return bValue;
    }
}
