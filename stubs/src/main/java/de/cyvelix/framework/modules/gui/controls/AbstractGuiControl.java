// Stand-in for the host's GUI control: a state holder (text, tooltip, name, visible/enabled, layout,
// constraints, children, user object, event listeners). Nothing is drawn; an event is the stand-in
// calling the control's listeners registered for its type.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.event.c;
import de.cyvelix.framework.modules.gui.layout.AbstractLayout;
import de.cyvelix.framework.modules.gui.layout.constraints.AbstractConstraints;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractGuiControl {
    private String text = "";
    private String tooltip = "";
    private String name = "";
    private boolean visible = true;
    private boolean enabled = true;
    private AbstractConstraints constraints;
    private AbstractLayout layout;
    private int minimumWidth;
    private int minimumHeight;
    private Object userObject;
    private final List<AbstractGuiControl> children = new CopyOnWriteArrayList<>();
    private final List<GuiEventListener> listeners = new CopyOnWriteArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setConstraints(AbstractConstraints constraints) {
        this.constraints = constraints;
    }

    public void a(AbstractConstraints constraints) {
        setConstraints(constraints);
    }

    public void setLayout(AbstractLayout layout) {
        this.layout = layout;
    }

    public void a(AbstractLayout layout) {
        setLayout(layout);
    }

    public void setMinimumWidth(int minimumWidth) {
        this.minimumWidth = minimumWidth;
    }

    public void iM(int minimumWidth) {
        setMinimumWidth(minimumWidth);
    }

    public void setMinimumHeight(int minimumHeight) {
        this.minimumHeight = minimumHeight;
    }

    public void iJ(int minimumHeight) {
        setMinimumHeight(minimumHeight);
    }

    /** Generation dpi, scaling and translation handler: drawing hints, nothing is drawn. */
    public void iK(int dpi) {
    }

    public void rl(boolean scaleForResolution) {
    }

    public void d(TranslationHandler translationHandler) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean l() {
        return isVisible();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public List<AbstractGuiControl> getChildren() {
        return children;
    }

    public void addChild(AbstractGuiControl child) {
        children.add(child);
    }

    public void X(AbstractGuiControl child) {
        addChild(child);
    }

    public void removeChild(AbstractGuiControl child) {
        children.remove(child);
    }

    public void Z(AbstractGuiControl child) {
        removeChild(child);
    }

    public void addEventListener(GuiEventListener listener) {
        listeners.add(listener);
    }

    public void f(GuiEventListener listener) {
        addEventListener(listener);
    }

    /** Calls the listeners registered for the event type, in the order they were added. */
    public void fireEvent(String type) {
        for (GuiEventListener listener : listeners) {
            if (listener.getType().equals(type)) {
                listener.fire(new c(this, type));
            }
        }
    }

    /** The text as the user sees it (translated). */
    public String getShownText() {
        return TranslationHandler.translate(text);
    }
}
