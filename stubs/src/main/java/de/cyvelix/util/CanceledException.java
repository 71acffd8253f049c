// Stand-in for the host's checked exception under the name a cancelled search throws: a DWException.
package de.cyvelix.util;

public class CanceledException extends DWException {
}
