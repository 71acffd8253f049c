// Stand-in for the host's checked exception of its data and search layer. DWException, CanceledException,
// DwException and CheckedException are the same exception under the other names the callers use, each a
// subclass of the one before, so a search may throw any of them where another name is declared.
package de.cyvelix.util;

public class AppException extends Exception {
}
