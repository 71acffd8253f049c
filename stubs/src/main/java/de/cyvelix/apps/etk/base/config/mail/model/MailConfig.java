// Stand-in for the host's mail configuration: the stand-in's mail goes to the outbox folder that
// the project's "Mail/OutboxFolder" names; without that folder the setup has errors.
package de.cyvelix.apps.etk.base.config.mail.model;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.project.EtkProject;

public class MailConfig {
    private final EtkProject project;

    public MailConfig(EtkProject project, AbstractForm parentForm) {
        this.project = project;
    }

    public void setAttachmentType(MailAttachmentType type) {
    }

    public MailSystem getMailSystem() {
        return MailSystem.SMTP;
    }

    public boolean hasSmtpErrors() {
        return project.getConfig().getString("Mail/OutboxFolder", "").isEmpty();
    }
}
