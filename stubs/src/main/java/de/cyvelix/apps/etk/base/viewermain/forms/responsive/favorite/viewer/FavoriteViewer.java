// Stand-in for the host's favourite viewer: its panel, opened for a data source (a form) with the handler it
// asks for the favourite to add, lists the favourites stored in the project folder (favorites.csv, UTF-8,
// ";" between values, first line the field names: F_NAME;F_KVARI;F_KVER), one label "name (assembly/version)" each.
package de.cyvelix.apps.etk.base.viewermain.forms.responsive.favorite.viewer;

import de.cyvelix.apps.etk.base.favorite.handler.FavoriteHandler;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.util.misc.data.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class FavoriteViewer {
    private final DataSource dataSource;
    private final FavoriteHandler favoriteHandler;
    private final GuiPanel component = new GuiPanel();

    public FavoriteViewer(DataSource dataSource, FavoriteHandler favoriteHandler) {
        this.dataSource = dataSource;
        this.favoriteHandler = favoriteHandler;
        Path file = ((BaseForm) dataSource).getProject().getFolder().resolve("favorites.csv");
        try {
            List<String> lines = Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
            for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
                String[] values = (line + ";;").split(";", -1);
                component.addChild(new GuiLabel(values[0] + " (" + values[1] + "/" + values[2] + ")"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public AbstractGuiControl getComponent() {
        return component;
    }
}
