// Stand-in for the host's responsive combo box: a GuiComboBox (its items and the selected one).
package de.cyvelix.framework.modules.gui.responsive.components.combobox;

import de.cyvelix.framework.modules.gui.controls.GuiComboBox;

public class RComboBox<T> extends GuiComboBox<T> {
}
