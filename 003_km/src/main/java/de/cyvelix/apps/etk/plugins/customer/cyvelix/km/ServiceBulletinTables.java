/*
 * Declares the database schema for service bulletins: five tables with their fields and indexes,
 * registered through the addTable, addField, addFieldWithLength and addIndex calls of the
 * DBTableDefinitions base. U_SB_TREE holds nodes that each carry a U_SB_PARENTID, and U_SB_ITEM
 * rows point into that tree through U_SB_TREEID. U_SB_DETAIL stores numbered link rows per
 * bulletin ID, U_SB_NOTES stores notes with their own tree reference, and U_SB_READ pairs an ID
 * with a user. Every table ends with the same hidden eight-character T_STAMP field. Column names
 * here have to match those ServiceBulletinLoader queries, such as U_SB_ID, U_SB_TREEID and
 * U_SB_LANGUAGE.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.db.DBTableProperties;
import de.cyvelix.framework.modules.config.db.DBTableDefinitions;
import de.cyvelix.framework.modules.config.db.EtkFieldLengthType;
import de.cyvelix.framework.modules.config.db.EtkFieldOption;
import de.cyvelix.framework.modules.config.db.EtkFieldType;

import java.util.EnumSet;

/**
 * Table definitions für Service Bulletins
 */
public class ServiceBulletinTables extends DBTableDefinitions {

    /**
     * Running initialize here starts with empty definitions; defineTables fills them for a
     * configuration and database version.
     */
    public ServiceBulletinTables() {
        initialize();
    }

