// Stand-in for the host's XML document: a root element, written as UTF-8 XML text.
package de.cyvelix.framework.modules.xml;

public class DwXmlFile {
    private final DwXmlNode root;

    public DwXmlFile(String rootName) {
        root = new DwXmlNode(rootName, "");
    }

    public DwXmlNode getRootElement() {
        return root;
    }

    public String toXmlString() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        root.write(out);
        return out.toString();
    }
}
