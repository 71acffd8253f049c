// Stand-in for the host's ways to attach a mail's text.
package de.cyvelix.apps.etk.base.config.mail.model;

public enum MailAttachmentType {NONE, TEXT_FILE}
