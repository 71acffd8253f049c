// Stand-in for the host's translation under its name Translator: TranslationHandler.
package de.cyvelix.framework.modules.gui.misc.translation;

public class Translator extends TranslationHandler {
}
