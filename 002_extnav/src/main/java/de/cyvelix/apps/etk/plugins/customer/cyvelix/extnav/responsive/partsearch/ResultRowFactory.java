/*
 * Turns a list of display values into a responsive table row, either as one nested table built
 * from all values or as one cell per value. In the per-value path, a value whose display text
 * begins with "img:" becomes an image panel when its icon loads, and every other value becomes a
 * text label. Each cell is added together with that value's underlying value.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.misc.TableBuilder;
import de.cyvelix.apps.etk.base.misc.icons.IconLibrary;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.controls.table.TableRowData;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.DisplayValue;
import de.cyvelix.framework.modules.gui.misc.color.ThemeColor;
import de.cyvelix.framework.modules.gui.misc.images.ImageSource;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ResponsiveTableRow;

import java.util.List;

public class ResultRowFactory {

    /**
     * When singleData is true, the whole list goes into a single nested table that becomes the row
     * data; otherwise each value gets its own cell, in list order.
     */
    public static ResponsiveTableRow buildTableModel(List<DisplayValue> values, boolean singleData) {
        ResponsiveTableRow model;
        if (singleData) {
            TableRowData table = TableBuilder.toTable(TableBuilder.toRows(values));
            model = new ResponsiveTableRow();
            model.setRowData(table);
        } else {
            model = buildValueModel(values);
        }
        return model;
    }

    private static ResponsiveTableRow buildValueModel(List<DisplayValue> values) {
        ResponsiveTableRow model = new ResponsiveTableRow();
        for (DisplayValue value : values) {
            AbstractGuiControl cell = null;
            // Werte mit dem Präfix "img:" werden als Bild dargestellt, sofern das Bild gefunden wird
            if (value.getDisplayText().indexOf("img:") == 0) {
                // The icon name is the text after the prefix, so "img:cart" looks up "cart"; a
                // null result leaves cell unset, so the label fallback below takes over.
                ImageSource icon = IconLibrary.loadIcon(value.getDisplayText().substring("img:".length()));
                if (icon != null) {
                    cell = new GuiPanel();
                    cell.setLayout(new LayoutGridBag());
                    cell.setMinimumWidth(0);
                    cell.setMinimumHeight(0);
                    cell.setBackgroundColor(ThemeColor.BACKGROUND.getColor());
                    GuiImage image = new GuiImage(icon);
                    image.setConstraints(new ConstraintsGridBag(0, 0, 1, 1, 1.0, 0.0, "w", "n", 0, 3, 0, 0));
                    image.setCursor(DWCursor.HAND);
                    configureImage(image);
                    cell.addChild(image);
                }
            }
            // Reached both for plain text and for an "img:" value whose icon could not be loaded;
            // in the second case the label shows the full text, prefix included.
            if (cell == null) {
                cell = new GuiLabel(value.getDisplayText());
            }

            model.addCell(cell, value.getValue());
        }
        return model;
    }

    private static void configureImage(GuiImage image) {

    }
}
