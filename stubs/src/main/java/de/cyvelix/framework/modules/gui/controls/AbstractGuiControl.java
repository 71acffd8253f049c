// Stand-in for the host's GUI control: a state holder (text, tooltip, name, title, visible/enabled,
// focus, children, listeners, layout constraints, minimum width). Nothing is drawn.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.event.c;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.color.GuiColor;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class AbstractGuiControl implements b {
    private static AbstractGuiControl focusOwner;

    private String text = "";
    private String tooltip = "";
    private String name = "";
    private String title = "";
    private ConstraintsGridBag constraints;
    private int minimumWidth;
    private boolean visible = true;
    private boolean enabled = true;
    private AbstractGuiControl parent;
    private final List<AbstractGuiControl> children = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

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

    public void setConstraints(ConstraintsGridBag constraints) {
        this.constraints = constraints;
    }

    public void a(ConstraintsGridBag constraints) {
        setConstraints(constraints);
    }

    public void setMinimumWidth(int minimumWidth) {
        this.minimumWidth = minimumWidth;
    }

    public void iM(int minimumWidth) {
        setMinimumWidth(minimumWidth);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void requestFocus() {
        focusOwner = this;
    }

    public boolean hasFocus() {
        return focusOwner == this;
    }

    public void addChild(b child) {
        AbstractGuiControl control = (AbstractGuiControl) child;
        control.parent = this;
        children.add(control);
    }

    public void X(b child) {
        addChild(child);
    }

    public List<AbstractGuiControl> getChildren() {
        return children;
    }

    public AbstractGuiControl getParent() {
        return parent;
    }

    /** The first control in this one's tree (itself included) whose name or text is nameOrText. */
    public AbstractGuiControl find(String nameOrText) {
        if (name.equals(nameOrText) || text.equals(nameOrText)) {
            return this;
        }
        for (AbstractGuiControl child : children) {
            AbstractGuiControl found = child.find(nameOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void f(EventListener listener) {
        addEventListener(listener);
    }

    /**
     * Fires an event of the type to this control's listeners of that type. As in the host's event
     * loop, an exception from a listener is logged and shown, and the window stays open.
     */
    public void fireEvent(String type) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            if (listener.getType().equals(type)) {
                try {
                    listener.fire(new c(type));
                } catch (RuntimeException e) {
                    Logger.log(LogChannels.DEFAULT, LogType.ERROR, e);
                    MessageDialog.showError(e.getMessage());
                }
            }
        }
    }

    // Look and layout: nothing is drawn, so these keep nothing.

    public void setConstraints(ConstraintsBorder constraints) {
    }

    public void a(ConstraintsBorder constraints) {
    }

    public void setLayout(LayoutBorder layout) {
    }

    public void a(LayoutBorder layout) {
    }

    public void setLayout(LayoutGridBag layout) {
    }

    public void a(LayoutGridBag layout) {
    }

    public void setResolution(int dpi) {
    }

    public void iK(int dpi) {
    }

    public void setTranslationHandler(TranslationHandler translationHandler) {
    }

    public void d(TranslationHandler translationHandler) {
    }

    public void setScaleForResolution(boolean scale) {
    }

    public void rl(boolean scale) {
    }

    public void setMinimumHeight(int minimumHeight) {
    }

    public void iJ(int minimumHeight) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setBorderColor(GuiColor color) {
    }
}
