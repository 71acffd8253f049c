// Stand-in for the host's checked exception under the name the record searches use: a DwException.
package de.cyvelix.util;

public class CheckedException extends DwException {
}
