// Stand-in for the host's title panel: a panel showing a title.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTitlePanel extends GuiPanel {
    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
