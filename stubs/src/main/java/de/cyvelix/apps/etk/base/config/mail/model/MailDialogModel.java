// Stand-in for the host's model of the mail dialog: its mail sender.
package de.cyvelix.apps.etk.base.config.mail.model;

import de.cyvelix.apps.etk.base.forms.EtkFormContext;

public class MailDialogModel {
    private final MailSender mailSender;

    public MailDialogModel(EtkFormContext context, String textExtension, String dataExtension) {
        mailSender = new MailSender(context.getProject(), null);
    }

    public MailSender getMailSender() {
        return mailSender;
    }
}
