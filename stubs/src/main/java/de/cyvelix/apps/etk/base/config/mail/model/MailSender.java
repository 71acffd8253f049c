// Stand-in for the host's mail sender: each mail is written as a file mail-*.txt (sender, receiver,
// subject, body) into the outbox folder that the project's "Mail/OutboxFolder" names; each
// attachment is copied next to it as <mail>-<attachment name>.
package de.cyvelix.apps.etk.base.config.mail.model;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.util.mail.MailException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class MailSender {
    private final EtkProject project;
    private MailAttachmentType attachmentType = MailAttachmentType.NONE;

    public MailSender(EtkProject project, AbstractForm parentForm) {
        this.project = project;
    }

    public void setAttachmentType(MailAttachmentType attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void send(String from, String subject, String to, String body, String[] attachments) throws MailException {
        String outbox = project.getConfig().getString("Mail/OutboxFolder", "");
        if (outbox.isEmpty()) {
            throw new MailException("No outbox folder is set (Mail/OutboxFolder)");
        }
        try {
            Path folder = Files.createDirectories(Path.of(outbox));
            Path mail = Files.createTempFile(folder, "mail-", ".txt");
            StringBuilder text = new StringBuilder("From: " + from + "\nTo: " + to + "\nSubject: " + subject + "\n");
            for (String attachment : attachments) {
                Path source = Path.of(attachment);
                String name = mail.getFileName().toString().replace(".txt", "-") + source.getFileName();
                Files.copy(source, folder.resolve(name));
                text.append("Attachment (").append(attachmentType).append("): ").append(name).append("\n");
            }
            Files.writeString(mail, text.append("\n").append(body).append("\n"), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new MailException("Can't write the mail into " + outbox + ": " + e.getMessage());
        }
    }
}
