// Stand-in for the host's GUI control: a state holder (text, tooltip, name, title, size,
// visible/enabled, focus, children, listeners). Nothing is drawn; a user's action
// fires the control's listeners. Every control is also a {@link b}, the control's obfuscated name,
// and a {@link GuiControl}. It also holds its layout constraints, preferred and minimum size, colours
// and the names of its styles; paddings, spacings and fonts are not kept (nothing is drawn).
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.event.c;
import de.cyvelix.framework.modules.gui.layout.LayoutAbsolute;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsAbsolute;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.color.GuiColor;
import de.cyvelix.framework.modules.gui.misc.color.ThemeColor;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.style.GuiStyle;
import de.cyvelix.framework.modules.gui.misc.style.PanelStyles;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AbstractGuiControl implements GuiControl {
    private static AbstractGuiControl focusOwner;

    private String text = "";
    private String tooltip = "";
    private String name = "";
    private String title = "";
    private boolean visible = true;
    private boolean enabled = true;
    private int width;
    private int height;
    private int preferredHeight;
    private int minimumWidth;
    private Object constraints;
    private Color backgroundColor;
    private Color foregroundColor;
    private final List<Object> styles = new ArrayList<>();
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
        this.constraints = constraints;
    }

    /** The layout constraints set last (of whichever layout), null when none were set. */
    public Object getConstraints() {
        return constraints;
    }

    public void a(ConstraintsGridBag constraints) {
        setConstraints(constraints);
    }

    @Override
    public void setConstraints(ConstraintsBorder constraints) {
        this.constraints = constraints;
    }

    public void setConstraints(ConstraintsAbsolute constraints) {
        this.constraints = constraints;
    }

    /** Takes the constraints another control holds (getConstraints()), of whichever layout. */
    public void setConstraints(Object constraints) {
        this.constraints = constraints;
    }

    public void a(ConstraintsBorder constraints) {
        setConstraints(constraints);
    }

    public int getMinimumWidth() {
        return minimumWidth;
    }

    public void setMinimumWidth(int minimumWidth) {
        this.minimumWidth = minimumWidth;
    }

    public void setMaximumWidth(int maximumWidth) {
    }

    public void setMaximumHeight(int maximumHeight) {
    }

    /** Nothing is laid out: a control asks for no width of its own. */
    public int getPreferredWidth() {
        return 0;
    }

    public int getPreferredHeight() {
        return preferredHeight;
    }

    public void setPreferredHeight(int preferredHeight) {
        this.preferredHeight = preferredHeight;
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

    public void requestInitialFocus() {
        requestFocus();
    }

    public void setFocusable(boolean focusable) {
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

    public void setLayout(LayoutAbsolute layout) {
    }

    public void a(LayoutGridBag layout) {
        setLayout(layout);
    }

    public void setCursor(DWCursor cursor) {
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundColor(ThemeColor backgroundColor) {
        setBackgroundColor(backgroundColor.getColor());
    }

    public void setThemeBackground(ThemeColor backgroundColor) {
        setBackgroundColor(backgroundColor);
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setFontSize(int fontSize) {
    }

    public void setBorder(int width, Color color) {
    }

    public void setPadding(int top, int left, int bottom, int right) {
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPaddings(int top, int left, int bottom, int right) {
        setPadding(top, left, bottom, right);
    }

    public void setUniformPadding(int padding) {
        setPadding(padding);
    }

    public void setPaddingTop(int padding) {
    }

    public void setPaddingBottom(int padding) {
    }

    public void setHorizontalSpacing(int spacing) {
    }

    public void setVerticalSpacing(int spacing) {
    }

    /** The control carries exactly these styles (their names only: nothing is drawn). */
    public void setStyles(ThemeStyle... styles) {
        this.styles.clear();
        addStyles(styles);
    }

    public void addStyles(ThemeStyle... styles) {
        this.styles.addAll(Arrays.asList(styles));
    }

    public void setThemeStyles(ThemeStyle... styles) {
        setStyles(styles);
    }

    public void addThemeStyles(ThemeStyle... styles) {
        addStyles(styles);
    }

    public void setBackgroundStyles(ThemeStyle... styles) {
        setStyles(styles);
    }

    public void addStyleClasses(ThemeStyle... styles) {
        addStyles(styles);
    }

    public void setThemeClass(ThemeStyle style) {
        setStyles(style);
    }

    public void setThemeClasses(ThemeStyle... styles) {
        setStyles(styles);
    }

    public void addThemeClasses(ThemeStyle... styles) {
        addStyles(styles);
    }

    public void applyStyle(Styles style) {
        styles.clear();
        styles.add(style);
    }

    public void setStyle(GuiStyle style) {
        styles.clear();
        styles.add(style);
    }

    public void setStyle(PanelStyles style) {
        styles.clear();
        styles.add(style);
    }


    public void setBorderColor(GuiColor borderColor) {
    }

    public void setTranslationHandler(TranslationHandler translationHandler) {
    }

    public void registerTranslationHandler(TranslationHandler translationHandler) {
        setTranslationHandler(translationHandler);
    }

    public void d(TranslationHandler translationHandler) {
        setTranslationHandler(translationHandler);
    }

    public void setGenerationDpi(int generationDpi) {
    }

    public void setDesignDpi(int dpi) {
        setGenerationDpi(dpi);
    }

    public void setDesignResolution(int dpi) {
        setGenerationDpi(dpi);
    }

    public void setResolution(int dpi) {
        setGenerationDpi(dpi);
    }

    public void iK(int dpi) {
        setGenerationDpi(dpi);
    }

    public void setScaleForResolution(boolean scaleForResolution) {
    }

    public void setScaleForResolution(int dpi) {
        setGenerationDpi(dpi);
    }

    public void rl(boolean scaleForResolution) {
        setScaleForResolution(scaleForResolution);
    }

    /** Adds the control as the last child, taking it out of its former place first. */
    public void addChild(b child) {
        AbstractGuiControl control = (AbstractGuiControl) child;
        control.removeFromParent();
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
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public void removeAllChildren() {
        for (AbstractGuiControl child : new ArrayList<>(children)) {
            removeChild(child);
        }
    }

    /** Takes the control out of its parent; nothing happens without one. */
    public void removeFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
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

    public AbstractGuiControl getParentControl() {
        return getParent();
    }

    public AbstractGuiControl getParentContainer() {
        return getParent();
    }

    /** Shown: visible, as are all its parents. */
    public boolean isDisplayed() {
        return isVisible() && (parent == null || parent.isDisplayed());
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
        fireEvent(type, Collections.emptyMap());
    }

    /** Fires an event with parameters (e.g. "newWidth" of a resize), as fireEvent(type). */
    public void fireEvent(String type, Map<String, Object> parameters) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            if (listener.getType().equals(type)) {
                try {
                    listener.fire(new c(type, this, parameters));
                } catch (RuntimeException e) {
                    Logger.log(LogChannels.DEFAULT, LogType.ERROR, e);
                    MessageDialog.showError(e.getMessage());
                }
            }
        }
    }
}
