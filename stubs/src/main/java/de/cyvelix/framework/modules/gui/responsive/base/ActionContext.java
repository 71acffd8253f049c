// Stand-in for the host's action context: the control an action runs on, under all its names at once
// (every responsive button is one, so each handler signature can be served).
package de.cyvelix.framework.modules.gui.responsive.base;

public interface ActionContext extends ResponsiveControl, ResponsiveElement, ActionSource {
}
