// Stand-in for the host's XML reader: parses a document and finds child elements by name (below the
// root for a null parent).
package de.cyvelix.apps.etk.base.importexport;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.xml.DwXmlNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;

public class EtkXmlImport {
    private DwXmlNode root;

    public EtkXmlImport(EtkProject project) {
    }

    public void load(InputStream in) {
        try {
            root = toNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an XML document: " + e.getMessage(), e);
        }
    }

    private static DwXmlNode toNode(Element element) {
        DwXmlNode node = new DwXmlNode(element.getTagName(), element.getTextContent());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                node.addChild(toNode((Element) child));
            }
        }
        return node;
    }

    public DwXmlNode getChild(DwXmlNode parent, String name) {
        for (DwXmlNode child : (parent == null ? root : parent).getChildren()) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /** The child's text, "" when there is no such child. */
    public String getChildText(DwXmlNode parent, String name) {
        DwXmlNode child = getChild(parent, name);
        return child == null ? "" : child.getTextContent();
    }
}
