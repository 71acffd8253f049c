// Stand-in for the host's favourite viewer: its panel, opened for a data source with the handler it
// asks for the favourite to add.
package de.cyvelix.apps.etk.base.viewermain.forms.responsive.favorite.viewer;

import de.cyvelix.apps.etk.base.favorite.handler.FavoriteHandler;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.util.misc.data.DataSource;

public class FavoriteViewer {
    private final DataSource dataSource;
    private final FavoriteHandler favoriteHandler;
    private final GuiPanel component = new GuiPanel();

    public FavoriteViewer(DataSource dataSource, FavoriteHandler favoriteHandler) {
        this.dataSource = dataSource;
        this.favoriteHandler = favoriteHandler;
    }

    public AbstractGuiControl getComponent() {
        return component;
    }
}
