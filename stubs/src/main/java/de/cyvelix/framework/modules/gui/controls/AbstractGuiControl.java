// Stand-in for the host's GUI control: a state holder (text, tooltip, name, size, visibility, layout,
// constraints, children, listeners). Nothing is drawn; a user's action fires the control's listeners.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class AbstractGuiControl {
    private String text = "";
    private String tooltip = "";
    private Object constraints;
    private int minimumWidth;
    private int minimumHeight;
    private String name = "";
    private boolean visible = true;
    private int width;
    private int height;
    private Object layout;
    private DWCursor cursor;
    private Color backgroundColor;
    private TranslationHandler translationHandler;
    private int generationDpi;
    private boolean scaleForResolution;
    private final List<AbstractGuiControl> children = new ArrayList<>();
    private final List<GuiEventListener> listeners = new ArrayList<>();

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

    public void setConstraints(ConstraintsBorder constraints) {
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

    public void setMinimumHeight(int minimumHeight) {
        this.minimumHeight = minimumHeight;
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

    public void setVisible(boolean visible) {
        this.visible = visible;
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
        this.layout = layout;
    }

    public void setLayout(LayoutGridBag layout) {
        this.layout = layout;
    }

    public void setCursor(DWCursor cursor) {
        this.cursor = cursor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTranslationHandler(TranslationHandler translationHandler) {
        this.translationHandler = translationHandler;
    }

    public void setGenerationDpi(int generationDpi) {
        this.generationDpi = generationDpi;
    }

    public void setScaleForResolution(boolean scaleForResolution) {
        this.scaleForResolution = scaleForResolution;
    }

    public void addChild(AbstractGuiControl child) {
        children.add(child);
    }

    public List<AbstractGuiControl> getChildren() {
        return children;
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

    public void addEventListener(GuiEventListener listener) {
        listeners.add(listener);
    }

    /** Fires the listeners registered for the event type, as a user's action does. */
    public void fireEvent(String eventType) {
        for (GuiEventListener listener : new ArrayList<>(listeners)) {
            if (listener.getType().equals(eventType)) {
                listener.fire(new GuiEvent(eventType, this));
            }
        }
    }
}
