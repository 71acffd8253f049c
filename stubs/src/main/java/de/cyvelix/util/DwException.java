// Stand-in for the host's checked exception under its other spelling: a CanceledException.
package de.cyvelix.util;

public class DwException extends CanceledException {
}
