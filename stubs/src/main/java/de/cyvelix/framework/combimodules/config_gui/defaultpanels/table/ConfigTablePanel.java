// Stand-in for the host's configuration table: column headers and rows of controls. A new row is a
// copy of the template controls given (panels with their children, combo boxes with their items, text
// fields empty); the rows are held in a GuiTable, each row's cells being its controls.
package de.cyvelix.framework.combimodules.config_gui.defaultpanels.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;

import java.util.ArrayList;
import java.util.List;

public class ConfigTablePanel extends GuiPanel {
    private final List<String> headers;
    private final List<GuiControl> template;
    private GuiTable grid = new GuiTable();

    public ConfigTablePanel(List<String> headers, List<GuiControl> template) {
        this.headers = new ArrayList<>(headers);
        this.template = new ArrayList<>(template);
        addChild(grid);
    }

    public GuiTable getGrid() {
        return grid;
    }

    /** New controls for a row, one for each template control; addRow adds them to the table. */
    public List<GuiControl> createRow() {
        List<GuiControl> row = new ArrayList<>();
        for (GuiControl control : template) {
            row.add(copy((AbstractGuiControl) control));
        }
        return row;
    }

    public void addRow(GuiControl[] controls) {
        GuiTableRow row = new GuiTableRow();
        for (GuiControl control : controls) {
            AbstractGuiControl cell = (AbstractGuiControl) control;
            row.addCell(cell, cell::getText);
        }
        grid.addRow(row);
    }

    /** The control in column of row. */
    public AbstractGuiControl getCell(int row, int column) {
        return grid.getRow(row).getCells().get(column);
    }

    /** Drops all rows: the table is replaced by an empty one. */
    public void clearRows() {
        removeChild(grid);
        grid = new GuiTable();
        addChild(grid);
    }

    @SuppressWarnings("unchecked")
    private static AbstractGuiControl copy(AbstractGuiControl control) {
        AbstractGuiControl copy;
        if (control instanceof GuiComboBox) {
            GuiComboBox<Object> original = (GuiComboBox<Object>) control;
            GuiComboBox<Object> combo = new GuiComboBox<>();
            Object selected = original.getSelectedItem();
            for (int i = 0; i < original.getItemCount(); i++) {
                original.setSelectedIndex(i);
                combo.addItem(original.getSelectedItem());
            }
            if (selected == null) {
                original.setSelectedIndex(-1);
            } else {
                original.setSelectedItem(selected);
            }
            copy = combo;
        } else if (control instanceof GuiTextField) {
            copy = new GuiTextField();
        } else if (control instanceof GuiPanel) {
            copy = new GuiPanel();
        } else {
            copy = new AbstractGuiControl();
            copy.setText(control.getText());
        }
        for (AbstractGuiControl child : control.getChildren()) {
            copy.addChild(copy(child));
        }
        return copy;
    }
}
