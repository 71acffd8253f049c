// The stand-in's one hook for modal windows (not a host class): the example or test sets the handler
// that acts as the user on each modal window opened; with none set a modal window is cancelled at once.
package de.cyvelix.framework.modules.gui;

import java.util.function.Consumer;

public final class ModalHandler {
    private static Consumer<Object> handler;

    public static void set(Consumer<Object> userActions) {
        handler = userActions;
    }

    /** Lets the handler act on the open window; false when no handler is set. */
    public static boolean run(Object window) {
        if (handler == null) {
            return false;
        }
        handler.accept(window);
        return true;
    }
}
