package de.cyvelix.apps.etk.plugins.customer.cyvelix.matquery;

import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPrice;
import de.cyvelix.apps.etk.base.project.mechanic.e;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerSimpleEndpointPlugin;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.b;
import de.cyvelix.framework.combimodules.config_gui.s;
import de.cyvelix.framework.modules.config.defaultconfig.g;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.misc.ContentTypes;
import de.cyvelix.framework.modules.gui.misc.http.server.HttpCallbackResult;
import de.cyvelix.framework.modules.gui.misc.http.server.f;
import de.cyvelix.framework.modules.gui.misc.http.server.h;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.translation.d;
import de.cyvelix.framework.utils.k;
import de.cyvelix.util.sql.l;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * PlugIn für die Abfrage der Stammdaten von Materialien
 *
 * Änderung Version 2.0:
 * - Wechsel des Rückgabewertes auf JSON
 * - Rückgabe aller gefundenen Materialien, nicht nur des ersten
 * - Neuer Endpoint zur Abfrage des Strukturstückstexts
 * - Neuer Endpoint zur Abfrage von Daten passend zu einem Navigationspfad
 */
public class MaterialQueryPlugin extends AbstractJavaViewerSimpleEndpointPlugin {

    private final static g VERSION_KEY = g.jr("/version", VERSION.JSON.getVersion());
    private final static g DELIMITER_KEY = g.jo("/delimiter", "|");
    private final static de.cyvelix.framework.modules.gui.misc.logger.a LOG =
            new de.cyvelix.framework.modules.gui.misc.logger.a("DEBUG", false, true);
    // DB-Feldname des Feldes '[MAT].M_MATNR'
    private final static String MATNR_KEY = l.mL("MAT", "M_MATNR");
    private final static String VER_KEY = l.mL("MAT", "M_VER");

    // Möglichen Versionen des Plug-Ins
    private enum VERSION {

        /**
         * Version 1.0 writes only the first match as plain key=value text; version 2.0 writes all
         * matches as JSON.
         */
        SINGLE("!!Ein Rückgabewert", "1.0"),
        JSON("!!Mehrere Rückgabewerte", "2.0");

        private String text;
        private String version;

        VERSION(String text, String version) {
            this.text = text;
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Ermittelt die {@code VERSION} mithilfe der Versionsangaben; unbekannte Angaben liefern {@code JSON}
         */
        public static VERSION fromVersionString(String version) {
            for (VERSION v : VERSION.values()) {
                if (v.getVersion().equals(version)) {
                    return v;
                }
            }
            // Unknown or missing configured versions fall back to JSON.
            return JSON;
        }
    }

    @Override
    public String getInternalPluginName() {
        return "MatQuery";
    }

    @Override
    public String getOfficialPluginName() {
        return "!!Materialabfrage Plug-in";
    }

    @Override
    public String getPluginVersion() {
        return "2.0";
    }

    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    @Override
    public boolean checkApplicationMode(AbstractApplication.ApplicationMode mode) {
        // The plugin runs only in this one application mode.
        return mode == AbstractApplication.ApplicationMode.nUF;
    }

    @Override
    public b a(ConfigurationWindow configWindow) {
        s config = (s)super.a(configWindow);
        List<String> versions = new ArrayList<String>();
        for (VERSION version : VERSION.values()) {
            versions.add(version.getVersion());
        }
        StringBuilder text = new StringBuilder();
        text.append("1.0: ");
        text.append(d.c("!!Liefert die Informationen zum ersten gefundenen Material, " +
                "welches zu der Sucheingabe passt, in Textform zurück.", new String[0]));
        text.append("\n\n");
        text.append("2.0: ");
        text.append(d.c("!!Liefert die Informationen von allen Materialien, welche zu der Sucheingabe passen, im JSON-Format zurück.", new String[0]));
        // The tooltip explains both selectable versions; the list offers exactly the version
        // strings from the enum.
        config.a(VERSION_KEY, d.c("!!Version der Implementierung", new String[0]), true, versions.toArray(new String[0]), false).setTooltip(text.toString());
        config.a(DELIMITER_KEY, d.c("!!Trennzeichen für Navigationspfad", new String[0]), true, true);
        return config;
    }

