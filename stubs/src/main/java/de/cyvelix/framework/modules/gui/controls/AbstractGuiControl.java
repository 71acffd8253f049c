// Stand-in for the host's GUI control: a state holder (text, tooltip, name, title, size,
// visible/enabled, focus, children, listeners). Nothing is drawn; a user's action
// fires the control's listeners. Every control is also a {@link b}, the control's obfuscated name.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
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

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class AbstractGuiControl implements b {
    private static AbstractGuiControl focusOwner;

    private String text = "";
    private String tooltip = "";
    private String name = "";
    private String title = "";
    private boolean visible = true;
    private boolean enabled = true;
    private int width;
    private int height;
    private AbstractGuiControl parent;
    private Object userObject;
    private final List<AbstractGuiControl> children = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The text as the user sees it (translated). */
    public String getShownText() {
        return TranslationHandler.translate(text);
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setConstraints(ConstraintsGridBag constraints) {
    }

    public void a(ConstraintsGridBag constraints) {
        setConstraints(constraints);
    }

    @Override
    public void setConstraints(ConstraintsBorder constraints) {
    }

    public void a(ConstraintsBorder constraints) {
        setConstraints(constraints);
    }

    public void setMinimumWidth(int minimumWidth) {
    }

    public void iM(int minimumWidth) {
        setMinimumWidth(minimumWidth);
    }

    public void setMinimumHeight(int minimumHeight) {
    }

    public void iJ(int minimumHeight) {
        setMinimumHeight(minimumHeight);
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLayout(LayoutBorder layout) {
    }

    public void a(LayoutBorder layout) {
        setLayout(layout);
    }

    public void setLayout(LayoutGridBag layout) {
    }

    public void a(LayoutGridBag layout) {
        setLayout(layout);
    }

    public void setCursor(DWCursor cursor) {
    }

    public void setBackgroundColor(Color backgroundColor) {
    }

    public void setBorderColor(GuiColor borderColor) {
    }

    public void setTranslationHandler(TranslationHandler translationHandler) {
    }

    public void d(TranslationHandler translationHandler) {
        setTranslationHandler(translationHandler);
    }

    public void setGenerationDpi(int generationDpi) {
    }

    public void setResolution(int dpi) {
        setGenerationDpi(dpi);
    }

    public void iK(int dpi) {
        setGenerationDpi(dpi);
    }

    public void setScaleForResolution(boolean scaleForResolution) {
    }

    public void rl(boolean scaleForResolution) {
        setScaleForResolution(scaleForResolution);
    }

    public void addChild(b child) {
        AbstractGuiControl control = (AbstractGuiControl) child;
        control.parent = this;
        children.add(control);
    }

    public void X(b child) {
        addChild(child);
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public void removeChild(AbstractGuiControl child) {
        children.remove(child);
    }

    public void Z(AbstractGuiControl child) {
        removeChild(child);
    }

    public List<AbstractGuiControl> getChildren() {
        return children;
    }

    public AbstractGuiControl getParent() {
        return parent;
    }

    /** The first control named name in this control's tree (depth first), or null. */
    public AbstractGuiControl findChild(String name) {
        for (AbstractGuiControl child : children) {
            AbstractGuiControl found = name.equals(child.getName()) ? child : child.findChild(name);
            if (found != null) {
                return found;
            }
        }
        return null;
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
     * Fires an event of the type to this control's listeners of that type, as a user's action does.
     * As in the host's event loop, an exception from a listener is logged and shown.
     */
    public void fireEvent(String type) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            if (listener.getType().equals(type)) {
                try {
                    listener.fire(new c(type, this));
                } catch (RuntimeException e) {
                    Logger.log(LogChannels.DEFAULT, LogType.ERROR, e);
                    MessageDialog.showError(e.getMessage());
                }
            }
        }
    }
}
