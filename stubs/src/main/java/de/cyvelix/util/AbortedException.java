// Stand-in for the host's unchecked exception of a running job that was aborted.
package de.cyvelix.util;

public class AbortedException extends RuntimeException {
}
