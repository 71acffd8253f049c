// Stand-in for the host's mail error.
package de.cyvelix.util.mail;

public class MailException extends Exception {
    public MailException(String message) {
        super(message);
    }
}
