// Stand-in for the host's edit control of one database field: a text field for the field's value,
// made for the table and field it edits.
package de.cyvelix.apps.etk.base.forms.common;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;

public class EditControl {
    private final String tableName;
    private final String fieldName;
    private final GuiTextField control = new GuiTextField();

    protected EditControl(String tableName, String fieldName) {
        this.tableName = tableName;
        this.fieldName = fieldName;
    }

    /** An edit control for table.field, showing initialValue. */
    public static EditControl create(Project project, String tableName, String fieldName, String dbLanguage, String viewerLanguage,
                                     String initialValue, Object options, Object editorOption) {
        EditControl result = new EditControl(tableName, fieldName);
        result.control.setText(initialValue);
        return result;
    }

    public AbstractGuiControl getControl() {
        return control;
    }

    public String getText() {
        return control.getText();
    }

    /** Sets the shown value; with fireEvent the control's listeners hear of the change. */
    public void setText(String text, boolean fireEvent) {
        control.setText(text);
        if (fireEvent) {
            control.fireEvent("onChangeEvent");
        }
    }
}