    /**
     * Legt Tabellen, Felder und Indizes für die Service Bulletins an
     */
    @Override
    protected void defineTables(ConfigBase config, double version) {
        // Tabelle mit Navigationsbaum
        addTable("U_SB_TREE", "!!Navigationstree", false,
                EnumSet.of(DBTableProperties.EXPORTABLE, DBTableProperties.IMPORTABLE, DBTableProperties.SYNCHRONIZED, DBTableProperties.LOGGED),
                EnumSet.noneOf(EtkFieldType.class));
        // Node ID with GUID length; the unique-flagged index at the end is built on this column.
        addField("U_SB_TREE", "U_SB_ID", "!!Verzeichnis-ID", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // Parent reference with the same GUID length as U_SB_ID, so any node ID fits in it.
        addField("U_SB_TREE", "U_SB_PARENTID", "!!ID Elternknoten", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // A custom length is given explicitly but equals the TEXT length type's value.
        addFieldWithLength("U_SB_TREE", "U_SB_CAPTION", "!!Bezeichnung", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false, EtkFieldLengthType.TEXT.getLength());
        // Timestamp column, repeated with identical options in each of the five tables: hidden,
        // read-only, and left out of export and import, with an explicit length of 8.
        addFieldWithLength("U_SB_TREE", "T_STAMP", "!!Zeitstempel-Feld", EtkFieldType.STRING,
                EnumSet.of(EtkFieldOption.HIDDEN, EtkFieldOption.READ_ONLY, EtkFieldOption.NO_EXPORT, EtkFieldOption.NO_IMPORT),
                EtkFieldLengthType.CUSTOM, false, 8);

        // Tabelle mit Service Buletins
        addTable("U_SB_ITEM", "!!Service Bulletin", false,
                EnumSet.of(DBTableProperties.EXPORTABLE, DBTableProperties.IMPORTABLE, DBTableProperties.SYNCHRONIZED, DBTableProperties.LOGGED),
                EnumSet.noneOf(EtkFieldType.class));
        // Bulletin ID read by ServiceBulletinLoader for every matching row.
        addField("U_SB_ITEM", "U_SB_ID", "!!ID Service Bulletin", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // The loader filters on this column against one fixed tree ID, and a non-unique index on
        // it is declared below.
        addField("U_SB_ITEM", "U_SB_TREEID", "!!ID Verzeichnis", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // Boolean columns use the SHORT length type.
        addField("U_SB_ITEM", "U_SB_ISNEW", "!!Neu", EtkFieldType.BOOLEAN,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        // Same explicit TEXT-sized length as the tree caption.
        addFieldWithLength("U_SB_ITEM", "U_SB_TITLE", "!!Titel", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false, EtkFieldLengthType.TEXT.getLength());
        // A DATE field declared with the CUSTOM length type through addField, which takes no
        // explicit length.
        addField("U_SB_ITEM", "U_SB_DATE", "!!Datum", EtkFieldType.DATE,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        // Uses the LANGUAGE length type. The loader matches it against the requested language and
        // against the empty string.
        addField("U_SB_ITEM", "U_SB_LANGUAGE", "!!Sprache", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.LANGUAGE, false);
        addField("U_SB_ITEM", "U_SB_IMPORTANT", "!!Wichtig", EtkFieldType.BOOLEAN,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        // Content and attachment are BLOB fields, stored in the same row as the bulletin's
        // metadata.
        addField("U_SB_ITEM", "U_SB_CONTEND", "!!Inhalt", EtkFieldType.BLOB,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        addField("U_SB_ITEM", "U_SB_ATTACH", "!!Anhang", EtkFieldType.BLOB,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        // Same timestamp definition as in U_SB_TREE.
        addFieldWithLength("U_SB_ITEM", "T_STAMP", "!!Zeitstempel-Feld", EtkFieldType.STRING,
                EnumSet.of(EtkFieldOption.HIDDEN, EtkFieldOption.READ_ONLY, EtkFieldOption.NO_EXPORT, EtkFieldOption.NO_IMPORT),
                EtkFieldLengthType.CUSTOM, false, 8);

        // Tabelle mit Linkinformationen zwischen Service Bulletins und anderen Objekten
        addTable("U_SB_DETAIL", "!!Verlinkinformationen", false,
                EnumSet.of(DBTableProperties.EXPORTABLE, DBTableProperties.IMPORTABLE, DBTableProperties.SYNCHRONIZED, DBTableProperties.LOGGED),
                EnumSet.noneOf(EtkFieldType.class));
        // Links the detail row to its bulletin. Several detail rows may share this ID, because the
        // unique-flagged index below covers it together with U_SB_LFDNR.
        addField("U_SB_DETAIL", "U_SB_ID", "!!ID Service Bulletin", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // Sequence number that tells apart the links of one bulletin.
        addField("U_SB_DETAIL", "U_SB_LFDNR", "!!Laufende Nummer Service Bulletin", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SEQUENCE_NUMBER, false);
        // Link type, stored with the SHORT length type.
        addField("U_SB_DETAIL", "U_SB_TYP", "!!Linktyp", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        // Key and version pairs of the linked object; the first pair is indexed without the unique
        // flag for lookups by key.
        addField("U_SB_DETAIL", "U_SB_KEY", "!!Schlüssel", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.KEY, false);
        addField("U_SB_DETAIL", "U_SB_KEYVER", "!!Version", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.VERSION, false);
        // A second sequence number, this one belonging to the linked key rather than to the
        // bulletin.
        addField("U_SB_DETAIL", "U_SB_KEYLFDNR", "!!Laufende Nummer", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SEQUENCE_NUMBER, false);
        addField("U_SB_DETAIL", "U_SB_KEY2", "!!Schlüssel 2", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.KEY, false);
        addField("U_SB_DETAIL", "U_SB_KEYVER2", "!!Version 2", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.VERSION, false);
        addFieldWithLength("U_SB_DETAIL", "T_STAMP", "!!Zeitstempel-Feld", EtkFieldType.STRING,
                EnumSet.of(EtkFieldOption.HIDDEN, EtkFieldOption.READ_ONLY, EtkFieldOption.NO_EXPORT, EtkFieldOption.NO_IMPORT),
                EtkFieldLengthType.CUSTOM, false, 8);

        // Tabelle mit rückgemeldeten Notizen
        addTable("U_SB_NOTES", "!!Rückgemeldete Notizen", false,
                EnumSet.of(DBTableProperties.EXPORTABLE, DBTableProperties.IMPORTABLE, DBTableProperties.SYNCHRONIZED, DBTableProperties.LOGGED),
                EnumSet.noneOf(EtkFieldType.class));
        // Note ID, indexed with the unique flag like the bulletin ID in U_SB_ITEM.
        addField("U_SB_NOTES", "U_SB_ID", "!!ID Notiz", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // Tree reference of the note, given the same GUID length and non-unique index as
        // U_SB_ITEM.U_SB_TREEID.
        addField("U_SB_NOTES", "U_SB_TREEID", "!!ID Verzeichnis", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        addField("U_SB_NOTES", "U_SB_ISNEW", "!!Neu", EtkFieldType.BOOLEAN,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        addField("U_SB_NOTES", "U_SB_DATE", "!!Datum", EtkFieldType.DATE,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        // A second boolean beside U_SB_ISNEW, declared with the same type and length.
        addField("U_SB_NOTES", "U_SB_NEW", "!!Neu", EtkFieldType.BOOLEAN,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        addFieldWithLength("U_SB_NOTES", "U_SB_TITLE", "!!Betreff", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false, EtkFieldLengthType.TEXT.getLength());
        // MEMO field for the note body; U_SB_SOURCETEXT below has the same type.
        addField("U_SB_NOTES", "U_SB_TEXT", "!!Text", EtkFieldType.MEMO,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        addField("U_SB_NOTES", "U_SB_ATTACH", "!!Anhang", EtkFieldType.BLOB,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        // CUSTOM length without an explicit value, as with the BLOB and MEMO fields.
        addField("U_SB_NOTES", "U_SB_CATEGORY", "!!Kategorie", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        addField("U_SB_NOTES", "U_SB_LANGUAGE", "!!Sprache", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.LANGUAGE, false);
        addField("U_SB_NOTES", "U_SB_SOURCETEXT", "!!Text", EtkFieldType.MEMO,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        // User column sized with the KEY length type here, unlike U_SB_USER in U_SB_READ, which
        // uses CUSTOM.
        addField("U_SB_NOTES", "U_SB_USER", "!!Benutzer", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.KEY, false);
        addField("U_SB_NOTES", "U_SB_TYP", "!!Linktyp", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.SHORT, false);
        // The same link key and version columns as in U_SB_DETAIL, but without the two sequence
        // numbers.
        addField("U_SB_NOTES", "U_SB_KEY", "!!Schlüssel", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.KEY, false);
        addField("U_SB_NOTES", "U_SB_KEYVER", "!!Version", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.VERSION, false);
        addField("U_SB_NOTES", "U_SB_KEY2", "!!Schlüssel 2", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.KEY, false);
        addField("U_SB_NOTES", "U_SB_KEYVER2", "!!Version 2", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.VERSION, false);
        addFieldWithLength("U_SB_NOTES", "T_STAMP", "!!Zeitstempel-Feld", EtkFieldType.STRING,
                EnumSet.of(EtkFieldOption.HIDDEN, EtkFieldOption.READ_ONLY, EtkFieldOption.NO_EXPORT, EtkFieldOption.NO_IMPORT),
                EtkFieldLengthType.CUSTOM, false, 8);

        // Tabelle, in der festgehalten wird, welche Benutzer die Notiz gelesen haben
        addTable("U_SB_READ", "!!Benutzer hat Notiz gelesen", true,
                EnumSet.of(DBTableProperties.EXPORTABLE, DBTableProperties.IMPORTABLE, DBTableProperties.SYNCHRONIZED, DBTableProperties.LOGGED),
                EnumSet.noneOf(EtkFieldType.class));
        // The only table whose third addTable argument is true; it stores pairs of an ID and a
        // user.
        addField("U_SB_READ", "U_SB_ID", "!!ID Service Bulletin", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.GUID, false);
        // User column with the CUSTOM length type and no explicit length.
        addField("U_SB_READ", "U_SB_USER", "!!Benutzer", EtkFieldType.STRING,
                EnumSet.noneOf(EtkFieldOption.class), EtkFieldLengthType.CUSTOM, false);
        addFieldWithLength("U_SB_READ", "T_STAMP", "!!Zeitstempel-Feld", EtkFieldType.STRING,
                EnumSet.of(EtkFieldOption.HIDDEN, EtkFieldOption.READ_ONLY, EtkFieldOption.NO_EXPORT, EtkFieldOption.NO_IMPORT),
                EtkFieldLengthType.CUSTOM, false, 8);


        // Indizes
        addIndex("U_SB_TREE", new String[]{"U_SB_ID"},
                true, false, false);
        // ID indexes carry the first flag set to true, while the lookup indexes on U_SB_TREEID and
        // key columns have it false.
        addIndex("U_SB_ITEM", new String[]{"U_SB_ID"},
                true, false, false);
        // Matches the column the loader's WHERE clause compares against the fixed tree ID.
        addIndex("U_SB_ITEM", new String[]{"U_SB_TREEID"},
                false, false, false);
        // A two-column index, so the same U_SB_ID may recur with different U_SB_LFDNR values.
        addIndex("U_SB_DETAIL", new String[]{"U_SB_ID", "U_SB_LFDNR"},
                true, false, false);
        // Covers lookups from a linked object's key and version back to its detail rows.
        addIndex("U_SB_DETAIL", new String[]{"U_SB_KEY", "U_SB_KEYVER"},
                false, false, false);
        // Note IDs are indexed with the same flags as bulletin IDs.
        addIndex("U_SB_NOTES", new String[]{"U_SB_ID"},
                true, false, false);
        // A non-unique index on the tree reference, so many notes can belong to one tree node.
        addIndex("U_SB_NOTES", new String[]{"U_SB_TREEID"},
                false, false, false);
    }
}
