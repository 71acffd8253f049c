package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Ein Service Bulletin (U_SB_ITEM) mit seinen Verlinkungen (U_SB_DETAIL) und dem Gelesen-Status des
 * Benutzers (U_SB_READ)
 */
public class ServiceBulletin {

    /**
     * This is the only load mode, and load reads the same fields whatever type is passed.
     */
    public enum LoadType {
        ltNoBlob
    }

    private final String id;
    private String subject = "";
    private Date date;
    private boolean important;
    private boolean read;
    /**
     * Stays null when no U_SB_DETAIL row links the bulletin; otherwise it holds one entry per
     * detail row, in the order findRows returns them.
     */
    private ProjectReference[] references;

    public ServiceBulletin(String id) {
        this.id = id;
    }

    /**
     * Lädt Betreff, Datum (U_SB_DATE als yyyyMMdd), Wichtig-Kennzeichen, Verlinkungen und ob der Benutzer
     * das Bulletin gelesen hat; ohne Blobs (Inhalt, Anhang).
     */
    public void load(Project project, LoadType loadType) {
        // Only the first U_SB_ITEM row with this id is used. With none, the object keeps an empty
        // subject, a null date, no references and read false.
        List<DBDataObjectAttributes> items = project.getDB().findRows("U_SB_ITEM", new String[]{ "U_SB_ID" }, new String[]{ id });
        if (items.isEmpty()) {
            return;
        }
        DBDataObjectAttributes item = items.get(0);
        subject = item.getFieldValue("U_SB_TITLE");
        try {
            // A stored 20240312 becomes 12 March 2024. A value the pattern cannot parse aborts the
            // load with IllegalArgumentException after the subject has already been set.
            date = new SimpleDateFormat("yyyyMMdd").parse(item.getFieldValue("U_SB_DATE"));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Service Bulletin " + id + ": U_SB_DATE is not a date", e);
        }
        // Any value other than exactly "1" counts as not important.
        important = "1".equals(item.getFieldValue("U_SB_IMPORTANT"));
        // Read status is per user: one U_SB_READ row for this id and the current user name is
        // enough.
        read = !project.getDB().findRows("U_SB_READ", new String[]{ "U_SB_ID", "U_SB_USER" },
                                         new String[]{ id, project.getUserName() }).isEmpty();
        List<DBDataObjectAttributes> details = project.getDB().findRows("U_SB_DETAIL", new String[]{ "U_SB_ID" }, new String[]{ id });
        if (!details.isEmpty()) {
            references = new ProjectReference[details.size()];
            for (int i = 0; i < details.size(); i++) {
                DBDataObjectAttributes detail = details.get(i);
                references[i] = new ProjectReference(detail.getFieldValue("U_SB_TYP"), detail.getFieldValue("U_SB_KEY"),
                                                     detail.getFieldValue("U_SB_KEYVER"), detail.getFieldValue("U_SB_KEYLFDNR"));
            }
        }
    }

    /**
     * Vermerkt in U_SB_READ, dass der Benutzer das Bulletin gelesen hat.
     */
    public void markRead(Project project) {
        // The guard keeps a second call from adding a duplicate U_SB_READ row. It relies on read
        // having been loaded, since a new object starts unread.
        if (!read) {
            DBDataObjectAttributes readRow = new DBDataObjectAttributes();
            readRow.addField("U_SB_ID", id);
            readRow.addField("U_SB_USER", project.getUserName());
            readRow.addField("T_STAMP", "");
            project.getDB().addRow("U_SB_READ", readRow);
            read = true;
        }
    }

    /**
     * Gibt die geladenen Blobs frei. Ohne Blobs geladen (ltNoBlob) hält das Bulletin keine; Betreff, Datum und
     * Verlinkungen bleiben für die Symbole und Formulare, die es noch zeigen.
     */
    public void clear() {
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public Date getDate() {
        return date;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * null, wenn das Bulletin nirgends verlinkt ist
     */
    public ProjectReference[] getReferences() {
        return references;
    }

    public void setReferences(ProjectReference... references) {
        this.references = references;
    }
}
