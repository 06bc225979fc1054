/*
 * Holds a mixer name, read from a node's name attribute by setXML or set directly.
 */
package TelroVex;

import org.w3c.dom.Node;

public class XMLMixer extends XMLWrapper {
    private final String ELEMENT_ROOT = "mixer";
    private final String ATTRIBUTE_NAME = "name";

    String msName = "";

    public String getName() {
        return msName;
    }

    public void setName(String sName) {
        msName = sName;
    }

    public void setXML(Node oNode) {
        if (oNode != null) {
            // A missing name attribute sets an empty name.
            setName(getAttributeValue(oNode, ATTRIBUTE_NAME));
        }
    }
}