    public List<de.cyvelix.framework.modules.gui.misc.endpoint.b> ang() {
        List<de.cyvelix.framework.modules.gui.misc.endpoint.b> endpoints = new ArrayList<de.cyvelix.framework.modules.gui.misc.endpoint.b>(1);
        // A single endpoint under "/mat"; the handler dispatches further by the URI prefix.
        endpoints.add(de.cyvelix.framework.modules.gui.misc.endpoint.b.a("/mat",
                false, new MatQueryHandler()));
        return endpoints;
    }

    @Override
    public de.cyvelix.framework.modules.gui.misc.logger.a[] aoN() {
        return new de.cyvelix.framework.modules.gui.misc.logger.a[]{ LOG };
    }

    /**
     * {@link de.cyvelix.framework.modules.gui.misc.http.server.l} für die Abfrage von Materialdaten
     */
    private class MatQueryHandler implements de.cyvelix.framework.modules.gui.misc.http.server.l {

        /*
         * Schreibt die Daten, die sich aus der Eingabequery generiert haben.
         */
        @Override
        public HttpCallbackResult serve(final f request, final h response) throws IOException {
            // When the endpoint check fails, the response is already handled, so only the result
            // is returned here.
            if (!de.cyvelix.framework.modules.gui.misc.endpoint.a.a(request, response, anf(), true)) {
                return HttpCallbackResult.pJj;
            }

            final Properties properties = de.cyvelix.util.security.d.a(anf(), request);
            final String uri = request.bDG();
            // Prefix matching means any URI beginning with these strings is accepted, for example
            // "/mat/infoX".
            if (uri.startsWith("/mat/info")) {
                // Materialabfrage
                MaterialQueryPlugin.this.a(properties, new a() {
                    @Override
                    public void a(de.cyvelix.framework.modules.gui.session.b session, c project) throws Throwable {
                        queryInfo(session, project, properties, uri, response);
                    }

                    @Override
                    public void b(Throwable t) {
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMw, "Failed to query material "
                                + "(uri='" + uri + "' cause='" + t.getMessage() + "'");
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, t);
                        // Every failure, including an unknown subpath, answers with status 405.
                        MaterialQueryPlugin.this.a(response, 405);
                    }
                });
            } else if (uri.startsWith("/mat/heading")) {
                // Strukturstückbenennung abfragen
                MaterialQueryPlugin.this.a(properties, new a() {
                    @Override
                    public void a(de.cyvelix.framework.modules.gui.session.b session, c project) throws Throwable {
                        queryHeading(properties, uri, response);
                    }

                    @Override
                    public void b(Throwable t) {
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMw, "Failed to query assembly heading "
                                + "(uri='" + uri + "' cause='" + t.getMessage() + "'");
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, t);
                        MaterialQueryPlugin.this.a(response, 405);
                    }
                });
            } else if (uri.startsWith("/mat/nav")) {
                // Materialabfrage via Navigationspfad
                MaterialQueryPlugin.this.a(properties, new a() {
                    @Override
                    public void a(de.cyvelix.framework.modules.gui.session.b session, c project) throws Throwable {
                        queryNav(session, project, properties, uri, response);
                    }

                    @Override
                    public void b(Throwable t) {
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMw, "Failed to query parts list entry "
                                + "(uri='" + uri + "' cause='" + t.getMessage() + "'");
                        de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, t);
                        MaterialQueryPlugin.this.a(response, 405);
                    }
                });
            } else {
                de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, "Failed to query endpoint (uri='"
                        + uri + "')");
                b(response, 405);
            }
            return HttpCallbackResult.pJj;
        }

        @Override
        public de.cyvelix.framework.modules.config.defaultconfig.security.f anf() {
            return MaterialQueryPlugin.this.anf();
        }

        /**
         * Gibt Material-Informationen zurück
         */
        private void queryInfo(de.cyvelix.framework.modules.gui.session.b session, c project, Properties properties, String uri, h response) throws IOException {
            // Eigenschaften in Session setzen
            setSessionProperties(session, properties);
            // Daten des Materials
            List<EtkDataObject> objects = queryObjects(properties);
            // The version is read from the configuration on every request, so a change applies
            // without restart.
            VERSION version = VERSION.fromVersionString(AE.e(VERSION_KEY));
            // A null list means no usable where-parameter was given; an empty list is a valid
            // "nothing found" and still produces a response.
            if (objects != null) {
                if (version == VERSION.JSON) {
                    writeJson(project, response, objects);
                } else if (version == VERSION.SINGLE) {
                    response.setHeader("Content-Type", ContentTypes.a("text/plain", ContentTypes.Charset.phH));
                    OutputStream os = response.uA(false);
                    // Es werden nur die Daten des ersten gefundenen Materials zurückgegeben
                    if (!objects.isEmpty()) {
                        // This cast relies on the query returning only parts, which both query
                        // paths do.
                        EtkDataPart part = (EtkDataPart)objects.get(0);
                        writeObjectFields(os, part);
                        EtkDataPrice price = part.getPriceForActCurrencyAndCountry();
                        writeObjectFields(os, price);
                    }
                }
            } else {
                de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, "Failed to query material "
                        + "(uri='" + uri + "' cause='mandatory fields missing')");
                b(response, 405);
            }
        }

        /**
         * Gibt alle gefundenen Materialien und deren Preise als JSON zurück
         */
        private void writeJson(c project, h response, List<EtkDataObject> objects) throws IOException {
            response.setHeader("Content-Type", ContentTypes.a("application/json", ContentTypes.Charset.phH));
            OutputStream os = response.uA(false);
            os.write(k.wG(false).serialize(new MaterialQueryJSON(objects, project)).getBytes("utf-8"));
            os.flush();
        }

        /**
         * Gibt die Benennung der über k_vari und k_ver angegebenen Baugruppe als Text zurück
         */
        private void queryHeading(Properties properties, String uri, h response) throws IOException {
            EtkDataAssembly assembly = getAssembly(properties);
            // An invalid id means k_vari or k_ver was missing or did not resolve.
            if (assembly.getAsId().isValidId()) {
                response.setHeader("Content-Type", ContentTypes.a("text/plain", ContentTypes.Charset.phH));
                OutputStream os = response.uA(false);
                String heading = assembly.getHeading1(-1, new e());
                os.write(heading.getBytes("utf-8"));
                os.flush();
            } else {
                de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, "Failed to query assembly heading "
                        + "(uri='" + uri + "' cause='mandatory fields missing')");
                b(response, 405);
            }
        }

        /**
         * Daten entsprechend des Navigationspfad ausgeben
         */
        private void queryNav(de.cyvelix.framework.modules.gui.session.b session, c project, Properties properties, String uri, h response) throws IOException {
            setSessionProperties(session, properties);
            e entryPath = getEntryFromPath(properties);
            if (entryPath != null) {
                PartListEntryId id = entryPath.UU();
                // The entry's owner assembly is loaded so that both assembly and part data can be
                // returned together.
                EtkDataAssembly assembly = de.cyvelix.apps.etk.base.project.base.b.e(fn(),
                        id.getOwnerAssemblyId());
                if (assembly.getAsId().isValidId()) {
                    List<EtkDataObject> objects = new ArrayList<EtkDataObject>();
                    // The assembly always comes first in the JSON list; the part is added only
                    // when it resolves to a valid id.
                    objects.add(assembly);
                    EtkDataPartListEntry partListEntry = assembly.getPartListEntryFromKLfdNr(id.getKLfdnr());
                    if (partListEntry != null && partListEntry.getPart() != null && partListEntry.getPart().getAsId().isValidId()) {
                        objects.add(partListEntry.getPart());
                    }
                    writeJson(project, response, objects);
                } else {
                    de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, "Failed to query assembly from nav path "
                            + "(uri='" + uri + "' cause='assembly not found')");
                    b(response, 405);
                }
            } else {
                de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv, "Failed to query assembly from nav path "
                        + "(uri='" + uri + "' cause='nav path invalid')");
                b(response, 405);
            }
        }

        /**
         * Schreibt alle Felder eines DataObjects heraus
         */
        private void writeObjectFields(OutputStream os, EtkDataObject object) throws IOException {
            // A missing object (a part without a price) or one without an id writes nothing,
            // which keeps the output empty instead of failing.
            if (object == null || object.getAsId().isEmpty()) {
                return;
            }
            object.loadFields(object.getAllFieldsNoBlob());
            if (object.getAttributes() == null) {
                return;
            }
            for (DBDataObjectAttribute field : object.getAttributes().getFields()) {
                String fieldName = l.mL(object.getTableName(), field.getName());
                String content = field.getAsString();
                if (field.getType() == DBDataObjectAttribute.TYPE.nNu) {
                    content = field.getMultiLanguageText(fn().Im(), object);
                }
                // Each field goes on its own line as "TABLE.FIELD=content".
                os.write((fieldName + "=" + content + de.cyvelix.util.l.a.qOB).getBytes("utf-8"));
            }
        }

        /**
         * Versucht aus den übergebenen {@code Properties} den Navigationspfad auszulesen und zu verarbeiten
         */
        private e getEntryFromPath(Properties properties) {
            // A non-empty "shortpath" takes precedence; otherwise "path" is used as a full
            // navigation path.
            String shortPath = (String)properties.get("shortpath");
            String path = shortPath;
            boolean useShortPath = true;
            if (!de.cyvelix.util.h.af(shortPath)) {
                useShortPath = false;
                path = (String)properties.get("path");
            }
            // The path is split using the configured delimiter, which defaults to "|".
            de.cyvelix.apps.etk.base.project.events.s.a result = de.cyvelix.apps.etk.base.project.events.s.a(path, AE.e(DELIMITER_KEY),
                    fn(), useShortPath);
            if (result == null) {
                return null;
            }
            return result.TD();
        }

        /**
         * Wandelt die übergebenen {@code Properties} in Eigenschaften um, welche zur Eingabe im Material-Query werden können.
         * <p>
         * Bspw. wird der Parameter "where_Sachnummer" zu einer Eingabe im Query, wobei der Feldname "SACHNUMMER" wäre.
         * </p>
         */
        private Properties getWhereProperties(Properties properties) {
            String prefix = "where_";
            Properties result = new Properties();
            for (Object key : properties.keySet()) {
                String objKey = key.toString();
                // Keys are matched against the prefix case-insensitively, and the rest is
                // upper-cased, for example "where_mat.m_matnr" becomes "MAT.M_MATNR".
                if (de.cyvelix.util.h.J(objKey, prefix, true)) {
                    objKey = objKey.substring(prefix.length());
                    String value = properties.getProperty(key.toString());
                    result.setProperty(objKey.toUpperCase(), value);
                }
            }
            return result;
        }

        /**
         * Schreibt alle Properties bis auf diejenigen, welche mit "where_" anfangen, in die Session rein
         */
        private void setSessionProperties(de.cyvelix.framework.modules.gui.session.b session, Properties properties) {
            String prefix = "where_";
            for (Object key : properties.keySet()) {
                boolean add = true;
                // Query parameters are kept out of the session so they only serve as search input.
                if (de.cyvelix.util.h.J(key.toString(), prefix, true)) {
                    add = false;
                }
                if (add) {
                    String objKey = key.toString();
                    String value = properties.getProperty(key.toString());
                    session.c(objKey, value);
                }
            }
        }

        /**
         * Ermittelt {@link EtkDataAssembly} anhand der Parameter k_vari und k_ver
         */
        private EtkDataAssembly getAssembly(Properties properties) {
            String id = properties.getProperty("k_vari");
            String version = properties.getProperty("k_ver");
            return de.cyvelix.apps.etk.base.project.base.b.e(fn(),
                    new AssemblyId(id, version));
        }

        /**
         * Liefert die passenden {@code EtkDataObject} Objekte zurück
         *
         * @param properties Übergebene Schlüssel-Wert Paare
         * @return {@code List} der Ergebnisse der Abfrage
         */
        private List<EtkDataObject> queryObjects(Properties properties) {
            // The lookup by material number runs first; the general attribute search runs only
            // when that finds nothing.
            Properties where = getWhereProperties(properties);
            List<EtkDataObject> result = queryByMatnr(where);
            if (!result.isEmpty()) {
                return result;
            }
            return queryByAttributes(where);
        }

        /**
         * Liefert alle Materialien, welche der übergebenen Materialnummer entsprechen
         */
        private List<EtkDataObject> queryByMatnr(Properties properties) {
            List<EtkDataObject> result = new ArrayList<EtkDataObject>();
            // Without a material number parameter an empty list is returned, which leads on to the
            // attribute search.
            if (!properties.containsKey(MATNR_KEY)) {
                return result;
            }
            String matNr = properties.getProperty(MATNR_KEY);
            String version = properties.getProperty(VER_KEY);
            VERSION v = VERSION.fromVersionString(AE.e(VERSION_KEY));
            // Version 1.0 treats a missing version as the empty version, so exactly one part is
            // looked up.
            if ((v == VERSION.SINGLE) && (version == null)) {
                version = "";
            }
            if (version != null) {
                // Bei Angabe einer Version darf nur dieses Material zurückgegeben werden.
                EtkDataPart part = de.cyvelix.apps.etk.base.project.base.b.r(fn(), matNr, version);
                // Parts that do not exist in the database are left out, so the result may be
                // empty.
                if (part.existsInDB()) {
                    result.add(part);
                }
            } else {
                // Es können alle Materialien zurückgegeben werden, die der Materialnummer entsprechen.
                for (Iterator iterator = fn().pL().b("MAT",
                        new String[]{ "M_MATNR" },
                        new String[]{ matNr }).iterator(); iterator.hasNext(); ) {
                    EtkRecord rec = (EtkRecord)iterator.next();
                    // Each record's key values are used to build the part so the matching version
                    // is preserved.
                    String rMatNr = rec.YY(l.ED(MATNR_KEY)).getAsString();
                    String rVersion = rec.YY(l.ED(VER_KEY)).getAsString();
                    EtkDataPart part = de.cyvelix.apps.etk.base.project.base.b.r(fn(), rMatNr, rVersion);
                    result.add(part);
                }
            }
            return result;
        }

        private List<EtkDataObject> queryByAttributes(Properties properties) {
            c project = fn();
            List<EtkDataObject> result = new ArrayList<EtkDataObject>();
            // An empty part is used only to learn the full list of non-blob fields to select.
            Set<String> allFields = de.cyvelix.apps.etk.base.project.base.b.r(project, "", "").getAllFieldsNoBlob();
            List<String> whereFields = new ArrayList<String>(properties.size());
            List<String> whereValues = new ArrayList<String>(properties.size());
            for (Object key : properties.keySet()) {
                // Where-keys are stripped of their table name before being used as field names.
                String sKey = key + "";
                whereFields.add(l.ED(sKey));
                whereValues.add(properties.getProperty(sKey));
            }
            if (whereFields.isEmpty()) {
                // No where-fields returns null, which the caller reports as missing mandatory
                // fields.
                return null;
            }
            de.cyvelix.framework.modules.db.f dbDataSet = project.cPo().XZ("MAT").c("MAT",
                    allFields.toArray(new String[allFields.size()]),
                    whereFields.toArray(new String[whereFields.size()]),
                    whereValues.toArray(new String[whereValues.size()]),
                    null, null, false);
            try {
                while (dbDataSet.next()) {
                    EtkRecord rec = dbDataSet.aa(allFields);
                    EtkDataPart part = de.cyvelix.apps.etk.base.project.base.b.r(project, null, null);
                    if (rec != null) {
                        String rMatNr = rec.YY(l.ED(MATNR_KEY)).getAsString();
                        String rVersion = rec.YY(l.ED(VER_KEY)).getAsString();
                        // A null version is turned into the empty string so the primary key can still
                        // be set.
                        if (rVersion == null) {
                            rVersion = "";
                        }
                        part.setPKValues(rMatNr, rVersion, DBActionOrigin.nMy);
                        result.add(part);
                    }
                }
            } finally {
                // The dataset is closed also when reading a record throws.
                dbDataSet.close();
            }
            VERSION version = VERSION.fromVersionString(AE.e(VERSION_KEY));
            if (result.isEmpty()) {
                de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMv,
                        "Material query for " + properties.toString() + " returned no results.");
            } else {
                // Several matches in version 1.0 are only logged; the caller then writes the first
                // one.
                if ((result.size() > 1) && (version == VERSION.SINGLE)) {
                    de.cyvelix.framework.modules.gui.misc.logger.b.a(LOG, LogType.pMw,
                            "Material query for " + properties.toString() + " returned multiple results. Picking first.");
                }
            }

            return result;
        }

    }

}
