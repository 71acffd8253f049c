// Stand-in for the host's card: a panel with a header panel and a content panel, held as children.
package de.cyvelix.framework.modules.gui.responsive.components.card;

import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public class RCard extends GuiPanel {
    public enum RCardHeaderStyle {DEFAULT}

    private GuiPanel header;
    private GuiPanel content;

    /** The header replaces the previous one. */
    public void setHeader(GuiPanel header, RCardHeaderStyle style) {
        if (this.header != null) {
            removeChild(this.header);
        }
        this.header = header;
        addChild(header);
    }

    public void setHeaderPanel(GuiPanel header, RCardHeaderStyle style) {
        setHeader(header, style);
    }

    /** The content replaces the previous one; the flags (scrolling, padding) are not kept. */
    public void setContent(GuiPanel content, boolean scrollable, boolean padded) {
        if (this.content != null) {
            removeChild(this.content);
        }
        this.content = content;
        addChild(content);
    }

    public void setContentPanel(GuiPanel content, boolean scrollable, boolean padded) {
        setContent(content, scrollable, padded);
    }
}
