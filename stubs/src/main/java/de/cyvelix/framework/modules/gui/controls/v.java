// Stand-in for the host's radio button: selecting it deselects the others of its group ({@link i})
// and fires its "onChangeEvent" listeners.
package de.cyvelix.framework.modules.gui.controls;

public class v extends AbstractGuiControl {
    private i group;
    private boolean selected;

    public v(String text) {
        setText(text);
    }

    public void a(i group) {
        this.group = group;
        group.add(this);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        if (select && group != null) {
            for (v other : group.getButtons()) {
                other.selected = false;
            }
        }
        boolean changed = selected != select;
        selected = select;
        if (changed) {
            fireEvent("onChangeEvent");
        }
    }

    public void aR(boolean select) {
        setSelected(select);
    }

    public void o(Object userObject) {
        setUserObject(userObject);
    }

    public Object boQ() {
        return getUserObject();
    }
}
