// Stand-in for the host's mail systems; the stand-in's one system writes to the outbox folder.
package de.cyvelix.apps.etk.base.config.mail.model;

public enum MailSystem {SMTP}
