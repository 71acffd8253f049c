// Stand-in for the host's XML element: its name, text and child elements.
package de.cyvelix.framework.modules.xml;

import java.util.ArrayList;
import java.util.List;

public class DwXmlNode {
    private final String name;
    private final String text;
    private final List<DwXmlNode> children = new ArrayList<>();

    public DwXmlNode(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getTextContent() {
        return text;
    }

    public void addChild(DwXmlNode child) {
        children.add(child);
    }

    public List<DwXmlNode> getChildren() {
        return children;
    }

    void write(StringBuilder out) {
        out.append('<').append(name).append('>').append(escape(text));
        for (DwXmlNode child : children) {
            child.write(out);
        }
        out.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
