// Stand-in for the host's checked exception under the name DWException: an AppException.
package de.cyvelix.util;

public class DWException extends AppException {
}
