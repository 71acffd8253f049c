// Stand-in for the host's responsive combo box of texts, each item with a user object beside it.
package de.cyvelix.framework.modules.gui.responsive.components.combobox;

import java.util.ArrayList;
import java.util.List;

public class ResponsiveComboBox extends RComboBox<String> {
    private final List<Object> userObjects = new ArrayList<>();

    public void addItem(Object userObject, String text) {
        addItem(text);
        userObjects.add(userObject);
    }

    @Override
    public void removeAllItems() {
        super.removeAllItems();
        userObjects.clear();
    }

    /** The user object of the selected item, null when none is selected or it has none. */
    public Object getSelectedUserObject() {
        int index = getSelectedIndex();
        return index >= 0 && index < userObjects.size() ? userObjects.get(index) : null;
    }
}
